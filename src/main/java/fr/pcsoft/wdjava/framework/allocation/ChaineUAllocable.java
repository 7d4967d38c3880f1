/*
 * Empty Unicode string that is marked as an internal variable through isVariableInterne.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDChaineU;

/**
 * ChaineU : variable interne allouée par la fabrique.
 */
class ChaineUAllocable extends WDChaineU
{
	ChaineUAllocable()
	{
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
