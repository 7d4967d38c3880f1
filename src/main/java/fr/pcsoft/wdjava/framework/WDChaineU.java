/*
 * A string value type that keeps every constructor of WDChaine, overrides its two factory methods
 * to build this subtype, and reports its own charset and type code 16.
 */
package fr.pcsoft.wdjava.framework;

import java.io.InputStream;

public class WDChaineU extends WDChaine {

	/**
	 * Built once at class load by passing the literal through toMaskedChars and then unmask.
	 */
	public static final String CHARSET_UNICODE = unmask(toMaskedChars(""));

	public WDChaineU() {
		super();
	}

	public WDChaineU(char c) {
		super(c);
	}

	public WDChaineU(double pDouble) {
		super(pDouble);
	}

	public WDChaineU(int pInt) {
		super(pInt);
	}

	public WDChaineU(long pLong) {
		super(pLong);
	}

	public WDChaineU(WDObjet pWDObjet) {
		super(pWDObjet);
	}

	public WDChaineU(InputStream pInputStream) {
		super(pInputStream);
	}

	public WDChaineU(String pString) {
		super(pString);
	}

	public WDChaineU(boolean pBoolean) {
		super(pBoolean);
	}

	public WDChaineU(byte[] buffer) {
		super(buffer);
	}

	@Override
	protected WDChaine creerWDChaineFromBuffer(byte[] buffer) {
		return new WDChaineU(buffer);
	}

	@Override
	protected WDChaine creerWDChaineFromString(String pString) {
		return new WDChaineU(pString);
	}

	@Override
	public String getCharset() {
		return CHARSET_UNICODE;
	}

	@Override
	public int getTypeVar() {
		return 16;
	}

	/**
	 * XORs each char in place with a key picked by index mod 5; index 7 gives 7 % 5 = 2, so key
	 * 24. The result is interned.
	 */
	private static String unmask(char[] pData) {
		for (int i = 0, s = pData.length; s > i; i++) {
			pData[i] ^= ((i % 5) == 0) ? 110 : ((i % 5) == 1) ? 8
					: ((i % 5) == 2) ? 24 : ((i % 5) == 3) ? 26 : 107;
		}
		return new String(pData).intern();
	}

	private static char[] toMaskedChars(String s) {
		char[] tab = s.toCharArray();
		// Only a one-char array is XORed with 107; other lengths are returned unchanged.
		if (tab.length == 1) {
			// On va modifier le tableau
			tab[0] ^= 107;
		}
		return tab;
	}
}
