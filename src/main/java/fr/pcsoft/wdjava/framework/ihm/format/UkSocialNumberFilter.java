/*
 * Runs each input through StringUtils.translate with slot 1 and then slot 0 of encodedStrings. The
 * field initializer builds both strings at class load, through toKeyChars and then decodeString.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

class UkSocialNumberFilter implements TextFormatter {
	final InputMask owner;

	private static final String[] encodedStrings = new String[] { decodeString( toKeyChars( "" ) ), decodeString( toKeyChars( "" ) ) };

	UkSocialNumberFilter( InputMask owner ) {
		this.owner = owner;
	}

	@Override
	public String format( String text, int caretPosition, TextInputControl control ) {
		return StringUtils.translate( text, encodedStrings[ 1 ], encodedStrings[ 0 ] );
	}

	/**
	 * Only a one-char key is XORed with 0x13; other lengths are copied as they are.
	 */
	private static char[] toKeyChars( String key ) {
		char[] result = key.toCharArray();
		if ( result.length == 1 ) {
			result[ 0 ] = (char)(result[ 0 ] ^ 0x13);
		}
		return result;
	}

	/**
	 * Rewrites the array in place, each char XORed with a key taken from its index mod 5, and
	 * returns the interned string.
	 */
	private static String decodeString( char[] chars ) {
		for ( int i = 0; chars.length > i; i++ ) {
			char  char1  = chars[ i ];
			int   m      = i % 5;
			char key;
			switch ( m ) {
				case 0: {
					key = '\n';
					break;
				}
				case 1: {
					key = '\u0013';
					break;
				}
				case 2: {
					key = '\u001D';
					break;
				}
				case 3: {
					key = 'n';
					break;
				}
				default: {
					key = '\u0013';
					break;
				}
			}
			chars[ i ] = (char)(key ^ char1);
		}
		return new String( chars ).intern();
	}

}
