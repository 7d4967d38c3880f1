/*
 * WL string value held as a Java String. The setters keep it non-null by replacing null with "",
 * and numbers and booleans are stored as their text. Byte arrays and streams are decoded with the
 * charset named by getCharset, and getDonneeBinaire encodes back with the same one; a missing or
 * unknown name falls back to UTF-8. Numeric getters parse the text through ValueConverter.
 * Concatenation builds its result through creerWDChaineFromString, which subclasses override to
 * keep their own type.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.charset.LocaleCharsetMapper;
import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Chaîne WLanguage (Ansi ou Unicode selon le mode du projet).
 */
public class WDChaine extends WDObjet
{
	protected String valeur = "";

	public WDChaine()
	{
	}

	public WDChaine(char c)
	{
		valeur = String.valueOf(c);
	}

	public WDChaine(double pDouble)
	{
		// Reals are formatted by WDReel, the same path setValeur(double) takes.
		valeur = WDReel.formater(pDouble);
	}

	public WDChaine(int pInt)
	{
		valeur = String.valueOf(pInt);
	}

	public WDChaine(long pLong)
	{
		valeur = String.valueOf(pLong);
	}

	public WDChaine(WDObjet pWDObjet)
	{
		setValeur(pWDObjet);
	}

	public WDChaine(InputStream pInputStream)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		try
		{
			// Reads until read returns 0 or -1. All bytes are collected before decoding, so a
			// multi-byte character split across two 4096-byte chunks still decodes correctly.
			for (int n; (n = pInputStream.read(buf)) > 0;)
			{
				out.write(buf, 0, n);
			}
		}
		catch (IOException e)
		{
		}
		valeur = decoder(out.toByteArray(), getCharset());
	}

	public WDChaine(String pString)
	{
		setValeur(pString);
	}

	public WDChaine(boolean pBoolean)
	{
		valeur = pBoolean ? "1" : "0";
	}

	public WDChaine(byte[] buffer)
	{
		valeur = decoder(buffer, getCharset());
	}

	/** Type des chaînes du projet : 17 (Ansi) ou 16 (Unicode). */
	public static int getTypeChaineAnsiOuUnicode()
	{
		WDProjet projet = WDProjet.getInstance();
		// With no project instance the type is Unicode (16).
		return projet != null && projet.isModeAnsi() ? 17 : 16;
	}

	// Jeu de caractères nommé, ou UTF-8 s'il est absent ou inconnu
	static Charset charset(String nom)
	{
		try
		{
			// A null or empty name skips forName. An illegal or unsupported name throws an
			// unchecked exception that is caught here. Both cases end in UTF-8.
			if (nom != null && nom.length() > 0)
			{
				return Charset.forName(nom);
			}
		}
		catch (RuntimeException e)
		{
		}
		return StandardCharsets.UTF_8;
	}

	static String decoder(byte[] buffer, String nomCharset)
	{
		// A null buffer decodes to the empty string.
		return buffer == null ? "" : new String(buffer, charset(nomCharset));
	}

	protected WDChaine creerWDChaineFromBuffer(byte[] buffer)
	{
		return new WDChaine(buffer);
	}

	protected WDChaine creerWDChaineFromString(String pString)
	{
		return new WDChaine(pString);
	}

	/** Jeu de caractères des octets de la chaîne. */
	public String getCharset()
	{
		return LocaleCharsetMapper.getDefaultCharsetName();
	}

	@Override
	public int getTypeVar()
	{
		return getTypeChaineAnsiOuUnicode();
	}

	@Override
	public String getString()
	{
		return valeur;
	}

	public double atof()
	{
		return ValueConverter.parseDouble(valeur);
	}

	@Override
	public double getDouble()
	{
		return atof();
	}

	@Override
	public long getLong()
	{
		double d = atof();
		// Below 1e15 in magnitude, whole numbers are exact in a double, so the value is truncated
		// toward zero, e.g. "12.9" gives 12. Larger values are parsed again as a long so digits
		// beyond double precision are not lost.
		return Math.abs(d) < 1e15 ? (long) d : ValueConverter.parseLong(valeur);
	}

	@Override
	public boolean getBoolean()
	{
		return chaineVersBooleen(valeur);
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		// Encodes with the same charset the byte constructors decode with, so text the charset can
		// represent survives a round trip through bytes.
		return valeur.getBytes(charset(getCharset()));
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		setValeur(valeur.getString());
	}

	@Override
	public void setValeur(String valeur)
	{
		// The other setters all end here, which keeps valeur non-null.
		this.valeur = valeur != null ? valeur : "";
	}

	@Override
	public void setValeur(int valeur)
	{
		setValeur(String.valueOf(valeur));
	}

	@Override
	public void setValeur(long valeur)
	{
		setValeur(String.valueOf(valeur));
	}

	@Override
	public void setValeur(double valeur)
	{
		setValeur(WDReel.formater(valeur));
	}

	@Override
	public void setValeur(boolean valeur)
	{
		setValeur(valeur ? "1" : "0");
	}

	/** Concaténation. */
	@Override
	public WDObjet opPlus(WDObjet o)
	{
		// The factory keeps the receiver's type, e.g. a WDChaineA plus anything gives a WDChaineA.
		return creerWDChaineFromString(valeur + o.getString());
	}

	@Override
	public boolean isChaine()
	{
		return true;
	}

	@Override
	public void razVariable()
	{
		valeur = "";
	}
}
