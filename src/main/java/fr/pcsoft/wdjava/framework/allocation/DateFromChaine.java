/*
 * Date parsed from a string by setValeur at construction; it reports itself as internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDDate;

/**
 * Date : variable interne lue depuis une chaîne.
 */
class DateFromChaine extends WDDate
{
	DateFromChaine(String chaine)
	{
		setValeur(chaine);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
