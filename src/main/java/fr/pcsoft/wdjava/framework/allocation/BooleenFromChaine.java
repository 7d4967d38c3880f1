/*
 * Boolean whose value is set from a string at construction; it reports itself as internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDBooleen;

/**
 * Booleen : variable interne lue depuis une chaîne.
 */
class BooleenFromChaine extends WDBooleen
{
	BooleenFromChaine(String chaine)
	{
		setValeur(chaine);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
