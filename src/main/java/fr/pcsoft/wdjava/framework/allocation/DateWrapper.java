/*
 * Date that takes its value from another WDObjet through setValeur at construction and reports
 * itself as an internal variable.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Date : variable interne convertie depuis une autre valeur.
 */
class DateWrapper extends WDDate
{
	DateWrapper(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
