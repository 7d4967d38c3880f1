package fr.pcsoft.wdjava.framework.charset;

public class ByteSequence {
	private final byte[] bytes;

	protected ByteSequence(byte[] bytes) {
		this.bytes = bytes;
	}

	public final int size() {
		return bytes.length;
	}

	/**
	 * Test si une liste d'octets commence par notre liste
	 * 
	 * @param pData
	 * @return
	 */
	public final boolean startsWith(byte[] pData) {
		boolean lReturn = false;
		if (pData != null && pData.length >= bytes.length) {
			for (int i = 0, l = bytes.length; i < l; i++) {
				if (bytes[i] != pData[i]) {
					// on sort avec un false;
					return lReturn;
				}
			}
			lReturn = true;
		}
		return lReturn;
	}

	public final byte[] copyBytes() {
		byte[] lByte = new byte[this.bytes.length];
		System.arraycopy(bytes, 0, lByte, 0, this.bytes.length);
		return lByte;
	}
}
