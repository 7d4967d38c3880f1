/*
 * Exception bound to the WDObjet that raised it, whose text is produced on demand by buildMessage,
 * since the constructor gives DetailedException an empty message. A table of twenty templates is
 * built once at class load through toXorChars then xorDecode. buildMessage picks a template by
 * error code and fills it through WDMSG with the object's name, type name or string value, or with
 * the text ValueConverter supplies for the code.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.ihm.NamedElement;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Exception livée par un objet Windev.
 */
public class WDObjetException extends DetailedException {

	/**
	 * Indexed by position, not by error code; the trailing numbers mark positions, and
	 * buildMessage reaches entries by fixed indices such as 7 for the logger and 8 for type-level
	 * messages.
	 */
	private static final String[] messageTemplates = {
			xorDecode(toXorChars("")), // 0
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), // 3
			xorDecode(toXorChars("")), // 4
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), // 7
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), // 9
			xorDecode(toXorChars("")),// 10
			xorDecode(toXorChars("")),// 11
			xorDecode(toXorChars("")),// 12
			xorDecode(toXorChars("")), // 13
			xorDecode(toXorChars("")),// 14
			xorDecode(toXorChars(""))// 15
			, xorDecode(toXorChars("")) // 16
			, xorDecode(toXorChars("")) // 17
			, xorDecode(toXorChars("")) // 18
			, xorDecode(toXorChars("")) // 19
	};

	// Objet qui est à l'origine de la création de l'exception
	private WDObjet wdObjet = null;

	/**
	 * The object may be null; buildMessage then returns an empty string.
	 */
	public WDObjetException(WDObjet objet) {
		super("");
		wdObjet = objet;
	}

	private static String xorDecode( char[] chars ) {
		final int len = chars.length;
		char car;
		// The key cycles every five positions through 3, 122, 71, 41, 50; e.g. index 6 gives 6 % 5
		// = 1, key 122. The passed array is overwritten and the result interned.
		for( int i = 0; len > i; i++ ) {
			car = chars[i];
			switch( i % 5 ) {
			case 0:
				car ^= 3;
				break;
			case 1:
				car ^= 122;
				break;
			case 2:
				car ^= 71;
				break;
			case 3:
				car ^= 41;
				break;
			default:
				car ^= 50;
				break;
			}

			chars[i] = car;
		}
		return new String( chars ).intern();
	}

	private static char[] toXorChars( String str ) {
		char[] car = str.toCharArray();
		// Only a one-char input gets this extra XOR, so its single char ends up XORed with both 50
		// and xorDecode's index-0 key 3.
		if( car.length == 1 ) {
			car[0] ^= 50;
		}
		return car;
	}

	public String buildMessage( int code ) {
		// Hands the logger whether an object is attached, with template 7, before any formatting.
		Logger.logUnlessSilent( wdObjet != null, messageTemplates[7] );

		String sResult;
		if( wdObjet == null ) {
			sResult = "";
		} else if( code >= 1000 && code < 2000 ) {
			// Codes d'erreur propres aux objets
			if( !wdObjet.isObjetAPCode() ) {
				// Objects for which isObjetAPCode is false get one type-level message for every
				// code from 1000 to 1999, so the code itself is ignored here.
				sResult = WDMSG.formatAlternateMessageTwoArgs( messageTemplates[8], wdObjet.getNomType(), WDMSG.formatBuildMessage( messageTemplates[2] ) );
			} else {
				// Each case picks a template and its inputs, the name coming from a cast to
				// NamedElement; e.g. 1019 falls through to 1011 and fills template 5 with name and
				// type name.
				switch( code ) {
				case 1000:
					sResult = WDMSG.formatMessageOneArg( messageTemplates[10], wdObjet.getString() );
					break;
				case 1001:
					sResult = WDMSG.formatAlternateMessageTwoArgs( messageTemplates[1], ((NamedElement)wdObjet)._getNom(), WDMSG.formatBuildMessage( messageTemplates[17] ) );
					break;
				case 1004:
					sResult = WDMSG.formatMessageOneArg( messageTemplates[11], ((NamedElement)wdObjet)._getNom() ) + "\n" + WDMSG.formatMessageOneArg( messageTemplates[9], wdObjet.getNomType() );
					break;
				case 1005:
					sResult = WDMSG.formatMessageOneArg( messageTemplates[16], ((NamedElement)wdObjet)._getNom() );
					break;
				case 1007:
					sResult = WDMSG.formatAlternateMessageTwoArgs( messageTemplates[1], ((NamedElement)wdObjet)._getNom(), WDMSG.formatBuildMessage( messageTemplates[15] ) );
					break;
				case 1008:
					sResult = WDMSG.formatMessageOneArg( messageTemplates[0], ((NamedElement)wdObjet)._getNom() );
					break;
				case 1010:
					sResult = WDMSG.formatAlternateMessageTwoArgs( messageTemplates[1], ((NamedElement)wdObjet)._getNom(), WDMSG.formatBuildMessage( messageTemplates[14] ) );
					break;
				case 1011:
				case 1019:
				case 1020:
					sResult = WDMSG.formatAlternateMessageTwoArgs( messageTemplates[5], ((NamedElement)wdObjet)._getNom(), wdObjet.getNomType() );
					break;
				case 1012:
					sResult = WDMSG.formatAlternateMessageTwoArgs( messageTemplates[1], ((NamedElement)wdObjet)._getNom(), WDMSG.formatBuildMessage( messageTemplates[18] ) );
					break;
				case 1014:
					sResult = WDMSG.formatAlternateMessageTwoArgs( messageTemplates[3], ((NamedElement)wdObjet)._getNom(), wdObjet.getNomType() );
					break;
				case 1015:
					sResult = WDMSG.formatAlternateMessageTwoArgs( messageTemplates[19], ((NamedElement)wdObjet)._getNom(), wdObjet.getNomType() );
					break;
				case 1016:
					sResult = WDMSG.formatAlternateMessageTwoArgs( messageTemplates[6], ((NamedElement)wdObjet)._getNom(), wdObjet.getNomType() );
					break;
				case 1017:
					sResult = WDMSG.formatAlternateMessageTwoArgs( messageTemplates[13], ((NamedElement)wdObjet)._getNom(), WDMSG.formatBuildMessage( messageTemplates[12] ) );
					break;
				case 1018:
					sResult = WDMSG.formatAlternateMessageTwoArgs( messageTemplates[4], ((NamedElement)wdObjet)._getNom(), wdObjet.getNomType() );
					break;
				default:
					// In-range codes without their own case, such as 1003, reuse template 1 with
					// the name and ValueConverter's text for the code.
					sResult = WDMSG.formatAlternateMessageTwoArgs( messageTemplates[1], ((NamedElement)wdObjet)._getNom(), ValueConverter.getMessageForCode( code ) );
					break;
				}
			}
		} else {
			// Codes outside 1000 to 1999, e.g. 2500 or a negative one, use template 8 with the
			// type name and ValueConverter's text, whatever isObjetAPCode returns.
			sResult = WDMSG.formatAlternateMessageTwoArgs( messageTemplates[8], wdObjet.getNomType(), ValueConverter.getMessageForCode( code ) );
		}
		return sResult;
	}

}
