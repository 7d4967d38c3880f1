/*
 * Empty integer that is marked as an internal variable through isVariableInterne.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDEntier;

/**
 * Entier : variable interne allouée par la fabrique.
 */
class EntierAllocable extends WDEntier
{
	EntierAllocable()
	{
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
