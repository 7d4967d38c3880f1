/*
 * Wraps xsd:string text, and toString returns it unchanged, null included.
 */
package fr.pcsoft.wdjava.framework.ws.soap;

// valeur xsd:string d'un message
public final class StringValue
{
	private final String text;

	public StringValue( String text ) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
