/*
 * Empty time value that is marked as an internal variable through isVariableInterne.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDHeure;

/**
 * Heure : variable interne allouée par la fabrique.
 */
class HeureAllocable extends WDHeure
{
	HeureAllocable()
	{
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
