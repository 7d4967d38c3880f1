/*
 * Converts between an eight-digit WL date and the dashed xsd:date form by fixed positions, without
 * validation. toWL keeps characters 0 to 3, 5 to 6 and 8 to 9, so any zone suffix is dropped.
 */
package fr.pcsoft.wdjava.framework.ws.soap;

// valeur xsd:date d'un message, à partir d'une date WL (AAAAMMJJ)
public final class DateValue
{
	private final String text;

	public DateValue( String dateWL ) {
		text = dateWL.substring(0, 4) + '-' + dateWL.substring(4, 6) + '-' + dateWL.substring(6, 8);
	}

	// date WL d'une valeur xsd:date
	public static String toWL( String xsd ) {
		return xsd.substring(0, 4) + xsd.substring(5, 7) + xsd.substring(8, 10);
	}

	@Override
	public String toString() {
		return text;
	}
}
