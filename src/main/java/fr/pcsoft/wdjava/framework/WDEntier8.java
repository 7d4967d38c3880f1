/*
 * A 64-bit integer: affecter stores the long unchanged, so no assignment narrows it.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Entier sur 8 octets.
 */
public class WDEntier8 extends WDEntierType
{
	public WDEntier8()
	{
	}

	public WDEntier8(long valeur)
	{
		this.valeur = valeur;
	}

	@Override
	protected void affecter(long valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public int getTypeVar()
	{
		return 9;
	}
}
