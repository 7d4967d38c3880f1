/*
 * Converts between milliseconds and xsd:duration text; the constructor always writes days, hours,
 * minutes and seconds, with three decimals.
 */
package fr.pcsoft.wdjava.framework.ws.soap;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// valeur xsd:duration d'un message, à partir d'une durée WL en millisecondes
public final class DurationValue
{
	private static final Pattern XSD = Pattern.compile("(-?)P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:([\\d.]+)S)?)?");
	private final String text;

	public DurationValue( long millisecondes ) {
		long ms = Math.abs(millisecondes);
		// For example, 90061001 ms gives P1DT1H1M1.001S; the sign is written once, in front.
		text = (millisecondes < 0 ? "-P" : "P") + (ms / 86400000L) + "DT" + (ms / 3600000L % 24) + "H" + (ms / 60000L % 60) + "M"
			+ (ms / 1000L % 60) + "." + String.format("%03d", ms % 1000) + "S";
	}

	// durée en millisecondes d'une valeur xsd:duration (années de 365 jours, mois de 30 jours)
	public static long toMillis( String xsd ) {
		Matcher m = XSD.matcher(xsd.trim());
		// Every component is optional, so P alone matches and gives 0; any text that does not
		// match throws.
		if (!m.matches()) {
			throw new NumberFormatException(xsd);
		}
		// Index i serves group i+1, in the order years, months, days, hours, minutes; index 0 is
		// unused.
		long[] unit = { 0, 365L * 86400000L, 30L * 86400000L, 86400000L, 3600000L, 60000L };
		long ms = 0;
		for (int i = 1; i <= 5; i++) {
			if (m.group(i + 1) != null) {
				ms += Long.parseLong(m.group(i + 1)) * unit[i];
			}
		}
		// Seconds may have a fraction and are rounded to the millisecond; for example, PT1M30.5S
		// gives 60000 + 30500 = 90500.
		if (m.group(7) != null) {
			ms += Math.round(Double.parseDouble(m.group(7)) * 1000);
		}
		return m.group(1).isEmpty() ? ms : -ms;
	}

	@Override
	public String toString() {
		return text;
	}
}
