/*
 * Hashes byte arrays with the digest named at construction; an unknown name fails in the
 * constructor.
 */
package fr.pcsoft.wdjava.framework.charset;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class HashAlgorithm extends CryptoAlgorithm {
	private MessageDigest messageDigest = null;

	public HashAlgorithm(String algorithm) throws NoSuchAlgorithmException {
		super(algorithm);
		messageDigest = MessageDigest.getInstance(algorithm);
	}

	@Override
	public byte[] transform(byte[] data) {
		// Reset drops any earlier partial input, so each call hashes only data.
		messageDigest.reset();
		return messageDigest.digest(data);
	}
}
