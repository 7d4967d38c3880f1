/*
 * Holds an algorithm name for subclasses that turn input bytes into output bytes.
 */
package fr.pcsoft.wdjava.framework.charset;

abstract class CryptoAlgorithm {
	protected String algorithm = "";

	public CryptoAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public abstract byte[] transform(byte[] data);
}
