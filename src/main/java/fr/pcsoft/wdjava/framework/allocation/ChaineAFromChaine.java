/*
 * Ansi string whose value is set from a Java string at construction; it reports itself as
 * internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDChaineA;

/**
 * ChaineA : variable interne lue depuis une chaîne.
 */
class ChaineAFromChaine extends WDChaineA
{
	ChaineAFromChaine(String chaine)
	{
		setValeur(chaine);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
