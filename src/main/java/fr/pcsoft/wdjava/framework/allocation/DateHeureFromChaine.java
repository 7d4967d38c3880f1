/*
 * Date-time value set from a string at construction; it reports itself as an internal variable.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDDateHeure;

/**
 * DateHeure : variable interne lue depuis une chaîne.
 */
class DateHeureFromChaine extends WDDateHeure
{
	DateHeureFromChaine(String chaine)
	{
		setValeur(chaine);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
