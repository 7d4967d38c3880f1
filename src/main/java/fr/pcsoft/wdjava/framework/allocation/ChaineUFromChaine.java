/*
 * Unicode string whose value is set from a Java string at construction; it reports itself as
 * internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDChaineU;

/**
 * ChaineU : variable interne lue depuis une chaîne.
 */
class ChaineUFromChaine extends WDChaineU
{
	ChaineUFromChaine(String chaine)
	{
		setValeur(chaine);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
