/*
 * A 32-bit integer kept in the shared long field, where affecter narrows every assigned value.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Entier (4 octets).
 */
public class WDEntier extends WDEntierType
{
	public WDEntier()
	{
	}

	public WDEntier(int valeur)
	{
		this.valeur = valeur;
	}

	public WDEntier(long valeur)
	{
		affecter(valeur);
	}

	public WDEntier(String valeur)
	{
		setValeur(valeur);
	}

	@Override
	protected void affecter(long valeur)
	{
		// The cast keeps the low 32 bits, so 4294967297 becomes 1.
		this.valeur = (int) valeur;
	}

	@Override
	public int getTypeVar()
	{
		return 8;
	}
}
