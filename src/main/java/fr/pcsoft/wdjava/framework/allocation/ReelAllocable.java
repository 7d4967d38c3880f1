/*
 * Empty real number that is marked as an internal variable through isVariableInterne.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDReel;

/**
 * Reel : variable interne allouée par la fabrique.
 */
class ReelAllocable extends WDReel
{
	ReelAllocable()
	{
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
