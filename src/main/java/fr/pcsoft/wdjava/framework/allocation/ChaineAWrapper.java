/*
 * Ansi string that takes its value from another WDObjet through setValeur at construction and
 * reports itself as an internal variable.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * ChaineA : variable interne convertie depuis une autre valeur.
 */
class ChaineAWrapper extends WDChaineA
{
	ChaineAWrapper(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
