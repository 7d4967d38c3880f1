/*
 * Maps XSD built-in type names to the data types used for SOAP values; each constant lists the
 * names it covers.
 */
package fr.pcsoft.wdjava.framework.ws.model.type;

/**
 * Types de données simples des messages SOAP, avec les noms des types XSD prédéfinis qu'ils couvrent.
 */
public enum SoapDataType
{
	STRING("string"),
	INTEGER("int", "integer", "short", "byte", "unsignedShort", "unsignedByte", "nonNegativeInteger", "positiveInteger", "nonPositiveInteger", "negativeInteger"),
	LONG("long", "unsignedInt", "unsignedLong"),
	DOUBLE("double", "float"),
	DECIMAL("decimal"),
	BOOLEAN("boolean"),
	DATE_TIME("dateTime"),
	DATE("date"),
	TIME("time"),
	DURATION("duration"),
	BASE_64("base64Binary"),
	BASE_64_2("base64");

	private final String[] xsdNames;

	SoapDataType( String... xsdNames ) {
		this.xsdNames = xsdNames;
	}

	// type d'un nom de type XSD prédéfini ; les autres types prédéfinis sont du texte
	public static SoapDataType forXsdName( String name ) {
		// Scans the constants in declaration order and returns the first exact, case-sensitive
		// match. For example, unsignedInt gives LONG, while an unlisted name or null gives STRING.
		for (SoapDataType type : values()) {
			for (String xsdName : type.xsdNames) {
				if (xsdName.equals(name)) {
					return type;
				}
			}
		}
		return STRING;
	}
}
