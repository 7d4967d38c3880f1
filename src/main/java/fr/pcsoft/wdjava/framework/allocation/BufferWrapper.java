/*
 * Buffer that takes its value from another WDObjet through setValeur at construction and reports
 * itself as an internal variable.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDBuffer;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Buffer : variable interne convertie depuis une autre valeur.
 */
class BufferWrapper extends WDBuffer
{
	BufferWrapper(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
