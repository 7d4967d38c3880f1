/*
 * Empty currency value that is marked as an internal variable through isVariableInterne.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDMonetaire;

/**
 * Monetaire : variable interne allouée par la fabrique.
 */
class MonetaireAllocable extends WDMonetaire
{
	MonetaireAllocable()
	{
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
