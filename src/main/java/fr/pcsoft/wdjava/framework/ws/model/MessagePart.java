/*
 * One named part of a Message. It is linked to its owner and holds a type reference that is kept
 * only the first time it is set. Definitions are found through the owner.
 */
package fr.pcsoft.wdjava.framework.ws.model;

import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;

public class MessagePart implements WsNode
{
	/**
	 * Computed once when the class loads, by toChars and then decrypt. It is passed to
	 * Logger.logUnlessSilent together with the check that no type reference is set yet.
	 */
	private static final String message = decrypt(toChars(""));

	private Message owner = null;

	private String name = "";

	private QualifiedName typeReference = null;

	public MessagePart( String name ) {
		this.name = (name == null ? "" : name);
	}

	/**
	 * Each char is XORed in place with a key chosen by its index modulo 5, so the same five keys
	 * repeat. The result is interned.
	 */
	private static String decrypt( char[] chars ) {
		final int length = chars.length;
		char caractere;
		for (int iIndex = 0; length > iIndex; iIndex++) {
			caractere = chars[iIndex];
			int nkey;
			switch (iIndex % 5) {
				case 1:
					nkey = 78;
					break;
				case 2:
					nkey = 9;
					break;
				case 3:
					nkey = 24;
					break;
				case 0:
					nkey = 25;
					break;
				default:
					nkey = 102;
					break;
			}
			chars[iIndex] = (char) (caractere ^ nkey);
		}
		final String result = new String(chars);
		return result.intern();
	}

	private static char[] toChars( String source ) {
		final char[] result = source.toCharArray();
		// Only a one-character source gets this extra XOR before decrypt.
		if (result.length == 1) {
			result[0] = (char) (result[0] ^ (char) 102);
		}
		return result;
	}

	@Override
	public void release() {
		owner = null;
		name = null;
	}

	final void setOwner( Message owner ) {
		this.owner = owner;
	}

	// Ne peut être renseigné qu'une seule fois
	final void setTypeReference( QualifiedName reference ) {
		Logger.logUnlessSilent(typeReference == null, message);

		// Later calls keep the first reference and ignore the new one.
		if (typeReference == null) {
			typeReference = reference;
		}
	}

	@Override
	public Definitions getDefinitions() {
		// Needs an owner; parts made through Message.createPart always have one.
		return owner.getDefinitions();
	}

	public final QualifiedName getTypeReference() {
		return typeReference;
	}

	public final String getName() {
		return name;
	}

	public final Message getOwner() {
		return owner;
	}

}
