/*
 * Extends WDDate's date fields with hour, minute, second and millisecond, read and written as
 * eight date digits followed by HHMMSSmmm. Every assignment path (another date-time, a plain date,
 * any value's string form) fills the same fields, and estValide or verifDateHeure check them
 * afterwards. Day arithmetic goes through getLocalDate and setLocalDate, so the time fields are
 * left alone.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;

import java.time.LocalDateTime;

/**
 * Date et heure : chaîne "AAAAMMJJHHMMSSmmm". Une date-heure déclarée vaut l'instant courant.
 */
public class WDDateHeure extends WDDate
{
	protected int heure, minute, seconde, milliseconde;

	public WDDateHeure()
	{
		LocalDateTime t = LocalDateTime.now();
		setLocalDate(t.toLocalDate());
		heure = t.getHour();
		minute = t.getMinute();
		seconde = t.getSecond();
		// Dividing nanoseconds by one million keeps whole milliseconds, so 123456789 ns gives 123.
		milliseconde = t.getNano() / 1000000;
	}

	public WDDateHeure(String valeur)
	{
		super(valeur);
	}

	public String getChaineHeure()
	{
		return ValueConverter.padInt(heure, 2);
	}

	public String getChaineMinute()
	{
		return ValueConverter.padInt(minute, 2);
	}

	public String getChaineSeconde()
	{
		return ValueConverter.padInt(seconde, 2);
	}

	public String getChaineMilliseconde()
	{
		return ValueConverter.padInt(milliseconde, 3);
	}

	@Override
	public String getString()
	{
		String date = getChaineDate();
		// An empty date gives an empty result with no time digits appended.
		return date.isEmpty() ? "" : date + getChaineHeure() + getChaineMinute() + getChaineSeconde() + getChaineMilliseconde();
	}

	public WDObjet getTHeure()
	{
		return new WDEntier(heure);
	}

	public WDObjet getMinute()
	{
		return new WDEntier(minute);
	}

	public WDObjet getSeconde()
	{
		return new WDEntier(seconde);
	}

	public void setHeureSansVerif(int heure)
	{
		this.heure = heure;
	}

	public void setMinuteSansVerif(int minute)
	{
		this.minute = minute;
	}

	public void setSecondeSansVerif(int seconde)
	{
		this.seconde = seconde;
	}

	public void setMillisecondeSansVerif(int milliseconde)
	{
		this.milliseconde = milliseconde;
	}

	private boolean heureValide()
	{
		return heure >= 0 && heure < 24 && minute >= 0 && minute < 60 && seconde >= 0 && seconde < 60 && milliseconde >= 0 && milliseconde < 1000;
	}

	@Override
	public boolean estValide()
	{
		return super.estValide() && heureValide();
	}

	public void verifDateHeure(boolean dateSeule)
	{
		// With dateSeule true only the date part is checked, and out-of-range time fields pass.
		if (!super.estValide() || (!dateSeule && !heureValide()))
		{
			WDErreurManager.lancerErreur("Invalid date-time: " + getString());
		}
	}

	/** Millisecondes depuis le 31/12/1799 à minuit. */
	public long getNbMillisecondesDepuisOrigine()
	{
		// Treats getInt() as a day count and adds the time of day, e.g. 10:30:15.250 adds
		// ((10*60+30)*60+15)*1000+250 = 37815250 to days * 86400000.
		return getInt() * 86400000L + ((heure * 60L + minute) * 60 + seconde) * 1000 + milliseconde;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = valeur.getValeur();
		// This test must come before the WDDate test because WDDateHeure is a WDDate; if they were
		// swapped, date-times would take the date branch and lose their time.
		if (v instanceof WDDateHeure)
		{
			WDDateHeure d = (WDDateHeure) v;
			annee = d.annee;
			mois = d.mois;
			jour = d.jour;
			heure = d.heure;
			minute = d.minute;
			seconde = d.seconde;
			milliseconde = d.milliseconde;
		}
		else if (v instanceof WDDate)
		{
			super.setValeur(v);
			// A plain date assigned to a date-time means midnight.
			heure = minute = seconde = milliseconde = 0;
		}
		else
		{
			setValeur(v.getString());
		}
	}

	@Override
	public void setValeur(String valeur)
	{
		String s = chiffres(valeur != null ? valeur : "");
		super.setValeur(s);
		heure = partie(s, 8, 10);
		minute = partie(s, 10, 12);
		seconde = partie(s, 12, 14);
		// Seventeen or more characters give three millisecond digits; otherwise two digits are
		// read as hundredths, so a trailing "45" becomes 450 ms.
		milliseconde = s.length() >= 17 ? partie(s, 14, 17) : partie(s, 14, 16) * 10;
	}

	/** Date-heure + nombre de jours. */
	@Override
	public WDObjet opPlus(WDObjet o)
	{
		// Only the date moves, by o.getLong() days; the clone keeps the time and this object is
		// unchanged.
		WDDateHeure resultat = (WDDateHeure) getClone();
		resultat.setLocalDate(getLocalDate().plusDays(o.getLong()));
		return resultat;
	}

	@Override
	public int getTypeVar()
	{
		return 26;
	}

	@Override
	public boolean isDate()
	{
		// Reports false even though the class extends WDDate, so an isDate test does not treat a
		// date-time as a plain date.
		return false;
	}

	@Override
	public boolean isDateHeure()
	{
		return true;
	}
}
