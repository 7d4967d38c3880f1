/*
 * 8-byte integer whose value is set from a string at construction; it reports itself as internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDEntier8;

/**
 * Entier8 : variable interne lue depuis une chaîne.
 */
class Entier8FromChaine extends WDEntier8
{
	Entier8FromChaine(String chaine)
	{
		setValeur(chaine);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
