/*
 * Boolean WL value backed by a Java boolean. Every numeric getter maps it to 1 or 0, and every
 * numeric setter treats any non-zero value as true.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Booléen : Vrai vaut 1, Faux vaut 0.
 */
public class WDBooleen extends WDObjet
{
	protected boolean valeur;

	public WDBooleen()
	{
	}

	public WDBooleen(boolean valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public boolean getBoolean()
	{
		return valeur;
	}

	@Override
	public String getString()
	{
		// The text form is the digit "1" or "0", so string conversions of a boolean show digits.
		return valeur ? "1" : "0";
	}

	@Override
	public long getLong()
	{
		return valeur ? 1 : 0;
	}

	@Override
	public int getInt()
	{
		return valeur ? 1 : 0;
	}

	@Override
	public double getDouble()
	{
		return valeur ? 1 : 0;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Uses the source's own getBoolean, so each value type decides what counts as true.
		this.valeur = valeur.getBoolean();
	}

	@Override
	public void setValeur(String valeur)
	{
		this.valeur = chaineVersBooleen(valeur);
	}

	@Override
	public void setValeur(int valeur)
	{
		this.valeur = valeur != 0;
	}

	@Override
	public void setValeur(long valeur)
	{
		this.valeur = valeur != 0;
	}

	@Override
	public void setValeur(double valeur)
	{
		// Any non-zero real, even 0.1, is true; only zero, including -0.0, is false.
		this.valeur = valeur != 0;
	}

	@Override
	public void setValeur(boolean valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public int getTypeVar()
	{
		return 1;
	}

	@Override
	public boolean isBooleen()
	{
		return true;
	}

	@Override
	public void razVariable()
	{
		valeur = false;
	}
}
