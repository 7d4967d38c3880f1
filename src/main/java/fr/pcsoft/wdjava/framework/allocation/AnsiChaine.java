/*
 * Ansi string built on a given text; its isVariableInterne always answers true.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDChaineA;

/**
 * Chaîne Ansi créée par la fabrique.
 */
class AnsiChaine extends WDChaineA
{
	AnsiChaine(String chaine)
	{
		super(chaine);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
