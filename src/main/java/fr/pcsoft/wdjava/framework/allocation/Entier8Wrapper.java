/*
 * 8-byte integer that takes its value from another WDObjet through setValeur at construction and
 * reports itself as an internal variable.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Entier8 : variable interne convertie depuis une autre valeur.
 */
class Entier8Wrapper extends WDEntier8
{
	Entier8Wrapper(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
