/*
 * Integer whose value is set from a string at construction; it reports itself as internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDEntier;

/**
 * Entier : variable interne lue depuis une chaîne.
 */
class EntierFromChaine extends WDEntier
{
	EntierFromChaine(String chaine)
	{
		setValeur(chaine);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
