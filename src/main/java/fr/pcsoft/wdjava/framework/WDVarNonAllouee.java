/*
 * Provides one shared placeholder variable. Taking its reference proxy reports an error and yields
 * null, and releasing it does nothing.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.variable.WDAbstractVariable;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class WDVarNonAllouee extends WDAbstractVariable {
	private static final String errorMessage=xorToString(xorToChars(""));
	
	/**
	 * The single shared instance. The private constructor stops any other instance from being
	 * created.
	 */
	public static WDVarNonAllouee ref=new WDVarNonAllouee();


	private WDVarNonAllouee() {
	}

	private static String xorToString(char[] val) {
		for (int j = 0, i = val.length; i > j; ++j) {
			val[j] = (char) (val[j] ^ (j % 5 == 0 ? 0x10 : (j % 5 == 1 ? 0x66 : (j % 5 == 2 ? 0x5a : (j % 5 == 3 ? 0x25 : 0x03)))));
		}
		return new String(val).intern();
	}

	private static char[] xorToChars(String val) {
		char[] stringChars = val.toCharArray();
		if (stringChars.length == 1) stringChars[0] = (char) (stringChars[0] ^ 0x03);
		return stringChars;
	}

	@Override
	public WDObjet getRefProxy() {
		// The message is passed as a one-element array, and null is returned only if the error
		// call comes back.
		WDErreurManager.lancerErreur(new String[]{WDMSG.formatNoArgMessage(errorMessage)});
		return null;
	}

	@Override
	public void release()
	{
	}

}
