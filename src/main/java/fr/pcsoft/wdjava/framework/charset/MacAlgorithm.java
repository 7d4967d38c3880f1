/*
 * Computes keyed MACs of byte arrays. The public constructor obtains the named Mac and keys it
 * through setKey, and transform then uses whatever key setKey last installed.
 */
package fr.pcsoft.wdjava.framework.charset;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class MacAlgorithm extends CryptoAlgorithm {
	private Mac mac = null;
	private String key = null;
	private static final String emptyKeyMessage = decryptChars(prepareChars(""));

	private MacAlgorithm(String algorithm) throws NoSuchAlgorithmException {
		super(algorithm);
		mac = Mac.getInstance(algorithm);
	}

	public MacAlgorithm(String algorithm, String key) throws NoSuchAlgorithmException, InvalidKeyException {
		this(algorithm);
		setKey(key);
	}

	/**
	 * XORs each char in place with its own key pattern chosen by index modulo 5, then returns the
	 * interned string.
	 */
	private static String decryptChars(char[] cArray) {
		final int lLen = cArray.length;
		for (int i = 0; lLen > i; i++) {
			char c = cArray[i];
			int iXor = 44;
			switch (i % 5) {
				case 0:
					iXor = 110;
					break;
				case 1:
					iXor = 4;
					break;
				case 2:
					iXor = 15;
					break;
				case 3:
					iXor = 31;
					break;
			}
			cArray[i] = (char) (c ^ iXor);
		}
		return new String(cArray).intern();
	}

	private static char[] prepareChars(String s) {
		char[] lChars = s.toCharArray();
		if( lChars.length == 1 ) {
			lChars[0] = (char)(lChars[0] ^ 44);
		}
		return lChars;
	}

	/**
	 * Reinitializes the Mac only when no key is set yet or the key changes. An empty key is
	 * reported through WDErreurManager, and the key bytes come from
	 * ValueConverter.stringToBytesSystem.
	 */
	public void setKey(String key) throws InvalidKeyException {
		if( this.key == null || !key.equals(this.key) ) {
			if( key.equals("")) {
				WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(emptyKeyMessage));
			}
			this.key = key;
			mac.init(new SecretKeySpec(ValueConverter.stringToBytesSystem(key), getAlgorithm()));
		}
	}

	@Override
	public byte[] transform(byte[] data) {
		mac.reset();
		return mac.doFinal( data );
	}
}
