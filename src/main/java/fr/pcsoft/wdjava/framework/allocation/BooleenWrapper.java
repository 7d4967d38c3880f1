/*
 * Boolean that takes its value from another WDObjet through setValeur at construction and reports
 * itself as an internal variable.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Booleen : variable interne convertie depuis une autre valeur.
 */
class BooleenWrapper extends WDBooleen
{
	BooleenWrapper(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
