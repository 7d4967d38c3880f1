/*
 * Unicode string built on a given text through the parent constructor; it reports itself as
 * internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDChaineU;

/**
 * Chaîne Unicode créée par la fabrique.
 */
class UnicodeChaine extends WDChaineU
{
	UnicodeChaine(String chaine)
	{
		super(chaine);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
