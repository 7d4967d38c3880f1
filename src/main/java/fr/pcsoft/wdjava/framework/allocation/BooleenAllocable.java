/*
 * Empty boolean that is marked as an internal variable through isVariableInterne.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDBooleen;

/**
 * Booleen : variable interne allouée par la fabrique.
 */
class BooleenAllocable extends WDBooleen
{
	BooleenAllocable()
	{
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
