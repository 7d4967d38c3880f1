/*
 * Empty buffer that is marked as an internal variable through isVariableInterne.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDBuffer;

/**
 * Buffer : variable interne allouée par la fabrique.
 */
class BufferAllocable extends WDBuffer
{
	BufferAllocable()
	{
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
