/*
 * Time value parsed from a string by setValeur at construction; it reports itself as internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDHeure;

/**
 * Heure : variable interne lue depuis une chaîne.
 */
class HeureFromChaine extends WDHeure
{
	HeureFromChaine(String chaine)
	{
		setValeur(chaine);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
