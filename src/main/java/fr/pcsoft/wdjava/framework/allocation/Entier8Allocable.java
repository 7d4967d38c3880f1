/*
 * Empty 8-byte integer that is marked as an internal variable through isVariableInterne.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDEntier8;

/**
 * Entier8 : variable interne allouée par la fabrique.
 */
class Entier8Allocable extends WDEntier8
{
	Entier8Allocable()
	{
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
