/*
 * Empty Ansi string that is marked as an internal variable through isVariableInterne.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDChaineA;

/**
 * ChaineA : variable interne allouée par la fabrique.
 */
class ChaineAAllocable extends WDChaineA
{
	ChaineAAllocable()
	{
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
