/*
 * Empty date-time value that is marked as an internal variable through isVariableInterne.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDDateHeure;

/**
 * DateHeure : variable interne allouée par la fabrique.
 */
class DateHeureAllocable extends WDDateHeure
{
	DateHeureAllocable()
	{
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
