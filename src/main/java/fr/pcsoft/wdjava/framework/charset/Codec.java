/*
 * Declares encoding and decoding, both for byte arrays that return the result and from a source
 * file to a destination file; any call may throw.
 */
package fr.pcsoft.wdjava.framework.charset;

import java.io.File;

/**
 * Classe abstraite d'encodage/décodage de données
 * 
 */
abstract class Codec
{
	public abstract void encodeFile(File pFileSrc, File pFileDest) throws Exception;

	public abstract byte[] encode(byte[] pData) throws Exception;

	public abstract void decodeFile(File pFileSrc, File pFileDest) throws Exception;

	public abstract byte[] decode(byte[] pData) throws Exception;
}
