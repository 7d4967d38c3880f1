/*
 * Date-time value that takes its value from another WDObjet through setValeur at construction and
 * reports itself as an internal variable.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * DateHeure : variable interne convertie depuis une autre valeur.
 */
class DateHeureWrapper extends WDDateHeure
{
	DateHeureWrapper(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
