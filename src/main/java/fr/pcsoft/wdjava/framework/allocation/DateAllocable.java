/*
 * Empty date that is marked as an internal variable through isVariableInterne.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDDate;

/**
 * Date : variable interne allouée par la fabrique.
 */
class DateAllocable extends WDDate
{
	DateAllocable()
	{
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
