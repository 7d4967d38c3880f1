/*
 * Unicode string that takes its value from another WDObjet through setValeur at construction and
 * reports itself as an internal variable.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * ChaineU : variable interne convertie depuis une autre valeur.
 */
class ChaineUWrapper extends WDChaineU
{
	ChaineUWrapper(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
