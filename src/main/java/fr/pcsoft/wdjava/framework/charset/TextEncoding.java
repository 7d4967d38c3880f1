/*
 * Lists five fixed text encodings, each a name plus the byte-order-mark bytes held by
 * ByteSequence. fromName picks one by name, getBom hands out a copy of the marker bytes, and
 * matchesBom tells whether a buffer begins with them.
 */
package fr.pcsoft.wdjava.framework.charset;

/**
 * Encodage des fichiers texte (en premier octets (BOM - Byte Ordering Mark))
 * 
 */
public final class TextEncoding extends ByteSequence {
	/**
	 * Holds the largest BOM length over all constants, raised by each constructor call. It must
	 * stay declared above the constants: static initializers run in order, so a later = 0 would
	 * erase the values.
	 */
	private static int maxLength = 0;
	private final String name;

	/**
	 * XORs each char in place with a key chosen by its index modulo 5 and interns the result.
	 */
	private static String decryptChars(char[] cArray) {
		final int lLen = cArray.length;
		for (int i = 0; lLen > i; i++) {
			char c = cArray[i];
			int iXor = 116;
			switch (i % 5) {
				case 0:
					iXor = 85;
					break;
				case 1:
					iXor = 6;
					break;
				case 2:
					iXor = 63;
					break;
				case 3:
					iXor = 36;
					break;
			}
			cArray[i] = (char) (c ^ iXor);
		}
		return new String(cArray).intern();
	}

	private static char[] prepareChars(String s) {
		char[] lChars = s.toCharArray();
		if( lChars.length == 1 ) {
			lChars[0] = (char)(lChars[0] ^ 116);
		}
		return lChars;
	}

	public static final TextEncoding UTF_8 = new TextEncoding(new byte[] {}, decryptChars(prepareChars("")));
	public static final TextEncoding UTF_16_LE = new TextEncoding(new byte[] {}, decryptChars(prepareChars("")));

	public static final TextEncoding UTF_16_BE = new TextEncoding(new byte[] { (byte) 0xFE, (byte) 0xFF }, decryptChars(prepareChars("")));
	public static final TextEncoding UTF_32_LE = new TextEncoding(new byte[] {}, decryptChars(prepareChars("")));
	public static final TextEncoding UTF_32_BE = new TextEncoding(new byte[] {}, decryptChars(prepareChars("")));

	/**
	 * Uppercases pName and tests the five names in order, returning the first equal constant or
	 * null; a null pName fails at toUpperCase.
	 */
	public static final TextEncoding fromName(String pName) {
		final String lUpper = pName.toUpperCase();
		if (lUpper.equals(UTF_8.name)) {
			return UTF_8;
		} else if (lUpper.equals(UTF_16_BE.name)) {
			return UTF_16_BE;
		} else if (lUpper.equals(UTF_16_LE.name)) {
			return UTF_16_LE;
		} else if( lUpper.equals(UTF_32_BE.name)) {
			return UTF_32_BE;
		} else if( lUpper.equals(UTF_32_LE.name)) {
			return UTF_32_LE;
		}
		return null;
	}

	public static final int getMaxLength() {
		return maxLength;
	}

	private TextEncoding(byte[] pBytes, String pName) {
		super(pBytes);
		TextEncoding.maxLength = Math.max(TextEncoding.maxLength, pBytes.length);
		this.name = pName;

	}

	public final String getName() {
		return name;
	}

	public final byte[] getBom() {
		return copyBytes();
	}

	public final int getBomLength() {
		return size();
	}

	// Un encodage sans BOM n'en reconnaît aucun
	public final boolean matchesBom(byte[] pData) {
		// An empty sequence would match any non-null buffer through startsWith, so size() > 0 is
		// what rules it out.
		return size() > 0 && startsWith(pData);
	}

	@Override
	public final String toString() {
		return getName();
	}
}
