/*
 * Ansi variant of WDChaine. It reports the Ansi type whatever the project mode, and overrides both
 * factories so that concatenation results stay Ansi.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Chaîne Ansi.
 */
public class WDChaineA extends WDChaine
{
	public WDChaineA()
	{
	}

	public WDChaineA(String pString)
	{
		super(pString);
	}

	public WDChaineA(WDObjet pWDObjet)
	{
		super(pWDObjet);
	}

	@Override
	protected WDChaine creerWDChaineFromBuffer(byte[] buffer)
	{
		// The bytes are decoded here and the text is passed on, because WDChaineA has no
		// byte-array constructor.
		return new WDChaineA(decoder(buffer, getCharset()));
	}

	@Override
	protected WDChaine creerWDChaineFromString(String pString)
	{
		return new WDChaineA(pString);
	}

	@Override
	public int getTypeVar()
	{
		return 17;
	}
}
