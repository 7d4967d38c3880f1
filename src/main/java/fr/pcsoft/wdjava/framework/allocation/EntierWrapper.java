/*
 * Integer that takes its value from another WDObjet through setValeur at construction and reports
 * itself as an internal variable.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Entier : variable interne convertie depuis une autre valeur.
 */
class EntierWrapper extends WDEntier
{
	EntierWrapper(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
