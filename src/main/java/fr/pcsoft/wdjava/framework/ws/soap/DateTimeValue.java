/*
 * Converts between WL digit date-times and xsd:dateTime or xsd:time text, passing the date part to
 * DateValue. The constructor fixes the xsd text once, and toString returns it.
 */
package fr.pcsoft.wdjava.framework.ws.soap;

// valeur xsd:dateTime d'un message, à partir d'une date-heure WL (AAAAMMJJHHMMSSCCC)
public final class DateTimeValue
{
	private final String text;

	public DateTimeValue( String dateHeureWL ) {
		// Pads with zeros and keeps 17 characters, so a date alone gets midnight; the time part
		// starts at index 8.
		String s = (dateHeureWL + "000000000").substring(0, 17);
		text = new DateValue(s) + "T" + timeToXsd(s.substring(8));
	}

	// heure xsd:time d'une heure WL (HHMMSSCCC)
	public static String timeToXsd( String heureWL ) {
		// For example, 1430 pads to 143000000 and gives 14:30:00.000.
		String s = (heureWL + "000000000").substring(0, 9);
		return s.substring(0, 2) + ':' + s.substring(2, 4) + ':' + s.substring(4, 6) + '.' + s.substring(6, 9);
	}

	// heure WL d'une valeur xsd:time (le fuseau éventuel est ignoré)
	public static String timeToWL( String xsd ) {
		// Fraction digits stop at the first non-digit; for example, 14:30:05.5Z gives the fraction
		// 5, padded to 500, and the result 143005500.
		String ms = (xsd.length() > 9 && xsd.charAt(8) == '.') ? xsd.substring(9).replaceAll("\\D.*", "") : "";
		return xsd.substring(0, 2) + xsd.substring(3, 5) + xsd.substring(6, 8) + (ms + "000").substring(0, 3);
	}

	// date-heure WL d'une valeur xsd:dateTime
	public static String toWL( String xsd ) {
		int t = xsd.indexOf('T');
		// With no T after the first character the time is midnight.
		return DateValue.toWL(xsd) + ((t > 0) ? timeToWL(xsd.substring(t + 1)) : "000000000");
	}

	@Override
	public String toString() {
		return text;
	}
}
