/*
 * Static conversion helpers for the WD runtime. They parse numbers in decimal or any radix, and
 * dates, times, date-times and durations, from strings into WDDate, WDHeure, WDDateHeure and
 * WDDuree objects, and format those values back to strings. They also map classes and numeric
 * codes to localized labels, turn text into identifiers, and convert strings to and from bytes in
 * the project's encoding. Day arithmetic counts 1 January 1800 as day 1 and shares one lazily
 * built GregorianCalendar. Formatters and regex patterns are also built on first use and kept in
 * static fields. Messages, patterns and separators are looked up by index in a string table filled
 * once when the class loads.
 */
package fr.pcsoft.wdjava.framework.charset;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.allocation.WDAllocationFactory;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.poo.WDReflection;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValueConverter {
	/**
	 * String table read by fixed index throughout the class: it supplies SimpleDateFormat
	 * patterns, Pattern.compile sources, message keys passed to WDMSG, type names and split
	 * separators. Each entry is built once at class load by prepareKey followed by decode. Callers
	 * refer to entries only by literal position, so inserting or removing an entry shifts the
	 * meaning of every later index used below.
	 */
	private static final String []tableauChaines = new String[]{decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")),
											decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")),
											decode(prepareKey("")),
											decode(prepareKey("")),
											decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")),
											decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")),
											decode(prepareKey("")), decode(prepareKey(""))};
	
	
	/**
	 * Shared calendar returned by getCalendar; toJulianDay, millisToDate and dayNumberToDate each
	 * call clear() on it before setting fields, so no state is meant to survive between calls.
	 */
	private static GregorianCalendar calendar = null;
	
	/**
	 * Lazily created formatter and compiled pattern, kept for reuse by formatDateShort and
	 * normalizeDate; null until the matching getter runs for the first time.
	 */
	private static java.text.SimpleDateFormat shortDateFormat = null;
	private static Pattern datePattern = null;
	
	/**
	 * Compiled on first use by getDurationPattern and getDateTimePattern, then reused by
	 * normalizeTime and normalizeDateTime.
	 */
	private static Pattern durationPattern = null;
	private static Pattern dateTimePattern = null;
	
	/**
	 * Formatter shared by formatDateTimeInZone, which temporarily changes its time zone; the
	 * compact one feeds formatDateTimeCompact, formatDateCompactShort and formatDateYmd.
	 */
	private static java.text.SimpleDateFormat fullDateFormat = null;
	private static java.text.SimpleDateFormat compactDateFormat = null;

	/**
	 * Reads the longest leading run of digits valid in the given radix and returns its value as a
	 * double; text that starts with no valid digit gives 0.
	 */
	public static final double parseRadix(String a_sString, int a_iRadix) {
		// The radix is clamped to the range Integer.parseInt accepts: 1 becomes 2 and 40 becomes
		// 36. Because the radix-10 test sits in the same else-if chain, a clamped radix never
		// takes the decimal path.
		if(a_iRadix < 2)
			a_iRadix = 2;
		else if(a_iRadix > 36)
			a_iRadix = 36;
		else if(a_iRadix == 10) 
			try {
				// Radix 10 is delegated to parseDouble, so signs, fractions and exponents are
				// honoured only in this case.
				return parseDouble(a_sString);
			} catch (NumberFormatException e) {
				throw e;
			}
			
		// Lowercasing lets uppercase letters match the lookup string below, as long as its letters
		// are lowercase.
		a_sString = a_sString.toLowerCase();
		// sChaine is the digit alphabet: a character's index in it is its digit value, and that
		// value must stay below the radix for the character to be accepted.
		String sChaine = tableauChaines[136];

		StringBuffer sbResult = new StringBuffer(""); //$NON-NLS-1$
		StringCharacterIterator oIterator = new StringCharacterIterator(a_sString);

		char charactere = oIterator.first();

		// Collects characters until the first one that is absent from sChaine or whose index is
		// not below the radix, so in radix 8 a character at index 8 ends the scan. Anything after
		// it is ignored.
		for (int i = oIterator.getBeginIndex(); i < oIterator.getEndIndex(); i++) {
			int iValeur = sChaine.indexOf(charactere);
			if(iValeur != -1 && iValeur < a_iRadix) {
				sbResult.append(charactere);
				charactere = oIterator.next();
			}
			else
				break;
		}
		
		double dValeur = 0;
		try {
			if (!sbResult.toString().equals("")) { //$NON-NLS-1$
				
				// Integer.parseInt interprets the kept prefix, so "ff" in radix 16 gives 255. A
				// prefix beyond int range makes it throw NumberFormatException, which propagates
				// to the caller.
				dValeur = Integer.parseInt(sbResult.toString(), a_iRadix);
			}
		} catch (NumberFormatException e) {
			throw e;
		}
		// An empty prefix leaves dValeur at 0, so "xyz" with any radix returns 0 rather than
		// failing.
		return dValeur;
	}
	
	/**
	 * Returns the character code unchanged for 'A'..'Z' and '0'..'9', maps 'a'..'z' to their
	 * uppercase codes, and gives 0 for every other character.
	 */
	public static final int charToDigitValue(char c) {
		
		// Lowercase letters shift down by 32: 'b' (98) becomes 66, the code of 'B'. Digits keep
		// their own codes, so '7' returns 55, not 7.
		if (c >= 97 && c <= 122) {
			c = (char) (c + 65 - 97);
		} else if (!(c >= 65 && c <= 90)) {
			if (!(c >= 48 && c <= 57)) {
				// Every listed case and the default assign 0, so any character that is neither a
				// letter in a..z/A..Z nor a digit 0..9 yields 0.
				switch (c) {
				case 33:
				{
					c = 0;
				}
					break;
				case 34:
				{
					c = 0;
				}
					break;
				case 35:
				{
					c = 0;
				}
					break;
				case 36:
				{
					c = 0;
				}
					break;
				case 38:
				{
					c = 0;
				}
					break;
				case 39:
				{
					c = 0;
				}
					break;
				case 40:
				{
					c = 0;
				}
					break;
				case 41:
				{
					c = 0;
				}
					break;
				case 42:
				{
					c = 0;
				}
					break;
				case 43:
				{
					c = 0;
				}
					break;
				case 44:
				{
					c = 0;
				}
					break;
				case 45:
				{
					c = 0;
				}
					break;
				case 46:
				{
					c = 0;
				}
					break;
				case 47:
				{
					c = 0;
				}
					break;
				case 58:
				{
					c = 0;
				}
					break;
				case 59:
				{
					c = 0;
				}
					break;
				case 60:
				{
					c = 0;
				}
					break;
				case 61:
				{
					c = 0;
				}
					break;
				case 62:
				{
					c = 0;
				}
					break;
				case 64:
				{
					c = 0;
				}
					break;
				case 91:
				{
					c = 0;
				}
					break;
				case 92:
				{
					c = 0;
				}
					break;
				case 93:
				{
					c = 0;
				}
					break;
				case 94:
				{
					c = 0;
				}
					break;
				case 95:
				{
					c = 0;
				}
					break;
				case 96:
				{
					c = 0;
				}
					break;
				case 123:
				{
					c = 0;
				}
					break;
				case 125:
				{
					c = 0;
				}
					break;
				default:
					c = 0;
				}
			}
		}

		return c;

	}
	
	
	/**
	 * Converts a calendar date to a day number where 1 January 1800 is day 1, using the leap-year
	 * rules for whole years plus the calendar's own day-of-year for the final year.
	 */
	public static final int toJulianDay(int a_iYear, int a_iMonth, int a_iDay)
	{
		int iJulianDay;
		// Uses the shared calendar, so this method must not run while another caller is using that
		// same instance.
		GregorianCalendar oCalendar = getCalendar();
		// Counts Gregorian leap years strictly before a_iYear: every 4th year, minus centuries,
		// plus every 400th year.
		int iNbBisextile = ((a_iYear - 1) / 4 - (a_iYear - 1) / 100 + (a_iYear - 1) / 400);

		iJulianDay = 0;
		// For a_iYear = 1800 the formula gives 449 - 17 + 4 = 436, so subtracting 436 leaves only
		// the leap years from 1800 up to a_iYear - 1.
		iNbBisextile -= 436;
		iJulianDay += 366 * iNbBisextile;

		// Remaining whole years since 1800 count 365 days each. For 1801: zero leap years and one
		// ordinary year give 365, then DAY_OF_YEAR adds 1, so 1 January 1801 is day 366.
		int iNbNonBisextile = (a_iYear - 1800) - iNbBisextile;
		iJulianDay += 365 * iNbNonBisextile;
		// clear() is needed before set(), or fields left from an earlier use such as the hour
		// could carry over into the date built here.
		oCalendar.clear();
		oCalendar.set(a_iYear, a_iMonth - 1, a_iDay);
		// DAY_OF_YEAR is 1-based, which is what makes 1 January 1800 come out as day 1 rather than
		// 0.
		iJulianDay += oCalendar.get(GregorianCalendar.DAY_OF_YEAR);
		// The test is made field by field: year at most 1582, month at most 11 and day at most 4
		// must all hold. It adds 10 minus c, where c = (year - 1500) / 100 minus a quarter of
		// itself. For 1582, c is 0 and 10 days are added; for 1400, c is -1 and 11 days are added.
		if (a_iYear <= 1582 && a_iMonth <= 11 && a_iDay <= 4)
		{
			iNbBisextile = (a_iYear - 1500) / 100;
			iNbBisextile = iNbBisextile - iNbBisextile / 4;
			iJulianDay += 10 - iNbBisextile;
		}
		return iJulianDay;
	}

	/**
	 * Renvoie le nombre de jour dans l'année ou la valeur entière de la date.
	 * 
	 * @param p_dDate
	 *                        Date.
	 * @param a_bNombreJourAuto
	 *                        Si <code>true</code> alors le nombre de jour dans l'annee est
	 *                        renvoyé sinon c'est la valeur entière de la date qui est renvoyée.
	 * @return Nombre de jour dans l'année ou valeur entière de la date.
	 */
	public static int getDayOfYear(WDDate p_dDate, boolean a_bNombreJourAuto)
	{
		int iJour;
		if (a_bNombreJourAuto)
		{
			try {
				// With the flag set, the result comes from the date's own count of days in its
				// current year; otherwise getInt gives the whole-number value of the date.
				iJour = p_dDate.nbJourAnneeCourante();
			} catch (NumberFormatException e) {
				throw e;
			}
		}
		else
		{
			iJour = p_dDate.getInt();
		}
		return iJour;
	}
	
	
	/**
	 * Parses an optional sign and the digits that follow, stopping at the first non-digit: "
	 * -42abc" gives -42, "abc" gives 0 and "" gives 0. It never rejects input.
	 */
	public static final int parseLeadingInt(String a_sChaine) {
		int result = 0;
		int sign = 1;

		// trim() drops surrounding whitespace so padded fields such as " 12" still parse.
		a_sChaine = a_sChaine.trim();

		char[] localArray = a_sChaine.toCharArray();
		int ptr = 0, num = 0;

		try {

			if (localArray.length != 0) {

				num = localArray[0];
			} else {
				return sign * result;
			}

			// Only one sign character is consumed, so "+-5" stops at '-' and returns 0.
			if (num == '+') {
				ptr++;
			} else if (localArray[0] == '-') {
				sign = -1;
				ptr++;
			}

			// Character.isDigit also accepts non-ASCII digits, and Character.digit maps them to
			// 0..9. Values past the int range wrap around as int arithmetic does, with no
			// exception.
			while ((ptr < localArray.length) && (Character.isDigit(localArray[ptr]))) {
				result = result * 10 + Character.digit(localArray[ptr], 10);
				ptr++;
			}
		} catch (NumberFormatException e) {
			throw e;
		}

		return sign * result;
	}
	
	/**
	 * Renvoie la date. Si l'objet est déjà une date alors sa valeur est
	 * renvoyée, sinon l'objet est converti en date.
	 * 
	 * @param p_oObjet
	 *                        Expression.
	 * @param p_bVerifSiValide
	 *                        <code>true</code> si la date doit etre vérifiée.
	 * @return La date.
	 */
	public static final WDDate getDate(WDObjet p_oObjet, boolean p_bVerifSiValide, boolean p_bDateSeule)
	{
		WDObjet oObjetConverti = null;
		WDDate oDate;
		// getValeur() is tested so that a wrapper holding a date is unwrapped; the date object it
		// holds is returned as is.
		if (p_oObjet.getValeur().isDate())
		{
			oObjetConverti = p_oObjet.getValeur();
			oDate = (WDDate) oObjetConverti;
		}
		else
		{
			// Any other value is converted by the allocation factory using type code 24, the same
			// code getTypeFromName returns for one of its names.
			oDate = (WDDate) WDAllocationFactory.wrapObjet(24, p_oObjet);
		}
		// Validation is optional; with the flag false, an impossible date such as month 13 is
		// returned unchecked.
		if (p_bVerifSiValide)
		{
			try {
				oDate.verifDate(p_bDateSeule);
			} catch (NumberFormatException e) {
				throw e;
			}
		}
		return oDate;
	}
	
	/**
	 * Fills the year, month and day of the given WDDate from a string and returns that same
	 * object; the SansVerif setters store values without validation.
	 */
	public static final WDDate parseDateInto(String a_sDate, WDDate a_oWDDate){
		// Part 0 becomes the year, part 1 the month and part 2 the day; parts that are absent
		// leave the corresponding field of a_oWDDate untouched.
		String arTemp[] = a_sDate.split("");
		try {
			// Each part goes through parseLeadingInt, so trailing junk in a part is ignored and a
			// non-numeric part sets the field to 0.
			if(arTemp.length>0)
				a_oWDDate.setAnneeSansVerif(parseLeadingInt(arTemp[0]));
		} catch (NumberFormatException e) {
			throw e;
		}

		try {
			if(arTemp.length>1)
				a_oWDDate.setMoisSansVerif(parseLeadingInt(arTemp[1]));
		} catch (NumberFormatException e) {
			throw e;
		}		

		try {
			if(arTemp.length>2)
				a_oWDDate.setJourSansVerif(parseLeadingInt(arTemp[2]));
		} catch (NumberFormatException e) {
			throw e;
		}

		return a_oWDDate;
	}

	/**
	 * Splits the text into a date half and a time half, fills year, month and day from the first
	 * and hour, minute, second and millisecond from the second, and returns the same WDDateHeure
	 * it was given.
	 */
	public static final WDDateHeure parseDateTimeInto(String a_sDateTime, WDDateHeure a_oWDDate){

		String arTemp[] = null;
		String sDate = "", sHeure = "";
		
		// The first piece is the date half and the second the time half. Either one may be
		// missing, in which case it stays empty and its fields are left as they were.
		arTemp = a_sDateTime.split("");
		
		if(arTemp.length > 0)
			sDate = arTemp[0];
		if(arTemp.length > 1)
			sHeure = arTemp[1];
		
		// The date half is parsed exactly as in parseDateInto: year, month, then day, each only if
		// present.
		if (!sDate.equals("")) {
			arTemp = sDate.split("");

			try {
				if(arTemp.length>0)
					a_oWDDate.setAnneeSansVerif(parseLeadingInt(arTemp[0]));
			} catch (NumberFormatException e) {
				throw e;
			}

			try {
				if(arTemp.length>1)
					a_oWDDate.setMoisSansVerif(parseLeadingInt(arTemp[1]));
			} catch (NumberFormatException e) {
				throw e;
			}		

			try {
				if(arTemp.length>2)
					a_oWDDate.setJourSansVerif(parseLeadingInt(arTemp[2]));
			} catch (NumberFormatException e) {
				throw e;
			}
		}

		// The time half yields hour and minute; its third piece still holds seconds and
		// milliseconds together.
		if (!sHeure.equals("")) {
			arTemp = sHeure.split("");

			try {
				if(arTemp.length>0)
					a_oWDDate.setHeureSansVerif(parseLeadingInt(arTemp[0]));
			} catch (NumberFormatException e) {
				throw e;
			}

			try {
				if(arTemp.length>1)
					a_oWDDate.setMinuteSansVerif(parseLeadingInt(arTemp[1]));
			} catch (NumberFormatException e) {
				throw e;
			}		

			if(arTemp.length>2){
				String sTemp = arTemp[2];
				// The seconds piece is split again on table entry 84: the first part is the
				// seconds and the second the milliseconds.
				arTemp = sTemp.split(tableauChaines[84]);
	
				int iTemp;
				try {
					if(arTemp.length>0)
						iTemp = parseLeadingInt(arTemp[0]);
					else
						iTemp = 0;
				} catch (NumberFormatException e) {
					throw e;
				}
				
				try {
					// Seconds are stored before the milliseconds are parsed, and iTemp is reused
					// for both values.
					a_oWDDate.setSecondeSansVerif(iTemp);
					if(arTemp.length>1)
						iTemp = parseLeadingInt(arTemp[1]);
					else
						iTemp = 0;
				} catch (NumberFormatException e) {
					throw e;
				}
				
				// When no millisecond part exists, 0 is stored, so a value set earlier on the
				// object is overwritten.
				a_oWDDate.setMillisecondeSansVerif(iTemp);
			}
		}

		return a_oWDDate;
	}
	
	/**
	 * Renvoie <code>WDDuree</code> issue de l'objet passé en paramètre.
	 * 
	 * @param p_oObjet
	 *                        Objet.
	 * @return La durée.
	 */
	public static WDDuree getDuree(WDObjet p_oObjet)
	{
		WDObjet oObjetConverti;
		try {
			// An existing duration is returned as the same object; unlike getDate and getHeure, no
			// validation step follows.
			if (p_oObjet.getValeur().isDuree())
			{
				return (WDDuree) p_oObjet.getValeur();
			}
		} catch (NumberFormatException e) {
			throw e;
		}
		// Type code 27 selects the duration conversion in the allocation factory.
		oObjetConverti = WDAllocationFactory.wrapObjet(27, p_oObjet);

		return (WDDuree) oObjetConverti;
	}
	
	/**
	 * Renvoie l'heure.
	 * 
	 * @param p_oObjet
	 *                        Expression.
	 * @param p_bVerifSiValide
	 *                        <code>true</code> si une vérification doit etre faite.
	 * @return L'heure.
	 */
	public static WDHeure getHeure(WDObjet p_oObjet, boolean p_bVerifSiValide)
	{
		WDObjet oObjetConverti = null;
		WDHeure oHeure;
		if (p_oObjet.getValeur().isHeure())
		{
			oObjetConverti = p_oObjet.getValeur();
			oHeure = (WDHeure) oObjetConverti;
		}
		else
		{
			// Non-time values are converted with type code 25.
			oHeure = (WDHeure) WDAllocationFactory.wrapObjet(25, p_oObjet);
		}
		// verifHeure takes no date-only flag, unlike the date and date-time checks.
		if (p_bVerifSiValide)
		{
			try {
				oHeure.verifHeure();
			} catch (NumberFormatException e) {
				throw e;
			}
		}
		return oHeure;
	}
	
	/**
	 * Parses hour, minute, second and millisecond into the given WDHeure exactly as the time half
	 * of parseDateTimeInto does, and returns that same object.
	 */
	public static final WDHeure parseTimeInto(String a_sTime, WDHeure a_oWDHeure){

		String arTemp[] = null;
		
		// Pieces 0 and 1 are the hour and the minute; piece 2, if present, carries seconds and
		// milliseconds.
		arTemp = a_sTime.split("");
		
		try {
			if(arTemp.length>0)
				a_oWDHeure.setHeureSansVerif(parseLeadingInt(arTemp[0]));
		} catch (NumberFormatException e) {
			throw e;
		}

		try {
			if(arTemp.length>1)
				a_oWDHeure.setMinuteSansVerif(parseLeadingInt(arTemp[1]));
		} catch (NumberFormatException e) {
			throw e;
		}		

		if(arTemp.length>2){
			String sTemp = arTemp[2];
			// Same split of the seconds field as in parseDateTimeInto, on table entry 84.
			arTemp = sTemp.split(tableauChaines[84]);

			int iTemp;
			try {
				if(arTemp.length>0)
					iTemp = parseLeadingInt(arTemp[0]);
				else
					iTemp = 0;
			} catch (NumberFormatException e) {
				throw e;
			}
			
			try {
				// A missing millisecond part stores 0, replacing any earlier value.
				a_oWDHeure.setSecondeSansVerif(iTemp);
				if(arTemp.length>1)
					iTemp = parseLeadingInt(arTemp[1]);
				else
					iTemp = 0;
			} catch (NumberFormatException e) {
				throw e;
			}
			
			a_oWDHeure.setMillisecondeSansVerif(iTemp);
		}

		return a_oWDHeure;
	}
	
	/**
	 * Formate un <code>double</code> sous forme de chaine de caractères en fonction
	 * du nombre de chiffres.
	 * 
	 * @param p_dNombre
	 *                        Nombre à convertir.
	 * @param p_iNombreChiffres
	 *                        Nombre de chiffres.
	 * @return Nombre formaté.
	 */
	public static String formatDouble(double p_dNombre, int p_iNombreChiffres)
	{
		try {
			// Positive and negative infinity return a fixed table entry before any formatting; NaN
			// is not caught here and goes on to NumberFormat.
			if (Double.isInfinite(p_dNombre))
			{
				return tableauChaines[92];
			}
		} catch (NumberFormatException e) {
			throw e;
		}
		
		String sSigne = "";
		if (p_dNombre < 0)
		{
			sSigne = "";
			p_dNombre = Math.abs(p_dNombre);
		}
		// Locale.ENGLISH fixes the decimal symbol regardless of the default locale. With grouping
		// off and up to 15 fraction digits, 1234.5 formats as "1234.5" with no thousands separator
		// and no trailing zeros.
		NumberFormat oNumberFormat = NumberFormat.getInstance(Locale.ENGLISH);

		oNumberFormat.setMaximumFractionDigits(15);
		oNumberFormat.setMinimumFractionDigits(0);
		oNumberFormat.setGroupingUsed(false);

		int iPosPoint;
		String sStringNumeric = oNumberFormat.format(p_dNombre);

		// When the searched text is found, only the characters before it are kept in
		// sStringNumeric for the length test below.
		iPosPoint = sStringNumeric.indexOf("");
		if (iPosPoint != -1)
		{
			sStringNumeric = sStringNumeric.substring(0, iPosPoint);
		}

		String sNombre;
		// When sStringNumeric is longer than the requested digit count, the value is rebuilt from
		// the digits, rounded with Math.round and rewritten with a literal inserted one place
		// before its end.
		if (sStringNumeric.length() > p_iNombreChiffres)
		{
			sNombre = sStringNumeric.substring(0, p_iNombreChiffres) + ""
					+ sStringNumeric.substring(p_iNombreChiffres, sStringNumeric.length());
			sNombre = sSigne + StringUtils.insertAt(Long.toString(Math.round(Double.parseDouble(sNombre))),
					sNombre.length() - 1, "");
		}
		else
		{

			// With nothing cut off, the formatted text is returned whole with the sign prefix.
			if (iPosPoint == -1)
			{
				try {
					sNombre = sSigne + sStringNumeric;
				} catch (NumberFormatException e) {
					throw e;
				}
			}
			else
			{
				// The fraction is capped to the digits left after sStringNumeric. If
				// sStringNumeric holds 3 characters and p_iNombreChiffres is 6, at most 3 fraction
				// digits remain, so 123.45678 prints as 123.457. When the two lengths are equal,
				// the value is rounded to a whole number.
				oNumberFormat.setMaximumFractionDigits(p_iNombreChiffres - sStringNumeric.length());
				sNombre = sSigne + oNumberFormat.format(p_dNombre);
			}
		}

		return sNombre;

	}

	public static String padInt(int nValeur, int nLongueur)
	{
		// Left-pads the decimal form with zeros up to nLongueur: (7, 3) gives "007". Longer values
		// are never cut, so (12345, 2) stays "12345".
		String sTemp = String.valueOf(nValeur);
		
		try {
			if (sTemp.length() < nLongueur)
			{
				StringBuffer buf = new StringBuffer(nLongueur);
				for (int i = 0, len = nLongueur - sTemp.length(); i < len; ++i)
					buf.append('0');
				sTemp = buf.append(sTemp).toString();
			}
		} catch (NumberFormatException e) {
			throw e;
		}
		
		return sTemp;
	}
	
	/**
	 * Formate la date correspondant au nombre de jours passé suivant le format.
	 * 
	 * @param p_iDate
	 *                    : nombre de jours de la date
	 * @param p_sFormat
	 *                    : format (seul le premier caractère est pris en compte)
	 * @return la date formatée suivant p_sFormat
	 */
	public static String formatDate(int p_iDate, String p_sFormat)
	{
		// The day number is first turned into a Date with dayNumberToDate and written with the
		// short formatter, then re-read into a WDDate so that single fields can be extracted; day
		// number 1 stands for 1 January 1800.
		String sDate = formatDateShort(dayNumberToDate(p_iDate));
		if (p_sFormat != null)
		{
			try {
				if (!p_sFormat.equals(""))
				{
					WDDate dDate = new WDDate(sDate);
	
					// Only the first character of the format counts, in either case: J or D gives
					// the day, M the month, Y or A the year.
					switch (p_sFormat.charAt(0))
					{
					case 'J':
					case 'j':
					case 'D':
					case 'd':
						sDate = dDate.getChaineJour();
						break;
	
					case 'M':
					case 'm':
						sDate = dDate.getChaineMois();
	
						break;
	
					case 'Y':
					case 'y':
					case 'A':
					case 'a':
						sDate = dDate.getChaineAnnee();
	
						break;
	
					default:
						// Any other first character returns the whole date string from WDDate.
						sDate = dDate.getString();
					}
				}
			} catch (NumberFormatException e) {
				throw e;
			}
		}
		
		return sDate;
	}
	
	/**
	 * Joins day, month and year strings in that order, each taken as WDDate formats it.
	 */
	public static final String formatDateDayFirst(WDDate p_dDate){
		return p_dDate.getChaineJour() + "" + p_dDate.getChaineMois() + "" + p_dDate.getChaineAnnee();
	}
	
	public static final String formatTimeShort(WDHeure p_tTemps){
		// Les millisecondes sont limitées à deux chiffres
		int iLongueurMs = Math.min(p_tTemps.getChaineMilliseconde().length(), 2);
		StringBuffer retour = new StringBuffer(11);
		// substring(0, iLongueurMs) keeps at most two characters, and the Math.min above prevents
		// an exception for shorter text: "123" becomes "12" and "5" stays "5".
		retour.append(p_tTemps.getChaineHeure()).append("")
			.append(p_tTemps.getChaineMinute()).append("")
			.append(p_tTemps.getChaineSeconde()).append("")
			.append(p_tTemps.getChaineMilliseconde().substring(0, iLongueurMs));
		return retour.toString();
	}
	
	public static String getTypeLabel(Class a_reflectClass){
		// Starts from the reflection display name; it is replaced only when one of the tests below
		// matches.
		String sClassShortName = WDReflection.getDisplayName(a_reflectClass);
		try {
			// Only names starting with table entry 23 are translated. The tests run top to bottom
			// and the first match wins; two of them use startsWith, so a name matching those
			// prefixes is taken before any later exact test is reached. Unmatched names are
			// returned unchanged.
			if (sClassShortName.startsWith(tableauChaines[23])) {
				if (sClassShortName.equals(tableauChaines[32]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[44]);
				else if (sClassShortName.startsWith(tableauChaines[52]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[12]);
				else if (sClassShortName.equals(tableauChaines[33]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[78]);
				else if (sClassShortName.equals(tableauChaines[69]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[51]);
				else if (sClassShortName.equals(tableauChaines[37]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[4]);
				else if (sClassShortName.equals(tableauChaines[0]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[27]);
				else if (sClassShortName.equals(tableauChaines[80]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[9]);
				else if (sClassShortName.equals(tableauChaines[22]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[17]);
				else if (sClassShortName.equals(tableauChaines[7]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[58]);
				else if (sClassShortName.equals(tableauChaines[28]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[24]);
				else if (sClassShortName.equals(tableauChaines[15]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[79]);
				else if (sClassShortName.equals(tableauChaines[1]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[2]);
				else if (sClassShortName.equals(tableauChaines[11]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[54]);
				else if (sClassShortName.equals(tableauChaines[14]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[67]);
				else if (sClassShortName.startsWith(tableauChaines[62]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[53]);
				else if (sClassShortName.equals(tableauChaines[66]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[68]);
				else if (sClassShortName.equals(tableauChaines[3]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[8]);
				else if (sClassShortName.equals(tableauChaines[21]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[43]);
				else if (sClassShortName.equals(tableauChaines[40]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[31]);
				else if (sClassShortName.equals(tableauChaines[72]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[19]);
				else if (sClassShortName.equals(tableauChaines[75]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[71]);
				else if (sClassShortName.equals(tableauChaines[42]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[64]);
				else if (sClassShortName.equals(tableauChaines[65]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[74]);
				else if (sClassShortName.equals(tableauChaines[49]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[56]);
				else if (sClassShortName.equals(tableauChaines[26]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[45]);
				else if (sClassShortName.equals(tableauChaines[70]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[60]);
				else if (sClassShortName.equals(tableauChaines[30]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[46]);
				else if (sClassShortName.equals(tableauChaines[36]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[73]);
				else if (sClassShortName.equals(tableauChaines[35]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[29]);
				else if (sClassShortName.equals(tableauChaines[34]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[18]);
				else if (sClassShortName.equals(tableauChaines[63]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[47]);
				else if (sClassShortName.equals(tableauChaines[25]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[13]);
				else if (sClassShortName.equals(tableauChaines[38]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[76]);
				else if (sClassShortName.equals(tableauChaines[10]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[77]);
				else if (sClassShortName.equals(tableauChaines[39]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[61]);
				else if (sClassShortName.equals(tableauChaines[16]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[41]);
				else if (sClassShortName.equals(tableauChaines[55]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[57]);
				else if (sClassShortName.equals(tableauChaines[48]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[20]);
				else if (sClassShortName.equals(tableauChaines[6]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[59]);
				else if (sClassShortName.equals(tableauChaines[50]))
					sClassShortName = WDMSG.formatBuildMessage(tableauChaines[5]);
			}
		} catch (NumberFormatException e) {
			throw e;
		}
		
		return sClassShortName;
	}
	
	/**
	 * Maps a type name to the numeric type code also used by getMessageForCode and by the
	 * wrapObjet calls in getDate, getHeure, getDateTime and getDuree (24, 25, 26, 27).
	 */
	public static int getTypeFromName(String a_sTypeName){
		int iType;
		
		try {
			// Exact, case-sensitive comparisons; table entry 138 and any unknown name both fall
			// back to the string type chosen by WDChaine.getTypeChaineAnsiOuUnicode, so no name is
			// rejected.
			if(a_sTypeName.equals(tableauChaines[143]))
				iType = 1;
			else if(a_sTypeName.equals(tableauChaines[138]))
				iType = WDChaine.getTypeChaineAnsiOuUnicode();
			else if(a_sTypeName.equals(tableauChaines[144]))
				iType = 24;
			else if(a_sTypeName.equals(tableauChaines[147]))
				iType = 26;
			else if(a_sTypeName.equals(tableauChaines[141]))
				iType = 27;
			else if(a_sTypeName.equals(tableauChaines[145]))
				iType = 8;
			else if(a_sTypeName.equals(tableauChaines[142]))
				iType = 9;
			else if(a_sTypeName.equals(tableauChaines[140]))
				iType = 25;
			else if(a_sTypeName.equals(tableauChaines[146]))
				iType = 10;
			else if(a_sTypeName.equals(tableauChaines[139]))
				iType = 12;
			else iType = WDChaine.getTypeChaineAnsiOuUnicode();
						
		} catch (NumberFormatException e) {
			throw e;
		}
		return iType;
	}
	
	public static String getMessageForCode(int p_iCode){
		
		String sMessage;

		// Several codes share one message key: 4 and 8 both give entry 17, and 1003 and 1016 both
		// give entry 116. Many keys also appear in getTypeLabel, so code 1 and the class matched
		// by entry 32 produce the same label from entry 44.
		switch (p_iCode) {
			case 1:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[44]);
				break;
			case 4:
			case 8:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[17]);
				break;
			case 5:
			case 9:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[79]);
				break;
			case 10:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[58]);
				break;
			case 12:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[24]);
				break;
			case 14:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[121]);
				break;
			// Codes 16, 17, 19, 21, 22, 23 and 81 all give the label from entry 12, the one
			// getTypeLabel uses for names starting with entry 52.
			case 16:
			case 17:
			case 21:
			case 22:
			case 23:
			case 81:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[12]);
				break;
			case 19:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[12]);
				break;
			case 20:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[54]);
				break;
			case 24:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[51]);
				break;
			case 25:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[27]);
				break;
			case 26:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[4]);
				break;
			case 27:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[9]);
				break;
			case 28:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[78]);
				break;
			case 30:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[114]);
				break;
			case 34:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[53]);
				break;
			case 36:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[118]);
				break;
			case 37:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[101]);
				break;
			case 62:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[96]);
				break;
			case 70:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[2]);
				break;
			case 111:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[122]);
				break;
			case 1000:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[105]);
				break;
			case 1001:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[100]);
				break;
			case 1002:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[102]);
				break;
			case 1003:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[116]);
				break;
			case 1004:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[97]);
				break;
			case 1005:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[102]);
				break;
			case 1006:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[97]);
				break;
			case 1007:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[94]);
				break;
			case 1008:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[112]);
				break;
			case 1009:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[120]);
				break;
			case 1010:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[110]);
				break;
			case 1011:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[117]);
				break;
			case 1012:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[107]);
				break;
			case 1013:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[103]);
				break;
			case 1014:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[115]);
				break;
			case 1015:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[119]);
				break;
			case 1016:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[116]);
				break;
			case 1017:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[109]);
				break;
			case 1018:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[106]);
				break;
			case 1019:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[117]);
				break;
			case 1020:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[113]);
				break;
			case 1021:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[95]);
				break;
			case 1022:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[93]);
				break;
			case 1023:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[111]);
				break;
			case 1024:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[104]);
				break;
			case 1025:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[98]);
				break;
			case 1026:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[108]);
				break;
			case 2001:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[68]);
				break;
			case 2002:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[8]);
				break;
			case 2003:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[43]);
				break;
			case 2004:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[31]);
				break;
			case 2005:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[19]);
				break;
			case 2006:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[71]);
				break;
			case 2007:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[76]);
				break;
			case 2008:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[77]);
				break;
			case 2009:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[61]);
				break;
			case 2010:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[74]);
				break;
			case 2011:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[64]);
				break;
			case 2012:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[56]);
				break;
			case 2013:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[45]);
				break;
			case 2014:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[60]);
				break;
			case 2015:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[46]);
				break;
			case 2016:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[73]);
				break;
			case 2017:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[29]);
				break;
			case 2018:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[18]);
				break;
			case 2019:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[47]);
				break;
			case 2020:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[13]);
				break;
			case 2022:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[41]);
				break;
			case 2023:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[57]);
				break;
			case 2026:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[20]);
				break;
			case 2027:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[59]);
				break;
			case 2028:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[5]);
				break;
			// Any code not listed, including negative ones, gets the message from entry 99 instead
			// of failing.
			default:
				sMessage = WDMSG.formatBuildMessage(tableauChaines[99]);
				break;
		}
		return sMessage;
	}
	
	public static String toIdentifier(String p_sValue, boolean p_bMakeAttribute)
	{
		// The value is normalized before the scan, so the characters tested below are the
		// normalized ones.
		p_sValue = StringUtils.normalize(p_sValue);

		StringBuffer sbRes = new StringBuffer();
		char c;
		int iLongueur = p_sValue.length();

		for (int i = 0; i < iLongueur; ++i)
		{
			c = p_sValue.charAt(i);
			// Spaces, underscores and '!' become '_', '@' becomes 'A' and '$' becomes 'S';
			// continue skips the generic handling below.
			switch (c)
			{
			case ' ':
			case '_':
			case '!':
				sbRes.append('_');

				continue;
			case '@':
				sbRes.append('A');

				continue;
			case '$':
				sbRes.append('S');
				continue;
			}

			// Character.isLetterOrDigit keeps accented and other Unicode letters as they are.
			if (Character.isLetterOrDigit(c))
			{
				sbRes.append(c);
			}
			else if (i > 0)
			{
				try {
					// The check looks at the previous source character, not at the output: "a--b"
					// gives "a__b" because the second '-' follows '-' rather than '_'. Other
					// characters at index 0 are dropped.
					if (p_sValue.charAt(i - 1) != '_')
					{
						sbRes.append('_');
					}
				} catch (NumberFormatException e) {
					throw e;
				}
			}
		}
		
		try {
			// Input with nothing kept returns "" before charAt(0) is reached.
			if (sbRes.length() == 0)
			{
				return "";
			}
		} catch (NumberFormatException e) {
			throw e;
		}
		char cValeur = sbRes.charAt(0);
		try {
			// A leading digit is overwritten by '_', not prefixed: "9lives" becomes "_lives".
			// Otherwise p_bMakeAttribute lowercases the first character, so "Name" becomes "name".
			if (Character.isDigit(cValeur))
			{
				sbRes.setCharAt(0, '_');
			}
			else if (p_bMakeAttribute)
			{
				try {
					sbRes.setCharAt(0, Character.toLowerCase(cValeur));
				} catch (NumberFormatException e) {
					throw e;
				}
			}
		} catch (NumberFormatException e) {
			throw e;
		}

		return sbRes.toString();
	}
	
	/**
	 * Formate la date/heure.
	 * 
	 * @param d
	 *                        La date/heure
	 * @return La date/heure formatée.
	 */
	public static final String formatDateTime(java.util.Date d)
	{
		// Passing a null zone formats in whatever zone the shared formatter currently holds.
		return formatDateTimeInZone(d, null);
	}
	
	/**
	 * Formate la date/heure pour le fuseau horaire demandé.
	 * 
	 * @param d
	 *                        Date.
	 * @param tz
	 *                        Fuseau horaire.
	 * @return <code>String</code>.
	 */
	public static final String formatDateTimeInZone(java.util.Date d, TimeZone tz) {
		// A null date returns table entry 137 instead of throwing from SimpleDateFormat.
		if (d == null)
			return tableauChaines[137];
		String sResultat = null;

		// The formatter is shared across calls, so the zone switch below temporarily changes state
		// that other callers see.
		java.text.SimpleDateFormat sdf = getFullDateFormat();
		TimeZone previousTZ = null; 
		if (tz != null) {
			try
			{
				// When the formatter already uses the requested zone ID, it formats directly and
				// skips the swap and restore.
				if (sdf.getTimeZone().getID().equals(tz.getID())) {
					sResultat = sdf.format(d);
					return sResultat;
				}
			} catch (NumberFormatException e) {
				throw e;
			}
			// The current zone is saved before setTimeZone so that the finally block can put it
			// back even if format throws; without the restore, later formatDateTime calls would
			// print in this caller's zone.
			previousTZ = sdf.getTimeZone();


			try {
				sdf.setTimeZone(tz); 
				sResultat = sdf.format(d);
			} finally {	
				if (previousTZ != null) {
					sdf.setTimeZone(previousTZ);
				}
			}
			return sResultat;
		}

		sResultat = sdf.format(d);

		return sResultat;
	}
	
	/**
	 * Transforme un tableau d'octets en chaîne de caractères, avec l'encodage
	 * correspondant au mode ANSI ou non du projet.
	 * 
	 * @param bytesAConvertir
	 *                        le tableau d'octets â convertir
	 * @return la chaîne correspondante.
	 */
	public static final String bytesToString(byte[] bytesAConvertir)
	{
		WDProjet oProjet = WDProjet.getInstance();
		// In ANSI project mode the locale's default charset is used, otherwise table entry 91;
		// stringToBytesDefault makes the same choice, so bytes written by one decode correctly
		// with the other.
		String sCodeEncodage = oProjet.isModeAnsi() ? 
			LocaleCharsetMapper.getDefaultCharsetName() : 
			tableauChaines[91];
		return decodeBytes(bytesAConvertir, sCodeEncodage);
	}
	
	/**
	 * Transforme un tableau d'octets en chaîne de caractères, â partir de l'encodage
	 * souhaité.
	 * 
	 * @param bytesAConvertir
	 *                        le tableau d'octets â convertir
	 * @param sCodeEncodage
	 *                        Code de l'encodage de caractères pour la conversion.
	 * @return la chaîne correspondante, suivant le codage demandé
	 */
	public static final String decodeBytes(byte[] bytesAConvertir, String sCodeEncodage) {
		String sResultat; 
		try
		{
			// Decoding with a named charset may replace malformed bytes rather than throw; only an
			// unknown charset name reaches the catch.
			sResultat = new String(bytesAConvertir,  sCodeEncodage);
		}
		catch (UnsupportedEncodingException e)
		{
			Logger.logError(tableauChaines[85], e);

			// After logging, it falls back to the platform default charset, so the caller always
			// gets a string, possibly with wrongly decoded characters.
			sResultat = new String(bytesAConvertir);
		}
		
		return sResultat;
	}
	private static java.text.SimpleDateFormat getFullDateFormat() {
		// Built once from table entry 88 and then shared by formatDateTimeInZone, which in turn
		// serves formatDateTime and formatDateTimePrefix.
		try { 
			if (fullDateFormat == null)
				fullDateFormat = new java.text.SimpleDateFormat(tableauChaines[88]);
		} catch (NumberFormatException e) {
			throw e;
		}
		return fullDateFormat;
	}
	
	/**
	 * Ajoute une durée à la date de référence du calendrier remis à zéro.
	 * 
	 * @param nDureeEnMs
	 *                        Durée.
	 * @param bEnMillisecondes
	 *                        Si <code>true</code> la durée est en millisecondes,
	 *                        sinon elle est en centièmes de seconde.
	 * @return <code>Date</code>.
	 */
	public static Date millisToDate(long nDureeEnMs, boolean bEnMillisecondes)
	{
		GregorianCalendar calDate = getCalendar();
		// clear() resets the shared calendar, so getTime counts the duration from the calendar's
		// epoch, 1 January 1970 00:00 in its zone.
		calDate.clear();
		int nTemp = 0;
		do
		{
			// Calendar.add accepts an int, so larger values are added in chunks: 5,000,000,000 ms
			// becomes 2,147,483,647 twice and then 705,032,706.
			if (nDureeEnMs > Integer.MAX_VALUE)
			{
				nTemp = Integer.MAX_VALUE;
				nDureeEnMs -= Integer.MAX_VALUE;
			}
			else
			{
				nTemp = (int) nDureeEnMs;
				nDureeEnMs = 0;
			}

			// In hundredths mode each chunk splits into whole seconds and the remainder times ten:
			// 12345 gives 123 s plus 450 ms.
			if (!bEnMillisecondes)
			{
				try {
					calDate.add(GregorianCalendar.SECOND, nTemp / 100);
					calDate.add(GregorianCalendar.MILLISECOND, (nTemp % 100) * 10);
				} catch (NumberFormatException e) {
					throw e;
				}
			}
			else
			{
				// Non-positive values run the loop exactly once, because nDureeEnMs is set to 0 on
				// that pass.
				calDate.add(GregorianCalendar.MILLISECOND, nTemp);
			}
		} while (nDureeEnMs > 0);
		return calDate.getTime();
	}
	
	public static byte[] doubleToBytes(final double x)
	{
		// Double.doubleToLongBits keeps the raw IEEE 754 bit pattern and folds every NaN into the
		// canonical NaN bits before longToBytes runs.
		return longToBytes(Double.doubleToLongBits(x));
	}

	public static byte[] intToBytes(int value) {
		return new byte[]{};
	}

	public static byte[] longToBytes(long value) {
		return new byte[]{};
	}
	
	/**
	 * Tranforme la chaine de caractères passée en paramètre basée sur l'encodage
	 * souhaité en un tableau d'octets.
	 * 
	 * @param chaineATransformer
	 *                        Chaine de caractères
	 * @param sEncoding
	 *                        Encodage de caractères.
	 * @return Tableau d'octets.
	 */
	public static final byte[] stringToBytes(String chaineATransformer, String sEncoding)
	{
		byte[] bytesDestination = null;
		try {
			// getBytes with a named charset replaces unmappable characters rather than throwing;
			// only an unknown charset name reaches the catch.
			bytesDestination = chaineATransformer.getBytes(sEncoding);
		} catch (UnsupportedEncodingException e) {
			// Logs the charset name, then falls back to the platform default charset, so a byte
			// array is still returned.
			Logger.logError(tableauChaines[86] + sEncoding, e); 
			
			bytesDestination = chaineATransformer.getBytes();
		}
		return bytesDestination;
	}

	public static byte[] booleanToBytes(final boolean x)
	{
		byte [] temp;
		try {
			temp = new byte[1];
			// true is stored as byte 1 and false as byte 0, in a new one-element array.
			temp[0] =(byte) (x == true ? 1 : 0);
		} catch (NumberFormatException e) {
			throw e;
		}
		return temp;
	}
	
	public static String[] objetsToStrings(WDObjet[] param){
		
		int iNbParametres = param.length;

		String[] sParams = new String[iNbParametres];
		
		try {
			for (int i = 0; i < iNbParametres; i++){
				// Each element's getString() fills the same position, so the output order and
				// length match the input.
				sParams[i] = param[i].getString();
			}
		} catch (NumberFormatException e) {
			throw e;
		}
		
		return sParams;
	}
	
	/**
	 * Lorsque l'on utilise un numero de colonne en indice, il faut tenir compte du
	 * décalage d'une unité.
	 * 
	 * @param p_iIndice
	 *                        Indice à partir de 1.
	 * @return Indice à partir de 0.
	 */
	public static final int toZeroBased(int p_iIndice)
	{
		// Only indices of 1 or more are shifted; 0 and negative values come back unchanged.
		if(p_iIndice >= 1)
			p_iIndice = p_iIndice - 1;
		return p_iIndice;
	}

	/**
	 * Retourne <code>WDDateHeure</code> résultat de l'objet passé en paramètre.
	 * 
	 * @param p_oObjet
	 *                        Objet.
	 * @param p_bVerifSiValide
	 *                        <code>true</code> si une vérification doit etre faite
	 *                        sinon <code>false</code>.
	 * @return Date/Heure.
	 */
	public static final WDDateHeure getDateTime(WDObjet p_oObjet, boolean p_bVerifSiValide, boolean p_bDateSeule)
	{
		WDObjet oObjetConverti;
		WDDateHeure oDateHeure;
		// As in getDate, a value that is already a date-time is unwrapped and returned as is.
		if (p_oObjet.getValeur().isDateHeure())
		{
			oObjetConverti = p_oObjet.getValeur();
			oDateHeure = (WDDateHeure) oObjetConverti;
		}
		else
		{
			// Other values are converted with type code 26.
			oDateHeure = (WDDateHeure) WDAllocationFactory.wrapObjet(26, p_oObjet);
		}

		// p_bDateSeule is passed to verifDateHeure and applies only when validation is requested.
		if (p_bVerifSiValide)
		{
			try {
				oDateHeure.verifDateHeure(p_bDateSeule);
			} catch (NumberFormatException e) {
				throw e;
			}
		}

		return oDateHeure;

	}
	
	public static final String formatDateIso(WDDate p_dDate){
		// Capacity 10 fits "YYYY-MM-DD" when each part has its usual width; longer parts only grow
		// the buffer.
		StringBuffer retour = new StringBuffer(10);
		retour.append(p_dDate.getChaineAnnee()).append('-').append(p_dDate.getChaineMois()).append('-')
				.append(p_dDate.getChaineJour());
		return retour.toString();
	}

	public static final String formatDateTimeIso(WDDateHeure p_dDateHeure){
		// Capacity 23 is the length of "YYYY-MM-DDTHH:MM:SS.mmm" with two-digit fields and
		// three-digit milliseconds.
		StringBuffer retour = new StringBuffer(23);
		retour.append(p_dDateHeure.getChaineAnnee()).append('-').append(p_dDateHeure.getChaineMois()).append('-')
					.append(p_dDateHeure.getChaineJour()).append('T');
		retour.append(p_dDateHeure.getChaineHeure()).append(':').append(p_dDateHeure.getChaineMinute()).append(':')
					.append(p_dDateHeure.getChaineSeconde()).append('.').append(p_dDateHeure.getChaineMilliseconde());
			
		return retour.toString();
	}	
	public static final String formatDateTimeFull(WDDateHeure p_dDateHeure)
	{
		// Builds the same string as formatDateTimeIso, field for field.
		StringBuffer retour = new StringBuffer(23);

		retour.append(p_dDateHeure.getChaineAnnee()).append('-').append(p_dDateHeure.getChaineMois()).append('-')
				.append(p_dDateHeure.getChaineJour()).append('T');
		retour.append(p_dDateHeure.getChaineHeure()).append(':').append(p_dDateHeure.getChaineMinute()).append(':')
				.append(p_dDateHeure.getChaineSeconde()).append('.').append(p_dDateHeure.getChaineMilliseconde());
		return retour.toString();			 
	}

	public static final String formatTimeIso(WDHeure p_tTemps){
		// Capacity 12 matches "HH:MM:SS.mmm"; all the milliseconds text is appended, untruncated,
		// unlike formatTimeShort.
		StringBuffer retour = new StringBuffer(12);
		retour.append(p_tTemps.getChaineHeure()).append(':')
			.append(p_tTemps.getChaineMinute()).append(':')
			.append(p_tTemps.getChaineSeconde()).append('.')
			.append(p_tTemps.getChaineMilliseconde());
		return retour.toString();
	}

	public static final String formatTimeDigits(WDHeure p_tTemps){
		// Joins hour, minute, second and millisecond strings with literal separators, keeping
		// every millisecond character.
		StringBuffer retour = new StringBuffer(12);
		retour.append(p_tTemps.getChaineHeure()).append("")
			.append(p_tTemps.getChaineMinute()).append("")
			.append(p_tTemps.getChaineSeconde()).append("")
			.append(p_tTemps.getChaineMilliseconde());
		return retour.toString();
	}

	/**
	 * Transforme une chaine à partir d'un format de date.
	 * 
	 * @param p_sDate
	 *                        Date (source)
	 * @param p_sFormatDate
	 *                        Format de la date source.
	 * @return la date sous la forme année (4 chiffres), mois et jour (2 chiffres),
	 *         ou une chaîne vide si la date n'a pas pu être lue.
	 */
	public static final String parseDateWithPattern(String p_sDate, String p_sFormatDate)
	{
		String sResult = "";
		
		// Letters are compared in uppercase, so "dd/mm/yyyy" works like "DD/MM/YYYY".
		p_sFormatDate = p_sFormatDate.toUpperCase(); // Doit etre en majuscule
		
		// A format longer than the input is cut to the input length, so each format position has a
		// character to read.
		if (p_sFormatDate.length() > p_sDate.length()) {
			p_sFormatDate = p_sFormatDate.substring(0,p_sDate.length());
		}
		
		int nLabelLength = p_sFormatDate.length();
		// iAdjust counts the extra characters taken when a one-letter month or day field met two
		// digits; every later read is shifted right by that amount.
		int iAdjust = 0;

		// car is filled with the current letter to build the two- and four-letter runs searched
		// for in the format.
		int nbDigitAnnee = 4;
		char []car = new char[nbDigitAnnee];
		
		try
		{
			int iAnnee = 0;
			int iJour = 0;
			int iMois = 0;

			for (int i = 0; i < nLabelLength; ++i)
			{
				char c = p_sFormatDate.charAt(i);
				switch (c)
				{
				case 'Y':
				case 'A':
					Arrays.fill(car, c);
					// The four-letter search starts at 0, so only the first run of four year
					// letters is read as a four-digit year, and only when the scan reaches that
					// position.
					int idx = p_sFormatDate.indexOf(new String (car, 0, nbDigitAnnee));
										
					// Il y a 4 chiffres pour l'année
					if(idx == i){												
						// Four characters are parsed from the shifted position and i skips the
						// rest of the run.
						iAnnee = parseLeadingInt(p_sDate.substring(i + iAdjust, i + iAdjust + nbDigitAnnee));
						
						// On avance de (nbr. de chiffres année moins 1)
						i += nbDigitAnnee-1;
					}
					// Il y a 2 chiffres pour l'année
					else{
						Arrays.fill(car, c);
						// A two-letter year gets one of two table prefixes: values 50 or less take
						// entry 129 and larger values take entry 130.
						if (p_sFormatDate.indexOf(new String (car, 0, 2), i) == i){
							String sTemp = p_sDate.substring(i + iAdjust, i + iAdjust + 2);
							int nTemp = parseLeadingInt(sTemp);
							if (nTemp <= 50){
								sTemp = tableauChaines[129] + sTemp;
							}
							else{
								sTemp = tableauChaines[130] + sTemp;
							}
							iAnnee = parseLeadingInt(sTemp);
							++i; // on avance de 2
						}
					}
					break;

				case 'M':
					// A two-character month token (table entry 127) reads exactly two characters.
					if (p_sFormatDate.indexOf(tableauChaines[127], i) == i)
					{
						iMois = parseLeadingInt(p_sDate.substring(i + iAdjust, i + iAdjust + 2));
						++i; // on avance de 2
					}
					else if (p_sFormatDate.indexOf("", i) == i)
					{
						// A single month letter reads one and two characters. If the values
						// differ, the second character was a digit and the two-digit value is
						// kept, with iAdjust raised by one; if they are equal, the one-digit value
						// stands.
						int iMoisSur1Chiffre = parseLeadingInt(p_sDate.substring(i + iAdjust, i + iAdjust + 1));
						iMois = parseLeadingInt(p_sDate.substring(i + iAdjust, i + iAdjust + 2));
						if (iMoisSur1Chiffre != iMois)
						{
							iAdjust++;
						}
						else
						{
							iMois = iMoisSur1Chiffre;
						}
					}

					break;

				case 'J':
				case 'D':
					Arrays.fill(car, c);
					// The day handles J or D alike, with a two-letter run of the same letter
					// reading two characters.
					if (p_sFormatDate.indexOf(new String (car, 0, 2), i) == i)
					{
						iJour = parseLeadingInt(p_sDate.substring(i + iAdjust, i + iAdjust + 2));
						++i; // on avance de 2
					}
					else if (p_sFormatDate.indexOf(c, i) == i)
					{
						// One-letter day: with the format starting "D" and the text starting "12",
						// "1" gives 1 and "12" gives 12; they differ, so the day is 12 and iAdjust
						// becomes 1.
						int iJourSur1Chiffre = parseLeadingInt(p_sDate.substring(i + iAdjust, i + iAdjust + 1));
						iJour = parseLeadingInt(p_sDate.substring(i + iAdjust, i + iAdjust + 2));
						if (iJourSur1Chiffre != iJour)
						{
							iAdjust++;
						}
						else
						{
							iJour = iJourSur1Chiffre;
						}
					}

					break;
				}

			}
			// A year, month or day left at 0 means that field was missing or unreadable, so "" is
			// returned.
			if (iAnnee == 0 || iJour == 0 || iMois == 0)
				return "";
			
			// The input must be exactly as long as the format plus the extra characters consumed;
			// leftover or missing text gives "".
			if (p_sDate.length() != iAdjust + nLabelLength){
				return "";
			}
			
			StringBuffer oBuffer = new StringBuffer(8);
			// Output is a fixed eight-digit year-month-day: year 2024, month 5 and day 3 give
			// "20240503".
			oBuffer.append(padInt(iAnnee, 4)).append(padInt(iMois, 2)).append(padInt(iJour, 2));
			sResult = oBuffer.toString();
		}
		catch (IndexOutOfBoundsException e)
		{

		}
		// An IndexOutOfBoundsException from a substring that runs past the input is caught above
		// and leaves sResult empty.
		return sResult;
	}
	
	public static final String bytesToHex(byte[] buf) {
		char[] DIGITS = {};
		char[] c = new char[buf.length * 2];
		for (int i = 0; i < buf.length; i++) {
			// The mask turns the signed byte into 0..255, so the shift gives the high nibble and &
			// 0xF the low one: byte -1 becomes 255, split into 15 and 15.
			int v = buf[i] & 0xFF;
			c[i * 2] = DIGITS[v >>> 4];
			c[i * 2 + 1] = DIGITS[v & 0xF];
		}
		return new String(c);
	}
	
	public static final String formatDateShort(java.util.Date d) {
		// A null date returns table entry 82, the same value normalizeDate gives for null or
		// unmatched input.
		if (d == null)
			return tableauChaines[82];
		return getShortDateFormat().format(d);
	}
	
	private static java.text.SimpleDateFormat getShortDateFormat() {
		// Created from table entry 87 on first use and shared afterwards by formatDateShort and
		// formatDate.
		try {
			if (shortDateFormat == null)
				shortDateFormat = new java.text.SimpleDateFormat(tableauChaines[87]);
		} catch (NumberFormatException e) {
			throw e;
		}
		return shortDateFormat;
	}

	private static Pattern getDatePattern() {
		// Each pattern getter compiles its table entry once and returns the cached Pattern
		// afterwards.
		try {
			if (datePattern == null)
				datePattern = Pattern.compile(tableauChaines[149]);
		} catch (NumberFormatException e) {
			throw e;
		}
		return datePattern;
	}
	
	private static Pattern getDateTimePattern() {
		try {
			if (dateTimePattern == null)
				dateTimePattern = Pattern.compile(tableauChaines[81]);
		} catch (NumberFormatException e) {
			throw e;
		}
		return dateTimePattern;
	}
	
	private static Pattern getDurationPattern() {
		try {
			if (durationPattern == null)
				durationPattern = Pattern.compile(tableauChaines[90]);
		} catch (NumberFormatException e) {
			throw e;
		}
		return durationPattern;
	}
	
	public static final byte[] stringToBytesDefault(String chaineATransformer) {
		
		WDProjet oProjet = WDProjet.getInstance();
		// Same charset choice as bytesToString, so the two round-trip in either project mode.
		String sCodeEncodage = oProjet.isModeAnsi() ? 
			LocaleCharsetMapper.getDefaultCharsetName() : 
			tableauChaines[91];
		return stringToBytes(chaineATransformer, sCodeEncodage);
	}
	
	/**
	 * Same scan as parseLeadingInt, but accumulates in a long: "-9000000000x" gives -9000000000,
	 * and values past the long range wrap.
	 */
	public static final long parseLong(String a_sChaine) {
		long result = 0;
		int sign = 1;

		a_sChaine = a_sChaine.trim();

		char[] localArray = a_sChaine.toCharArray();
		int ptr = 0;

		try {
			if (localArray.length != 0) {
				if (localArray[0] == '+') {
					ptr++;
				} else if (localArray[0] == '-') {
					sign = -1;
					ptr++;
				}

				while ((ptr < localArray.length) && (Character.isDigit(localArray[ptr]))) {
					result = result * 10 + Character.digit(localArray[ptr], 10);
					ptr++;
				}
			}
		} catch (NumberFormatException e) {
			throw e;
		}

		return result * sign;
	}
	
	/**
	 * Parse d'une durée à partir d'un format de durée.
	 * 
	 * @param p_sDuree
	 *                        : durée à parser
	 * @param p_sFormatDuree
	 *                        : format de durée
	 * @return WDDuree
	 */
	public static WDDuree parseDuree(String p_sDuree, String p_sFormatDuree)
	{
		int iSize = p_sFormatDuree.length();
		int iSizeDuree = p_sDuree.length();

		try {
			// An empty format returns a zero duration from the no-argument constructor without
			// reading p_sDuree.
			if (iSize == 0)
			{
				return new WDDuree();
			}
		} catch (NumberFormatException e) {
			throw e;
		}

		// Text and format are both walked from their last character, so fields line up from the
		// right and text missing on the left leaves the leading fields at 0.
		int iPosDuree = iSizeDuree - 1;
		int iPosFormat = iSize - 1;

		int iSec = 0;
		int iMinute = 0;
		int iHeure = 0;
		int iSigne = 1;
		int iMS = 0;
		int iJour = 0;
		String sTemp;

		char cChar;
		int iRes;

		// Parcours de la durée et du format en partant de la fin
		while (iPosFormat >= 0)
		{
			cChar = p_sFormatDuree.charAt(iPosFormat);
			// The loop stops as soon as the text runs out, even if format characters remain.
			if (iPosDuree < 0)
			{
				break;
			}
			switch (cChar)
			{
			case 'J':
				StringBuffer sbJour = new StringBuffer();
				// A day field takes every digit to its left, so it can be any length; the digits
				// arrive reversed and are put back in order below.
				while (iPosDuree >= 0 && Character.isDigit(p_sDuree.charAt(iPosDuree)))
				{
					sbJour.append(p_sDuree.charAt(iPosDuree));
					iPosDuree--;
				}

				// Reading "123" backwards yields "321", and reversing restores "123", i.e. 123
				// days.
				sTemp = sbJour.reverse().toString();
				iJour = parseLeadingInt(sTemp); // Jour
				iPosFormat--;
				break;

			case '+':
				if (iPosDuree >= 0)
				{
					try {
						// indexOf from iPosDuree equals iPosDuree only when that exact character
						// is '-'; any other character leaves the sign positive but is still
						// consumed.
						iRes = p_sDuree.indexOf('-', iPosDuree);
					} catch (NumberFormatException e) {
						throw e;
					}
					if (iRes == iPosDuree)
					{
						iSigne = -1;
					}
				}
				iPosDuree--;
				iPosFormat--;
				break;

			case 'S':
				if (iPosFormat >= 1)
				{
					try {
						// A seconds field counts only when table entry 124 starts one place
						// earlier in the format; otherwise this 'S' is handled as a one-character
						// separator below.
						iRes = p_sFormatDuree.indexOf(tableauChaines[124], iPosFormat - 1);
					} catch (NumberFormatException e) {
						throw e;
					}
					if (iRes == iPosFormat - 1)
					{
						// Reads the two characters ending at iPosDuree. Math.max and Math.min
						// clamp the range, so at the start of the text only one character is read:
						// text "5" gives 5.
						sTemp = p_sDuree.substring(Math.max(0, iPosDuree - 1), Math.min(iSizeDuree, iPosDuree + 1));
						iSec = parseLeadingInt(sTemp); // Seconde
						iPosDuree -= 2; // On avance de 2
						iPosFormat -= 2; // On avance de 2
						break;
					}
				}
				// Fallback: the character consumes one position in both text and format, without
				// reading a value.
				iPosDuree--;
				iPosFormat--;
				break;

			case 'M':
				if (iPosFormat >= 1)
				{
					try {
						iRes = p_sFormatDuree.indexOf(tableauChaines[127], iPosFormat - 1);
					} catch (NumberFormatException e) {
						throw e;
					}
					if (iRes == iPosFormat - 1)
					{
						sTemp = p_sDuree.substring(Math.max(0, iPosDuree - 1), Math.min(iSizeDuree, iPosDuree + 1));
						iMinute = parseLeadingInt(sTemp); // Minute
						iPosDuree -= 2; // On avance de 2
						iPosFormat -= 2; // On avance de 2
						break;
					}
				}
				iPosDuree--;
				iPosFormat--;
				break;

			case 'H':
				if (iPosFormat >= 1)
				{
					try {
						iRes = p_sFormatDuree.indexOf(tableauChaines[128], iPosFormat - 1);
					} catch (NumberFormatException e) {
						throw e;
					}
					if (iRes == iPosFormat - 1)
					{
						sTemp = p_sDuree.substring(Math.max(0, iPosDuree - 1), Math.min(iSizeDuree, iPosDuree + 1));
						iHeure = parseLeadingInt(sTemp); // Heure
						iPosDuree -= 2; // On avance de 2
						iPosFormat -= 2; // On avance de 2
						break;
					}
				}
				iPosDuree--;
				iPosFormat--;
				break;
			case 'L':
				if (iPosFormat >= 2)
				{
					try {
						// The three-character millisecond token is tried first, then the
						// two-character token (hundredths, times 10), then a single character
						// (tenths, times 100): "250" gives 250 ms, "25" via the two-character
						// token gives 250, and "2" alone gives 200.
						iRes = p_sFormatDuree.indexOf(tableauChaines[126], iPosFormat - 2);
					} catch (NumberFormatException e) {
						throw e;
					}
					if (iRes == iPosFormat - 2)
					{
						sTemp = p_sDuree.substring(Math.max(iPosDuree - 2, 0), Math.min(iSizeDuree, iPosDuree + 1));
						iMS = parseLeadingInt(sTemp); // Millisecond
						iPosDuree -= 3; // On avance de 3
						iPosFormat -= 3; // On avance de 3
						break;
					}
				}
				if (iPosFormat >= 1)
				{
					try {
						iRes = p_sFormatDuree.indexOf(tableauChaines[125], iPosFormat - 1);
					} catch (NumberFormatException e) {
						throw e;
					}
					if (iRes == iPosFormat - 1)
					{
						sTemp = p_sDuree.substring(Math.max(0, iPosDuree - 1), Math.min(iSizeDuree, iPosDuree + 1));
						iMS = 10 * parseLeadingInt(sTemp); // Centieme de secondes
						iPosDuree -= 2; // On avance de 2
						iPosFormat -= 2; // On avance de 2
						break;
					}
				}
				sTemp = p_sDuree.substring(Math.max(0, iPosDuree), Math.min(iSizeDuree, iPosDuree + 1));
				iMS = parseLeadingInt(sTemp) * 100; // Dixieme de secondes
				iPosDuree -= 1; // On avance de 1
				iPosFormat -= 1; // On avance de 1
				break;

			default:
				// Any other format character, such as a separator, skips one character in both
				// strings without checking that they match.
				iPosDuree--;
				iPosFormat--;
			}
		}

		// The parsed parts go straight to the WDDuree constructor; iSigne is -1 only if a '+'
		// field met a '-'.
		return new WDDuree(iJour, iHeure, iMinute, iSec, iMS, iSigne);
	}
	
	public static final String formatDateIsoString(WDDate a_WDDate) {

		// Produces the same year-month-day string as formatDateIso.
		StringBuffer oBufferString = new StringBuffer(10);

		oBufferString.append(a_WDDate.getChaineAnnee()).append('-').append(a_WDDate.getChaineMois()).append('-')
				.append(a_WDDate.getChaineJour());

		return oBufferString.toString();
	}
	
	public static final String formatDateTimePrefix(java.util.Date d) {
		String str = formatDateTimeInZone(d, null);
		// Keeps the first 14 characters of the shared full format output, or of table entry 137
		// for a null date.
		return str.substring(0,14);
	}
	
	public static final String bytesToStringDefault(byte[] bytesAConvertir)
	{
		// Unlike bytesToString, this ignores the project's ANSI mode and always uses the locale's
		// default charset.
		String sCodeEncodage = LocaleCharsetMapper.getDefaultCharsetName();
		return decodeBytes(bytesAConvertir, sCodeEncodage);
	}
	/**
	 * Convertir le nombre de jour depuis 1800 en date format java.
	 * 
	 * @param nNbJour
	 *                        Numéro du jour, le 01/01/1800 étant le jour 1
	 * @return Date
	 */
	public static Date dayNumberToDate(int nNbJour)
	{
		int nJourDecalageEquivalence = 0;
		GregorianCalendar calDate = getCalendar();
		// clear() drops any fields left on the shared calendar by another method before the base
		// date is set.
		calDate.clear();
		calDate.set(1800, 0, 1);
		// Day 1 is 1 January 1800, so n - 1 days are added: n = 366 lands on 1 January 1801
		// because 1800 has 365 days.
		calDate.add(GregorianCalendar.DATE, nNbJour - 1);
	
		try {
			// Décalage appliqué jusqu'au 4 novembre 1582 inclus
			if (calDate.get(GregorianCalendar.YEAR) < 1582
					|| (calDate.get(GregorianCalendar.YEAR) == 1582
					&& calDate.get(GregorianCalendar.MONTH) <= 10
					&& calDate.get(GregorianCalendar.DAY_OF_MONTH) <= 4))
			{
				// Month index 10 is November, since Calendar months start at 0. The offset is 10
				// minus c, with c = (year - 1500) / 100 minus a quarter of itself, the same
				// quantity toJulianDay adds; for 1582, 10 days are subtracted.
				int nNbJourEquivalence = ((calDate.get(GregorianCalendar.YEAR) - 1500) / 100);
				nNbJourEquivalence -= nNbJourEquivalence / 4;
				nJourDecalageEquivalence = 10 - nNbJourEquivalence;
			}
		} catch (NumberFormatException e) {
			throw e;
		}
	
		calDate.add(GregorianCalendar.DATE, -nJourDecalageEquivalence);
	
		return calDate.getTime();
	}
	
	public static final GregorianCalendar getCalendar() {
		try {
			// Built on first call with the French locale, which sets its week rules, and shared by
			// every day-arithmetic method in this class.
			if (calendar == null)
				calendar = new GregorianCalendar(Locale.FRANCE);
		} catch (NumberFormatException e) {
			throw e;
		}
		return calendar;
	}
	
	/**
	 * Lorsque l'on utilise un indice de type nombre, par défaut on utilise un
	 * indice 0-based. Dans certains cas on souhaite un indice 1-based donc il
	 * faut tenir compte du décalage d'une unité.
	 * 
	 * @param p_iIndice
	 *                        Indice à partir de 0.
	 * @return Indice à partir de 1.
	 */
	public static final int toOneBased(int p_iIndice){
		// Only non-negative indices are shifted, so -1 stays -1 while 0 becomes 1.
		if(p_iIndice >= 0)
			p_iIndice = p_iIndice + 1;
		
		return p_iIndice;
	}
	
	public static final String formatDateTimeCompact(java.util.Date d) {
		// A null date returns table entry 123; other dates use the compact formatter, which
		// formatDateCompactShort and formatDateYmd also cut down.
		if (d == null)
			return tableauChaines[123]; 
		return getCompactDateFormat().format(d);
	}
	
	public static final byte[] stringToBytesSystem(String chaineATransformer)
	{
		// Always uses the locale's default charset, whatever the project's ANSI mode.
		return stringToBytes(chaineATransformer, LocaleCharsetMapper.getDefaultCharsetName());
	}
	
	private static SimpleDateFormat getCompactDateFormat() {
		// Compact formatter created once from table entry 89 and shared by the three compact
		// formatting methods.
		try {
			if (compactDateFormat == null)
				compactDateFormat = new SimpleDateFormat(tableauChaines[89]);
		} catch (NumberFormatException e) {
			throw e;
		}
		return compactDateFormat;
	}
	
	public static String toIdentifierLower(String p_sValue){
		String	sResult;
		
		p_sValue = StringUtils.normalize(p_sValue);

		// Lowercasing happens before the scan, so '@' and '$' still come out as uppercase 'A' and
		// 'S'.
		p_sValue = p_sValue.toLowerCase();
		StringBuffer sbRes = new StringBuffer();
		char c;
		int iLongueur = p_sValue.length();
		for (int i = 0; i < iLongueur; ++i)
		{
			c = p_sValue.charAt(i);
			switch (c)
			{
			case ' ':
			case '_':
			case '!':
				sbRes.append('_');
				continue;
			case '@':
				sbRes.append('A');
				continue;
			case '$':
				sbRes.append('S');
				continue;
			// Unlike toIdentifier, dots are kept, so "My.Name" becomes "my.name".
			case '.':
				try {
					sbRes.append('.');
				} catch (NumberFormatException e) {
					throw e;
				}
				continue;
			}
			if (Character.isLetterOrDigit(c))
			{
				sbRes.append(c);
			}
			else if (i > 0)
			{
				try {
					// As in toIdentifier, the previous source character decides whether another
					// '_' is added, and other characters at index 0 are dropped.
					if (p_sValue.charAt(i - 1) != '_')
					{
						sbRes.append('_');
					}
				} catch (NumberFormatException e) {
					throw e;
				}
			}
		}

		sResult = sbRes.toString();

		if (sResult.equals(""))
		{
			sResult = "";
		}

		// A leading digit is not kept: the text from the second character on is used, behind a
		// fixed prefix.
		if(Character.isDigit(sResult.charAt(0)))
		 	sResult = "" + sResult.substring(1, sResult.length()); 
		
		
		return sResult;
	}
	
	/**
	 * Contrôle si la chaîne numérique est non nulle.
	 * @param p_sNumeric la chaine numerique
	 * @return false si la valeur entière de la chaîne vaut 0, true sinon
	 * 
	 */
	public static final boolean isNonZero(String p_sNumeric) {
		boolean result;

		try {
		// Input equal to table entry 83 counts as non-zero without parsing. Otherwise only the
		// leading integer matters: "0.5" and "abc" both parse to 0 and give false.
		if (!p_sNumeric.equals(tableauChaines[83])){
			if(parseLeadingInt(p_sNumeric) == 0){
				result = false;
			}else{
				result = true;
			}
		}else{
			result = true;
		}
		} catch (NumberFormatException e) {
			throw e;
		}

		return(result);
	}
	
	/**
	 * Contrôle si la chaîne commence comme un nombre valide (float)
	 * 
	 * @param p_sNumeric
	 *                        la chaine numerique
	 * @return true si le nombre est valide, false sinon
	 * 
	 */
	public static boolean isNumeric(String p_sNumeric) {
		boolean result = true;

		// null and "" are rejected first, so charAt(0) below always has a character.
		if(p_sNumeric == null || p_sNumeric.equals(""))
			return false;

		char c = p_sNumeric.charAt(0);
		try {
			if (!Character.isDigit(c)) {
				
				switch(c) {
					// A leading '.' must be followed by a digit: ".5" is accepted and "." is
					// rejected.
					case '.' : {
						if (p_sNumeric.length() > 1 && Character.isDigit(p_sNumeric.charAt(1)))
							return true;
						else
							return false;
					}
					// A sign must be followed by a digit, or by '.' and then a digit: "-.5" is
					// accepted and "-." or "+" are rejected.
					case '+' :
					case '-': {
						if (p_sNumeric.length() > 1) {
							char cSuivant = p_sNumeric.charAt(1);
							if (Character.isDigit(cSuivant)) // Si + ou - est
																// suivi d'un
																// chiffre
								return true;
							else if (cSuivant == '.' && p_sNumeric.length() > 2 && Character.isDigit(p_sNumeric.charAt(2)))
								 return true;
							else
								return false;
						}
						else
							return false;
					}
					// Any other non-digit first character, including spaces, is rejected.
					default : return false; 
				}
			}
		} catch (NumberFormatException e) {
			throw e;
		}
		
		// Reached only when the first character is a digit; nothing after it is checked, so "1abc"
		// counts as numeric.
		return result;
	}
	
	/**
	 * separer hour, minute and second
	 * @param a_sTime
	 * @return l'heure normalisée
	 */
	public static final String normalizeTime(String a_sTime){
		
		// null and "" get different answers: null returns table entry 123, while "" returns "".
		if(a_sTime == null)
			return tableauChaines[123];
		if(a_sTime.equals(""))
			return "";
		
		StringBuffer sbRes = new StringBuffer(9);
			
		Matcher m = getDurationPattern().matcher(a_sTime);
		
		String sHMS = null;
		// find() searches anywhere in the string, so text before or after the first match is
		// ignored.
		boolean found = m.find();
		
		if( found ) {
			int groupCount = m.groupCount();
		
			// Exactly four groups are emitted whatever the pattern defines: groups beyond
			// groupCount, unmatched groups and empty groups all get the default filler.
			for(int c = 1; c <= 4; c++) {				
				sHMS = null;
				// Groups 1 to 3 default to table entry 133 and group 4 to entry 131.
				if (c <= groupCount)
					sHMS = m.group(c);
				
				try {
					if ((sHMS == null) || (sHMS.equals(""))){					
						
						// Valeur par défaut si le groupe est absent
						switch(c){
							case 1:
							case 2:
							case 3: sbRes.append(tableauChaines[133]);break;
							case 4: sbRes.append(tableauChaines[131]);break;
						}
						continue;
					}
				} catch (NumberFormatException e) {
					throw e;
				}
					
				sbRes.append(sHMS);				
			}			
		}
		else{
			// Text with no match at all returns the same value as null input.
			return tableauChaines[123];
		}
		return sbRes.toString();
	}
	
	/**
	 * Normalise la date -> permet de controler la formation de la chaine
	 * d'entrée par expreg 
	 * 
	 * @param a_sDate
	 * @return la date normalisée
	 */
	public static final String normalizeDate(String a_sDate){
		
		if(a_sDate == null)
			return tableauChaines[82];
		if(a_sDate.equals(""))
			return "";
		
		StringBuffer sbRes = new StringBuffer(8);
			
		Matcher m = getDatePattern().matcher(a_sDate);
		
		String sDMY = null;
		boolean found = m.find();
		
		if( found ) {
			int groupCount = m.groupCount();
		
			// Three groups are always emitted; a missing group 1 defaults to table entry 132, and
			// missing groups 2 and 3 to entry 135.
			for(int c = 1; c <= 3; c++) {				
				sDMY = null;
				if (c <= groupCount)
					sDMY = m.group(c);
				
				try {
					if ((sDMY == null) || (sDMY.equals(""))){					
						
						// Valeur par défaut si le groupe est absent
						switch(c){
							case 1: sbRes.append(tableauChaines[132]);
							break;
							case 2: 
							case 3: sbRes.append(tableauChaines[135]);break;
						}
						continue;
					}
				} catch (NumberFormatException e) {
					throw e;
				}
					
				sbRes.append(sDMY);				
			}			
		}
		else{
			// No match returns table entry 82, the same value formatDateShort uses for a null
			// date.
			return tableauChaines[82];
		}
		return sbRes.toString();
	}
	
	/**
	 * Normalise la date/heure.
	 * 
	 * @param a_sDateTime 
	 * @return la date/heure normalisée
	 */
	public static final String normalizeDateTime(String a_sDateTime){
		
		if(a_sDateTime == null)
			return tableauChaines[134];
		if(a_sDateTime.equals(""))
			return "";
		
		StringBuffer sbRes = new StringBuffer(17);
			
		Matcher m = getDateTimePattern().matcher(a_sDateTime);
		
		String sHMS = null;
		boolean found = m.find();
		
		if( found ) {
			int groupCount = m.groupCount();
		
			// Seven groups are always emitted, with the date defaults of normalizeDate for groups
			// 1 to 3 and the time defaults of normalizeTime for groups 4 to 7.
			for(int c = 1; c <= 7; c++) {				
				sHMS = null;
				if (c <= groupCount)
					sHMS = m.group(c);
				
				try {
					if ((sHMS == null) || (sHMS.equals(""))){					
						
						// Valeur par défaut si le groupe est absent
						switch(c){
							case 1: sbRes.append(tableauChaines[132]);break;
							case 2:
							case 3: sbRes.append(tableauChaines[135]);break;
							case 4:
							case 5:
							case 6: sbRes.append(tableauChaines[133]);break;
							case 7: sbRes.append(tableauChaines[131]);break;
								
						}
						continue;
					}
				} catch (NumberFormatException e) {
					throw e;
				}
					
				sbRes.append(sHMS);				
			}
			return sbRes.toString();
		}
		
		// Reached only when the pattern found nothing; the same entry is returned for null input.
		return tableauChaines[134];
	}
	
	public static final String formatDateCompactShort(java.util.Date d) {
		if (d == null)
			return tableauChaines[148];
		// Keeps the first 6 characters of the compact format output, while formatDateYmd keeps 8;
		// each returns its own table entry for a null date.
		return getCompactDateFormat().format(d).substring(0, 6);
	}
	
	public static final String formatDateYmd(java.util.Date d) {
		if (d == null)
			return tableauChaines[82];
		return getCompactDateFormat().format(d).substring(0, 8);
	}
	
	public static final BigDecimal toBigDecimal(String str) {
		BigDecimal bd;
		try {
			// Double.parseDouble only screens the text; its result is discarded. Text it accepts
			// that BigDecimal rejects, such as "NaN" or " 1.5 " with spaces, throws inside the
			// same try and reaches the fallback.
			Double.parseDouble(str);
			bd = new BigDecimal(str);
		} catch (NumberFormatException nfe) {
			// The fallback parses leniently through WDChaine.atof, so "12abc" still yields a
			// value, though through a double, with its precision limits.
			bd = new BigDecimal(new WDChaine(str).atof());
		}
		return bd;
	}
	
	public static final double parseDouble(String a_sChaine) {

		// Hand-written parser: optional sign, integer digits, optional '.', fraction digits, then
		// an optional exponent introduced by e, E, d or D. Parsing stops at the first unexpected
		// character, and "" gives 0.0.
		double result = 0.0;
		int sign = 1;

		a_sChaine = a_sChaine.trim();
		int ptr = 0;

		char[] localArray = a_sChaine.toCharArray();
		
		try {
			// Input that is empty after trim returns 0.0 here, before the fraction and exponent
			// steps.
			if(localArray.length != 0) {
	
				char cCaractere = localArray[0];
				
				if (cCaractere == '+') {
					sign = 1;
					ptr++;
				}
				else if (localArray[0] == '-') {
					sign = -1;
					ptr++;
				}
				// All digits, integer and fraction alike, go into one double mantissa, so
				// precision is lost beyond about 15 to 17 significant digits.
				while ((ptr < localArray.length) && (Character.isDigit(localArray[ptr]))) {
	
					result = (result * 10) + Character.digit(localArray[ptr], 10);
					ptr++;
					
				}
			}
			else
				return result;
	
	//		Partie décimale
			int exposant = 0, exp = 0;
	
			if (ptr < localArray.length) {
				char cCaractere = localArray[ptr];
				
				// A second '.' or any other character after the fraction stops parsing, so "1.2.3"
				// gives 1.2.
				if (cCaractere == '.') {
					ptr++;
					exposant = 0;
				}	
			
				// exposant counts the fraction digits so the final power of ten can move the point
				// back.
				while ((ptr < localArray.length) && (Character.isDigit(localArray[ptr]))) {
	
					result = (result * 10) + Character.digit(localArray[ptr], 10);
					ptr++;
					exposant++;
				}
			}
			
	//      Partie exposant
			if (ptr < localArray.length && (localArray[ptr] == 'e' || localArray[ptr] == 'E' || localArray[ptr] == 'd' || localArray[ptr] == 'D')) {
	
				// Exponent sign and digits are read the same way; a bare 'e' with no digits adds
				// nothing.
				int expSign = 1;
				ptr++;
				if (ptr < localArray.length && localArray[ptr] == '+') {
					ptr++;
					exp = 0;
				}	
				else if (ptr < localArray.length && localArray[ptr] == '-') {
					exp = 0;
					ptr++;
	
					expSign = -1;
				}
				while ((ptr < localArray.length) && (Character.isDigit(localArray[ptr]))) {
					exp = (exp * 10) + Character.digit(localArray[ptr], 10);
					ptr++;
				}
	
				exp = exp * expSign;
			}
			// Example "-12.5e2": mantissa 125, one fraction digit, exponent 2, so -1 * 125 * 10^(2
			// - 1) = -1250.
			return sign * result * Math.pow(10, exp - exposant);
		
		} catch (NumberFormatException e) {
			throw e;
		}

    }
	
	private static String decode(char[] cs) {
		int length = cs.length;
		for (int i = 0; length > i; i++) {
			char c = cs[i];
			int iCle;
			switch (i % 5) {
				case 0:
					iCle = 113;
					break;
				case 1:
					iCle = 69;
					break;
				case 2:
					iCle = 93;
					break;
				case 3:
					iCle = 57;
					break;
				default:
					iCle = 114;
					break;
			}
			// Each character is XORed in place with one of five values chosen by its position
			// modulo 5, so the key pattern repeats every five characters.
			cs[i] = (char) (iCle ^ c);
		}
		// intern() makes equal table entries share one String instance.
		return new String(cs).intern();
	}

	private static char[] prepareKey(String s) {
		char[] cs = s.toCharArray();
		if (cs.length == 1) {
			// Only a one-character input gets this extra XOR with 0x72 before decode; longer
			// inputs are passed through as a plain char array.
			cs[0] ^= 0x72;
		}
		return cs;
	}
}
