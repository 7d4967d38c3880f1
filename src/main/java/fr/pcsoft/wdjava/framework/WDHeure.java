/*
 * Keeps a time of day as four int fields, filled from HHMMSS strings, from another time or
 * date-time, or from a count of hundredths of a second that setCentiemes splits. getInt rebuilds
 * hundredths from the fields, so a numeric round trip drops the last millisecond digit. None of
 * the setters check ranges; estValide and verifHeure do that afterwards.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;

import java.time.LocalTime;

/**
 * Heure : chaîne "HHMMSSmmm", entier = centièmes de seconde depuis minuit.
 * Une heure déclarée vaut l'heure courante.
 */
public class WDHeure extends WDObjet
{
	protected int heure, minute, seconde, milliseconde;

	public WDHeure()
	{
		LocalTime t = LocalTime.now();
		// toNanoOfDay / 10000000 gives hundredths of a second since midnight.
		setCentiemes(t.toNanoOfDay() / 10000000L);
	}

	public WDHeure(String valeur)
	{
		setValeur(valeur);
	}

	public WDHeure(int heure, int minute, int seconde)
	{
		this.heure = heure;
		this.minute = minute;
		// milliseconde keeps its default of 0 here.
		this.seconde = seconde;
	}

	protected final void setCentiemes(long c)
	{
		// Example: 3781525 hundredths give 250 ms, 15 s (37815 % 60), 30 min (630 % 60) and 10 h.
		// The hour is not reduced modulo 24, and a negative count gives negative fields.
		milliseconde = (int) (c % 100) * 10;
		seconde = (int) (c / 100 % 60);
		minute = (int) (c / 6000 % 60);
		heure = (int) (c / 360000);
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
		return getChaineHeure() + getChaineMinute() + getChaineSeconde() + getChaineMilliseconde();
	}

	public int _getHeure()
	{
		return heure;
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

	public String getAMPM()
	{
		return heure < 12 ? "AM" : "PM";
	}

	/** Passe une heure lue sur 12 heures ("AM"/"PM") sur 24 heures. */
	public void setAMPM(String ampm)
	{
		// After trimming, any text starting with "P" counts as PM and anything else as AM. heure
		// must already hold the 12-hour reading, so 1 PM becomes 13, 12 AM becomes 0 and 12 PM
		// stays 12.
		boolean pm = ampm.trim().toUpperCase().startsWith("P");
		if (pm && heure < 12)
		{
			heure += 12;
		}
		else if (!pm && heure == 12)
		{
			heure = 0;
		}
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

	public boolean estValide()
	{
		return heure >= 0 && heure < 24 && minute >= 0 && minute < 60 && seconde >= 0 && seconde < 60 && milliseconde >= 0 && milliseconde < 1000;
	}

	public void verifHeure()
	{
		if (!estValide())
		{
			WDErreurManager.lancerErreur("Invalid time: " + getString());
		}
	}

	@Override
	public int getInt()
	{
		// Milliseconds are truncated to hundredths, so 10:30:15.259 gives 3781525.
		return ((heure * 60 + minute) * 60 + seconde) * 100 + milliseconde / 10;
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

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = valeur.getValeur();
		// A date-time contributes only its time part, numbers are read as hundredths, and anything
		// else goes through its string form.
		if (v instanceof WDHeure)
		{
			WDHeure h = (WDHeure) v;
			heure = h.heure;
			minute = h.minute;
			seconde = h.seconde;
			milliseconde = h.milliseconde;
		}
		else if (v instanceof WDDateHeure)
		{
			WDDateHeure d = (WDDateHeure) v;
			heure = d.heure;
			minute = d.minute;
			seconde = d.seconde;
			milliseconde = d.milliseconde;
		}
		else if (v.isNumerique())
		{
			setCentiemes(v.getLong());
		}
		else
		{
			setValeur(v.getString());
		}
	}

	/** "HHMMSS" suivi des centièmes (2 chiffres) ou des millièmes (3 chiffres). */
	@Override
	public void setValeur(String valeur)
	{
		// Nine or more digits give three millisecond digits; with fewer, two digits count as
		// hundredths, so "10301525" means 10:30:15.250.
		String s = WDDate.chiffres(valeur != null ? valeur : "");
		heure = WDDate.partie(s, 0, 2);
		minute = WDDate.partie(s, 2, 4);
		seconde = WDDate.partie(s, 4, 6);
		milliseconde = s.length() >= 9 ? WDDate.partie(s, 6, 9) : WDDate.partie(s, 6, 8) * 10;
	}

	@Override
	public void setValeur(int valeur)
	{
		setCentiemes(valeur);
	}

	@Override
	public void setValeur(long valeur)
	{
		setCentiemes(valeur);
	}

	@Override
	public void setValeur(double valeur)
	{
		setCentiemes((long) valeur);
	}

	@Override
	public int getTypeVar()
	{
		return 25;
	}

	@Override
	public boolean isHeure()
	{
		return true;
	}

	@Override
	public void razVariable()
	{
		// Reset means the current time, not midnight.
		setCentiemes(LocalTime.now().toNanoOfDay() / 10000000L);
	}
}
