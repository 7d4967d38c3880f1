/*
 * Time value that takes its value from another WDObjet through setValeur at construction and
 * reports itself as an internal variable.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Heure : variable interne convertie depuis une autre valeur.
 */
class HeureWrapper extends WDHeure
{
	HeureWrapper(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
