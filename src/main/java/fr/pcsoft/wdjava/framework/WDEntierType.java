/*
 * Shares one long field among the integer types. Every setter and the reset funnel into affecter,
 * where each subclass decides how much of the value is kept, while all reads come straight from
 * that field.
 */
package fr.pcsoft.wdjava.framework;

import java.math.BigDecimal;

/**
 * Base des entiers WLanguage (entier, entier sur 8 octets).
 */
public abstract class WDEntierType extends WDObjet
{
	protected long valeur;

	// Range la valeur selon la taille de l'entier
	protected abstract void affecter(long valeur);

	@Override
	public String getString()
	{
		return String.valueOf(valeur);
	}

	@Override
	public long getLong()
	{
		return valeur;
	}

	@Override
	public int getInt()
	{
		return (int) valeur;
	}

	@Override
	public double getDouble()
	{
		return valeur;
	}

	@Override
	public boolean getBoolean()
	{
		return valeur != 0;
	}

	@Override
	public BigDecimal getMonetaire()
	{
		return BigDecimal.valueOf(valeur);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		affecter(valeur.getLong());
	}

	@Override
	public void setValeur(String valeur)
	{
		// A string goes through WDChaine and its getLong before reaching affecter.
		setValeur(new WDChaine(valeur));
	}

	@Override
	public void setValeur(int valeur)
	{
		affecter(valeur);
	}

	@Override
	public void setValeur(long valeur)
	{
		affecter(valeur);
	}

	@Override
	public void setValeur(double valeur)
	{
		// The cast truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
		affecter((long) valeur);
	}

	@Override
	public void setValeur(boolean valeur)
	{
		affecter(valeur ? 1 : 0);
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public boolean isEntier()
	{
		return true;
	}

	@Override
	public void razVariable()
	{
		affecter(0);
	}
}
