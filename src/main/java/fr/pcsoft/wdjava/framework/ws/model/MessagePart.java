package fr.pcsoft.wdjava.framework.ws.model;

import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;

public class MessagePart implements WsNode
{
	private static final String message = decrypt(toChars(""));

	private Messages owner = null;

	private String text = "";

	private QualifiedName xmlDocument = null;

	public MessagePart( String text ) {
		this.text = (text == null ? "" : text);
	}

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
		if (result.length == 1) {
			result[0] = (char) (result[0] ^ (char) 102);
		}
		return result;
	}

	@Override
	public void release() {
		owner = null;
		text = null;
	}

	final void setOwner( Messages owner ) {
		this.owner = owner;
	}

	// Ne peut être renseigné qu'une seule fois
	final void setXmlDocument( QualifiedName document ) {
		Logger.logUnlessSilent(xmlDocument == null, message);

		if (xmlDocument == null) {
			xmlDocument = document;
		}
	}

	@Override
	public Definitions getDefinitions() {
		return owner.getDefinitions();
	}

	public final QualifiedName getXmlDocument() {
		return xmlDocument;
	}

	public final String getText() {
		return text;
	}

	public final Messages getOwner() {
		return owner;
	}

}
