/*
 * Base of variables that forward the value, the array, associative-array and control checks, and
 * release to the object returned by getRefProxy. A subclass only has to say which object that is.
 */
package fr.pcsoft.wdjava.framework.variable;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Variable qui renvoie chaque opération à l'objet qu'elle référence (getRefProxy).
 */
public abstract class WDAbstractVariable extends WDObjet
{
	/** Objet référencé par la variable. */
	public abstract WDObjet getRefProxy();

	@Override
	public WDObjet getValeur()
	{
		return getRefProxy();
	}

	@Override
	public boolean isTableau()
	{
		return getRefProxy().isTableau();
	}

	@Override
	public boolean isTableauAssociatif()
	{
		return getRefProxy().isTableauAssociatif();
	}

	@Override
	public boolean isChamp()
	{
		return getRefProxy().isChamp();
	}

	@Override
	public void release()
	{
		// Release reaches the referenced object itself, not only this variable.
		getRefProxy().release();
	}
}
