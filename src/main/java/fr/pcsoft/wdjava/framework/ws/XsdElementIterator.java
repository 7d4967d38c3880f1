/*
 * Walks an XsdElementCollection through the generic collection traversal and adds a check on the
 * loop variable. The variable must be a WDWSEntiteXSD. If it is bound to another element type, it
 * is moved to the collection's document and element type and given a freshly initialized node
 * before the walk.
 */
package fr.pcsoft.wdjava.framework.ws;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.collection.ElementCollection;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.pourtout.collection.ParcoursCollection;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

class XsdElementIterator
		extends ParcoursCollection
{
	private static final String message = decrypt(toChars(""));

	/**
	 * Kept apart from the base source so the owner's document and element type can be reached.
	 */
	final XsdElementCollection collection;

	XsdElementIterator( XsdElementCollection xsdElementCollection, ElementCollection source, WDObjet variable,
	                    WDObjet debut, WDObjet fin, boolean croissant, boolean base1 ) {
		super(source, variable, debut, fin, croissant, base1);
		this.collection = xsdElementCollection;
	}

	private static String decrypt( char[] chars ) {
		final int length = chars.length;
		char caractere;
		for (int iIndex = 0; length > iIndex; iIndex++) {
			caractere = chars[iIndex];
			int nkey;
			switch (iIndex % 5) {
				case 1:
					nkey = 15;
					break;
				case 2:
					nkey = 50;
					break;
				case 3:
					nkey = 44;
					break;
				case 0:
					nkey = 124;
					break;
				default:
					nkey = 31;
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
			result[0] = (char) (result[0] ^ (char) 31);
		}
		return result;
	}

	/**
	 * The base check runs first; a variable that is not an XSD entity wrapper raises an error
	 * naming its type.
	 */
	@Override
	protected void checkVariable() {
		super.checkVariable();
		final WDWSEntiteXSD theNode = variable.checkType(WDWSEntiteXSD.class);

		if (theNode == null) {
			WDErreurManager.lancerErreur(WDMSG.formatAlternateMessageTwoArgs(message, variable.getNomType(), ValueConverter.getMessageForCode(2005)));
		}
		else {
			// La variable de parcours est réinitialisée sur le type d'élément de la collection
			if (theNode.getEntiteXSD() != collection.elementType) {
				theNode.document = collection.owner.document;
				theNode.entite = collection.elementType;
				// The old node is released and cleared before initialize runs against the new
				// element type.
				theNode.node.release();
				theNode.node = null;
				theNode.initialize();
			}
		}

	}
}
