/*
 * Exception that keeps a source ApiLevel beside its message; an empty message is replaced by a
 * text WDMSG formats from a key built once at class load by xorDecode.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.android.ApiLevel;
import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Exception livée par un objet Windev.
 */
public class ContextException extends DetailedException {

	// Message par défaut si vide :
	private static final String defaultMessageKey = xorDecode( toXorChars("") );

	// Objet qui est à l'origine de l'exception (contexte)
	private ApiLevel source = null;

	public ContextException(ApiLevel _sourceException) {
		this("",_sourceException);
	}

	public ContextException(String _sMessageErreur, ApiLevel _sourceException) {
		// StringUtils.isEmpty decides the substitution, so the one-argument constructor, which
		// passes "", gets the formatted default.
		super(StringUtils.isEmpty(_sMessageErreur) ? WDMSG.formatNoArgMessage(defaultMessageKey) : _sMessageErreur);
		source = _sourceException;
	}

	private static String xorDecode( char[] _car ) {
		final int len = _car.length;
		char car;
		// Each char is XORed in place with a key picked by its index modulo 5; e.g. index 7 gives
		// 7 % 5 = 2, key 9.
		for( int i=0; len>i; i++ ) {
			car = _car[i];
			switch( i % 5 ) {
				case 0: car^= 31; break;
				case 1: car^= 63; break;
				case 2: car^= 9; break;
				case 3: car^= 74; break;
				default: car^= 93; break;
			}
			
			_car[i] = car;
		}
		return new String( _car ).intern();
	}

	private static char[] toXorChars( String str ) {
		char[] car = str.toCharArray();
		if( car.length == 1 ) {
			car[0] ^= 93;
		}
		return car;
	}	

	public final ApiLevel getSource() {
		return source;
	}
}
