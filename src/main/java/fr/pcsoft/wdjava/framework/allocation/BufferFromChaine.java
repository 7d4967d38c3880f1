/*
 * Buffer whose content is set from a string at construction; it reports itself as internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDBuffer;

/**
 * Buffer : variable interne lue depuis une chaîne.
 */
class BufferFromChaine extends WDBuffer
{
	BufferFromChaine(String chaine)
	{
		setValeur(chaine);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
