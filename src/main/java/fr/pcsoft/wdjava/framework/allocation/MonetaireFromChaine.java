/*
 * Currency value whose value is set from a string at construction; it reports itself as internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDMonetaire;

/**
 * Monetaire : variable interne lue depuis une chaîne.
 */
class MonetaireFromChaine extends WDMonetaire
{
	MonetaireFromChaine(String chaine)
	{
		setValeur(chaine);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
