/*
 * Integer built on an int through the parent constructor; it reports itself as internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDEntier;

/**
 * Entier créé sur une valeur.
 */
class EntierFromInt extends WDEntier
{
	EntierFromInt(int valeur)
	{
		super(valeur);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
