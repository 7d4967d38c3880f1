/*
 * Wraps a double: assignment replaces it, the numeric getters cast it, and getString goes through
 * formater so reals print without an exponent.
 */
package fr.pcsoft.wdjava.framework;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Réel (double).
 */
public class WDReel extends WDObjet
{
	protected double valeur;

	public WDReel()
	{
	}

	public WDReel(double valeur)
	{
		this.valeur = valeur;
	}

	/** Écriture d'un réel sur 15 chiffres significatifs, sans exposant ni zéros inutiles ("2", "0.3"). */
	static String formater(double d)
	{
		if (Double.isNaN(d) || Double.isInfinite(d))
		{
			return String.valueOf(d);
		}
		// Whole values print through long, so 2.0 gives "2" and -0.0 gives "0". 1e20 lies outside
		// the long range: the cast saturates, this test fails, and BigDecimal prints
		// "100000000000000000000".
		if (d == (long) d)
		{
			return String.valueOf((long) d);
		}
		// Rounding to 15 significant digits hides binary noise, so 0.1 + 0.2 gives "0.3".
		return BigDecimal.valueOf(d).round(new MathContext(15)).stripTrailingZeros().toPlainString();
	}

	@Override
	public String getString()
	{
		return formater(valeur);
	}

	@Override
	public double getDouble()
	{
		return valeur;
	}

	@Override
	public long getLong()
	{
		// The cast truncates toward zero and clamps to the long range; NaN gives 0.
		return (long) valeur;
	}

	@Override
	public int getInt()
	{
		return (int) valeur;
	}

	@Override
	public boolean getBoolean()
	{
		return valeur != 0;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		this.valeur = valeur.getDouble();
	}

	@Override
	public void setValeur(String valeur)
	{
		this.valeur = new WDChaine(valeur).getDouble();
	}

	@Override
	public void setValeur(int valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public void setValeur(long valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public void setValeur(double valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public void setValeur(boolean valeur)
	{
		this.valeur = valeur ? 1 : 0;
	}

	@Override
	public int getTypeVar()
	{
		return 12;
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public void razVariable()
	{
		valeur = 0;
	}
}
