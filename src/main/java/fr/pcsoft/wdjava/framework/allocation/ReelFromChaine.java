/*
 * Real number parsed from a string by setValeur at construction; it reports itself as internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDReel;

/**
 * Reel : variable interne lue depuis une chaîne.
 */
class ReelFromChaine extends WDReel
{
	ReelFromChaine(String chaine)
	{
		setValeur(chaine);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
