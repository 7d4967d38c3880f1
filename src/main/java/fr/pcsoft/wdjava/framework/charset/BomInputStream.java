/*
 * Pushback stream that peeks at the first bytes, records the encoding their byte order mark
 * reveals, and pushes back everything after the mark. Call detectBom before any other read, then
 * call getEncoding, which is null until then or when no mark was found.
 */
package fr.pcsoft.wdjava.framework.charset;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Flux qui reconnaît et saute le BOM en tête des données.
 */
class BomInputStream extends PushbackInputStream
{
	private TextEncoding encoding = null;

	BomInputStream(InputStream in)
	{
		// PushbackInputStream needs a buffer of at least one byte, and this one must hold every
		// byte detectBom may push back.
		super(in, Math.max(1, TextEncoding.getMaxLength()));
	}

	/**
	 * Lit le début du flux, retient l'encodage de son BOM et remet dans le flux les octets qui le suivent.
	 */
	void detectBom() throws IOException
	{
		final byte[] debut = new byte[TextEncoding.getMaxLength()];
		int lu = 0;
		// Reads repeatedly because one read may return fewer bytes; the loop stops at end of
		// stream or once the buffer is full.
		for (int n; lu < debut.length && (n = read(debut, lu, debut.length - lu)) > 0; )
		{
			lu += n;
		}
		final byte[] donnees = new byte[lu];
		System.arraycopy(debut, 0, donnees, 0, lu);
		encoding = FileUtil.detectEncoding(donnees);
		final int tailleBom = encoding != null ? encoding.getBomLength() : 0;
		unread(donnees, tailleBom, lu - tailleBom);
	}

	TextEncoding getEncoding()
	{
		return encoding;
	}
}
