/*
 * Buffer built on the given bytes through the parent constructor; it reports itself as internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDBuffer;

/**
 * Buffer créé sur des octets.
 */
class ByteArrayBuffer extends WDBuffer
{
	ByteArrayBuffer(byte[] donnees)
	{
		super(donnees);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
