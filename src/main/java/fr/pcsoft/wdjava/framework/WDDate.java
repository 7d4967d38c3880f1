/*
 * Date value held as separate year, month and day fields, which may be invalid or all zero (the
 * empty date). A java.time LocalDate is built from them on demand for arithmetic, names and
 * validation. The integer form is the epoch-day difference from ORIGINE, and numeric setters
 * convert the other way. String input keeps only its digits and slices them as AAAAMMJJ. The Jour
 * property is handled here, including increments that carry across month and year ends; other
 * properties go to WDObjet.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.Year;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * Date : chaîne "AAAAMMJJ", entier = nombre de jours depuis le 31/12/1799 (le 01/01/1800 est le jour 1).
 * Une date déclarée vaut la date du jour.
 */
public class WDDate extends WDObjet
{
	/**
	 * Epoch-day number of 31/12/1799: it is subtracted in getInt and added back in
	 * setDepuisEntier.
	 */
	private static final long ORIGINE = LocalDate.of(1799, 12, 31).toEpochDay();

	/**
	 * Stored as raw values; nothing forces them to form a real date, so building a LocalDate from
	 * them can throw DateTimeException.
	 */
	protected int annee, mois, jour;

	public WDDate()
	{
		setLocalDate(LocalDate.now());
	}

	public WDDate(int annee, int mois, int jour)
	{
		// Stored unchecked, e.g. (2023, 2, 30) is kept and only fails later in estValide or
		// getLocalDate.
		this.annee = annee;
		this.mois = mois;
		this.jour = jour;
	}

	public WDDate(String valeur)
	{
		setValeur(valeur);
	}

	protected final void setLocalDate(LocalDate d)
	{
		annee = d.getYear();
		mois = d.getMonthValue();
		jour = d.getDayOfMonth();
	}

	protected final LocalDate getLocalDate()
	{
		// Throws DateTimeException for out-of-range fields, including the empty date 0/0/0.
		return LocalDate.of(annee, mois, jour);
	}

	// Garde les chiffres d'une chaîne ("2024-01-31" -> "20240131")
	static String chiffres(String s)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			if (s.charAt(i) >= '0' && s.charAt(i) <= '9')
			{
				sb.append(s.charAt(i));
			}
		}
		return sb.toString();
	}

	static int partie(String s, int debut, int fin)
	{
		// A string too short for a slice gives 0 for that part, e.g. "202401" gives day 0; digits
		// after the eighth are ignored.
		return s.length() >= fin ? Integer.parseInt(s.substring(debut, fin)) : 0;
	}

	public String getChaineAnnee()
	{
		return ValueConverter.padInt(annee, 4);
	}

	public String getChaineMois()
	{
		return ValueConverter.padInt(mois, 2);
	}

	public String getChaineJour()
	{
		return ValueConverter.padInt(jour, 2);
	}

	// "" pour une date vide
	protected String getChaineDate()
	{
		// Only the all-zero date is empty; a partly zero date still goes through the padded form.
		return annee == 0 && mois == 0 && jour == 0 ? "" : getChaineAnnee() + getChaineMois() + getChaineJour();
	}

	@Override
	public String getString()
	{
		return getChaineDate();
	}

	public int _getAnnee()
	{
		return annee;
	}

	public int _getMois()
	{
		return mois;
	}

	public int _getJour()
	{
		return jour;
	}

	public WDObjet getAnnee()
	{
		return new WDEntier(annee);
	}

	public WDObjet getMois()
	{
		return new WDEntier(mois);
	}

	public WDObjet getJour()
	{
		return new WDEntier(jour);
	}

	@Override
	public int getInt()
	{
		// Invalid dates, the empty one included, give 0. Otherwise 01/01/1800 gives 1 and
		// 02/01/1800 gives 2.
		return estValide() ? (int) (getLocalDate().toEpochDay() - ORIGINE) : 0;
	}

	@Override
	public long getLong()
	{
		return getInt();
	}

	@Override
	public double getDouble()
	{
		return getInt();
	}

	protected void setDepuisEntier(long numeroJour)
	{
		// Inverse of getInt: 1 gives 01/01/1800, 0 gives 31/12/1799, and negative numbers go
		// earlier.
		setLocalDate(LocalDate.ofEpochDay(ORIGINE + numeroJour));
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = valeur.getValeur();
		if (v instanceof WDDate)
		{
			// Copying the fields rather than going through getInt keeps an invalid or empty source
			// date exactly as it is.
			WDDate d = (WDDate) v;
			annee = d.annee;
			mois = d.mois;
			jour = d.jour;
		}
		else if (v.isNumerique())
		{
			setDepuisEntier(v.getLong());
		}
		else
		{
			setValeur(v.getString());
		}
	}

	@Override
	public void setValeur(String valeur)
	{
		// Non-digits are dropped first, so "2024-01-31" and "20240131" both give 31/01/2024; null
		// or a string with no digits gives the empty date.
		String s = chiffres(valeur != null ? valeur : "");
		annee = partie(s, 0, 4);
		mois = partie(s, 4, 6);
		jour = partie(s, 6, 8);
	}

	@Override
	public void setValeur(int valeur)
	{
		setDepuisEntier(valeur);
	}

	@Override
	public void setValeur(long valeur)
	{
		setDepuisEntier(valeur);
	}

	@Override
	public void setValeur(double valeur)
	{
		// The cast truncates toward zero, so 1.9 is treated as day 1.
		setDepuisEntier((long) valeur);
	}

	public boolean estValide()
	{
		try
		{
			// LocalDate decides validity, so 29/02 fails in a non-leap year.
			getLocalDate();
			return true;
		}
		catch (DateTimeException e)
		{
			return false;
		}
	}

	public void verifDate(boolean dateSeule)
	{
		if (!estValide())
		{
			WDErreurManager.lancerErreur("Invalid date: " + getString());
		}
	}

	private static String capitaliser(String s)
	{
		// Only the first character is upper-cased; the rest keeps the case of the locale's name.
		return s.isEmpty() ? s : s.substring(0, 1).toUpperCase() + s.substring(1);
	}

	public String getJourEnLettre()
	{
		return capitaliser(getLocalDate().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault()));
	}

	public String getJourEnLettreSur3()
	{
		String s = getJourEnLettre();
		return s.substring(0, Math.min(3, s.length()));
	}

	public String getMoisEnLettre()
	{
		// FULL_STANDALONE asks for the month name as it is written on its own, which some locales
		// spell differently from FULL.
		return capitaliser(getLocalDate().getMonth().getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault()));
	}

	public String getMoisEnLettreSur3()
	{
		String s = getMoisEnLettre();
		return s.substring(0, Math.min(3, s.length()));
	}

	/** Numéro du jour dans la semaine : 1 pour lundi, 7 pour dimanche. */
	public int getNumeroJour()
	{
		return getLocalDate().getDayOfWeek().getValue();
	}

	public boolean isBissextile()
	{
		// Uses only the year field, so it still answers when the month or day is invalid.
		return Year.isLeap(annee);
	}

	/** Rang du jour dans son année. */
	public int nbJourAnneeCourante()
	{
		return getLocalDate().getDayOfYear();
	}

	// Ramène le jour au dernier jour du mois s'il le dépasse
	private void ajusterJour()
	{
		if (mois >= 1 && mois <= 12)
		{
			// Clamps the day, e.g. 31/01/2023 moved to month 2 becomes 28/02/2023; a month outside
			// 1..12 leaves the day as it is.
			jour = Math.min(jour, LocalDate.of(annee, mois, 1).lengthOfMonth());
		}
	}

	public void setAnnee(int annee)
	{
		// A new year can make 29/02 invalid; the clamp turns it into 28/02.
		this.annee = annee;
		ajusterJour();
	}

	public void setMois(int mois)
	{
		if (mois < 1 || mois > 12)
		{
			WDErreurManager.lancerErreur("Invalid month: " + mois);
		}
		// Assigned only after the range check; setMoisSansVerif skips both the check and the
		// clamp.
		this.mois = mois;
		ajusterJour();
	}

	/** Un jour au-delà de la fin du mois donne le dernier jour du mois. */
	public void setJour(int jour)
	{
		if (jour < 1)
		{
			WDErreurManager.lancerErreur("Invalid day: " + jour);
		}
		// Only the lower bound is checked; the upper bound is clamped by ajusterJour, e.g. 35 in
		// April gives 30.
		this.jour = jour;
		ajusterJour();
	}

	public void setAnneeSansVerif(int annee)
	{
		// The SansVerif setters assign raw values with no check or clamp, so a series of them can
		// pass through invalid intermediate dates.
		this.annee = annee;
	}

	public void setMoisSansVerif(int mois)
	{
		this.mois = mois;
	}

	public void setJourSansVerif(int jour)
	{
		this.jour = jour;
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		return propriete == EWDPropriete.PROP_JOUR ? new WDEntier(jour) : super.getProp(propriete);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		if (propriete == EWDPropriete.PROP_JOUR)
		{
			// Goes through setJour, so the value is checked and clamped rather than stored raw.
			setJour(valeur.getInt());
		}
		else
		{
			super.setProp(propriete, valeur);
		}
	}

	@Override
	public void opIncProp(EWDPropriete propriete, WDObjet valeur)
	{
		if (propriete == EWDPropriete.PROP_JOUR)
		{
			// Unlike setJour, this adds whole days with carry, e.g. 30/01/2024 plus 3 gives
			// 02/02/2024; the current date must be valid for getLocalDate.
			setLocalDate(getLocalDate().plusDays(valeur.getLong()));
		}
		else
		{
			super.opIncProp(propriete, valeur);
		}
	}

	@Override
	public void opDecProp(EWDPropriete propriete, WDObjet valeur)
	{
		if (propriete == EWDPropriete.PROP_JOUR)
		{
			// Subtracts with the same carry, e.g. 01/03/2024 minus 1 gives 29/02/2024.
			setLocalDate(getLocalDate().minusDays(valeur.getLong()));
		}
		else
		{
			super.opDecProp(propriete, valeur);
		}
	}

	/** Date + nombre de jours. */
	@Override
	public WDObjet opPlus(WDObjet o)
	{
		// Works on a clone so the receiver is unchanged; the operand is read as a whole number of
		// days.
		WDDate resultat = (WDDate) getClone();
		resultat.setLocalDate(getLocalDate().plusDays(o.getLong()));
		return resultat;
	}

	@Override
	public int getTypeVar()
	{
		return 24;
	}

	@Override
	public boolean isDate()
	{
		return true;
	}

	@Override
	public void razVariable()
	{
		// Resetting gives today's date, not the empty date, the same as the no-argument
		// constructor.
		setLocalDate(LocalDate.now());
	}
}
