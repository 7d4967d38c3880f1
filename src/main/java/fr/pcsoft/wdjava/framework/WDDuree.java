/*
 * Stores a signed duration as one millisecond count; the component getters split it with
 * truncating division and remainder, and every setter or sum replaces that count.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Durée en millisecondes (chaîne et entier : nombre de millisecondes).
 * Les composantes (_getJour, _getHeure, ...) ont le signe de la durée.
 */
public class WDDuree extends WDObjet
{
	protected long valeur;

	public WDDuree()
	{
	}

	public WDDuree(long millisecondes)
	{
		valeur = millisecondes;
	}

	public WDDuree(int jour, int heure, int minute, int seconde, int milliseconde, int signe)
	{
		// The sign applies to the whole magnitude, and a signe of zero or more gives a positive
		// result; 1 day 2 h 3 min 4 s 5 ms gives 93784005.
		valeur = (signe < 0 ? -1 : 1) * ((((jour * 24L + heure) * 60 + minute) * 60 + seconde) * 1000 + milliseconde);
	}

	public int _getJour()
	{
		// Java division and % truncate toward zero, so a negative duration yields components that
		// are all zero or negative.
		return (int) (valeur / DateTimeConstants.MILLIS_PER_DAY);
	}

	public int _getHeure()
	{
		return (int) (valeur / DateTimeConstants.MILLIS_PER_HOUR % 24);
	}

	public int _getMinute()
	{
		return (int) (valeur / DateTimeConstants.MILLIS_PER_MINUTE % 60);
	}

	public int _getSeconde()
	{
		return (int) (valeur / DateTimeConstants.MILLIS_PER_SECOND % 60);
	}

	public int _getMilliSeconde()
	{
		return (int) (valeur % DateTimeConstants.MILLIS_PER_SECOND);
	}

	public int _getCentiemeSeconde()
	{
		return _getMilliSeconde() / 10;
	}

	public int _getDixiemeSeconde()
	{
		return _getMilliSeconde() / 100;
	}

	public boolean isDureeNegative()
	{
		return valeur < 0;
	}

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
		// The cast keeps only the low 32 bits of the millisecond count.
		return (int) valeur;
	}

	@Override
	public double getDouble()
	{
		return valeur;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		this.valeur = valeur.getLong();
	}

	@Override
	public void setValeur(String valeur)
	{
		this.valeur = new WDChaine(valeur).getLong();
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
		this.valeur = (long) valeur;
	}

	@Override
	public WDObjet opPlus(WDObjet o)
	{
		// The other operand is added as milliseconds into a new WDDuree; this one is unchanged.
		return new WDDuree(valeur + o.getLong());
	}

	@Override
	public int getTypeVar()
	{
		return 27;
	}

	@Override
	public boolean isDuree()
	{
		return true;
	}

	@Override
	public void razVariable()
	{
		valeur = 0;
	}
}
