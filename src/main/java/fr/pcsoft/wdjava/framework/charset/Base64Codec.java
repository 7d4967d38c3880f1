/*
 * Codec whose byte methods forward to StringUtils: encoding uses the standard Base64 alphabet, and
 * decoding uses the MIME decoder, which also accepts line-broken input.
 */
package fr.pcsoft.wdjava.framework.charset;

import java.io.File;

class Base64Codec extends Codec
{

	@Override
	public void encodeFile(File pFileSrc, File pFileDest ) throws Exception
	{
	}

	@Override
	public byte[] encode( byte[] pData ) throws Exception
	{
		return StringUtils.encodeBytes(pData);
	}

	@Override
	public void decodeFile( File pFileSrc, File pFileDest ) throws Exception
	{
	}

	@Override
	public byte[] decode( byte[] pData ) throws Exception
	{
		return StringUtils.decodeBytes(pData);
	}
}
