/*
 * Runs each input through StringUtils.translate with slot 0 and then slot 1 of encodedStrings, the
 * reverse of the order in its sibling filters. The array is filled once at class load, through
 * toKeyChars and then decodeString.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

class UsSocialNumberFilter implements TextFormatter {
	final InputMask owner;

	private static final String[] encodedStrings = new String[] { decodeString( toKeyChars( "" ) ), decodeString( toKeyChars( "" ) ) };

	UsSocialNumberFilter( InputMask owner ) {
		this.owner = owner;
	}

	@Override
	public String format( String text, int caretPosition, TextInputControl control ) {
		return StringUtils.translate( text, encodedStrings[ 0 ], encodedStrings[ 1 ] );
	}

	/**
	 * Only a one-char key is XORed with 0x7C; other lengths are copied.
	 */
	private static char[] toKeyChars( String key ) {
		char[] result = key.toCharArray();
		if ( result.length == 1 ) {
			result[ 0 ] = (char)(result[ 0 ] ^ 0x7C);
		}
		return result;
	}

	/**
	 * Rewrites each char in place with an XOR key that repeats with the index mod 5, then returns
	 * the interned string.
	 */
	private static String decodeString( char[] chars ) {
		for ( int i = 0; chars.length > i; i++ ) {
			char  char1 = chars[ i ];
			int   m     = i % 5;
			char key;
			switch ( m ) {
				case 0: {
					key = 'i';
					break;
				}
				case 1: {
					key = '{';
					break;
				}
				case 2: {
					key = 'w';
					break;
				}
				case 3: {
					key = 'a';
					break;
				}
				default: {
					key = '|';
					break;
				}
			}
			chars[ i ] = (char)(key ^ char1);
		}
		return new String( chars ).intern();
	}

}
