/*
 * Duration that takes its value from another WDObjet through setValeur at construction and reports
 * itself as an internal variable.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Duree : variable interne convertie depuis une autre valeur.
 */
class DureeWrapper extends WDDuree
{
	DureeWrapper(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
