/*
 * 8-byte integer built on a long through the parent constructor; it reports itself as internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDEntier8;

/**
 * Entier sur 8 octets créé sur une valeur.
 */
class Entier8FromLong extends WDEntier8
{
	Entier8FromLong(long valeur)
	{
		super(valeur);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
