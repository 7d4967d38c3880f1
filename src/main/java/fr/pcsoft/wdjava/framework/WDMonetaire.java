/*
 * Keeps an exact BigDecimal that starts at zero. Every assignment replaces it, string input is
 * parsed through WDChaine, and the numeric getters narrow it on demand.
 */
package fr.pcsoft.wdjava.framework;

import java.math.BigDecimal;

/**
 * Monétaire : nombre décimal exact.
 */
public class WDMonetaire extends WDObjet
{
	protected BigDecimal valeur = BigDecimal.ZERO;

	public WDMonetaire()
	{
	}

	public WDMonetaire(BigDecimal valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public String getString()
	{
		// Zero is special-cased to "0" whatever its scale; other values drop trailing zeros and
		// print without an exponent, so 12.50 gives "12.5" and 1000 stays "1000" rather than
		// "1E+3".
		return valeur.signum() == 0 ? "0" : valeur.stripTrailingZeros().toPlainString();
	}

	@Override
	public BigDecimal getMonetaire()
	{
		return valeur;
	}

	@Override
	public double getDouble()
	{
		return valeur.doubleValue();
	}

	@Override
	public long getLong()
	{
		// longValue drops the fractional part, so 2.99 gives 2.
		return valeur.longValue();
	}

	@Override
	public int getInt()
	{
		return valeur.intValue();
	}

	@Override
	public boolean getBoolean()
	{
		return valeur.signum() != 0;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		this.valeur = valeur.getMonetaire();
	}

	@Override
	public void setValeur(String valeur)
	{
		setValeur(new WDChaine(valeur));
	}

	@Override
	public void setValeur(int valeur)
	{
		this.valeur = BigDecimal.valueOf(valeur);
	}

	@Override
	public void setValeur(long valeur)
	{
		this.valeur = BigDecimal.valueOf(valeur);
	}

	@Override
	public void setValeur(double valeur)
	{
		// BigDecimal.valueOf goes through Double.toString, so 0.1 is stored as 0.1 rather than as
		// its binary expansion.
		this.valeur = BigDecimal.valueOf(valeur);
	}

	@Override
	public void setValeur(boolean valeur)
	{
		this.valeur = valeur ? BigDecimal.ONE : BigDecimal.ZERO;
	}

	@Override
	public int getTypeVar()
	{
		return 10;
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public void razVariable()
	{
		valeur = BigDecimal.ZERO;
	}
}
