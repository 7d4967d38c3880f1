/*
 * Byte-buffer WL value whose array is never null: the constructors and razVariable fall back to an
 * empty array.
 */
package fr.pcsoft.wdjava.framework;

import java.nio.charset.StandardCharsets;

/**
 * Buffer : suite d'octets. Une chaîne y est rangée en UTF-8 et en est relue de même.
 */
public class WDBuffer extends WDObjet
{
	protected byte[] valeur = new byte[0];

	public WDBuffer()
	{
	}

	public WDBuffer(byte[] valeur)
	{
		// The given array is kept, not copied, so later changes made by the caller show through.
		this.valeur = valeur != null ? valeur : new byte[0];
	}

	@Override
	public String getString()
	{
		return new String(valeur, StandardCharsets.UTF_8);
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		// Returns the internal array itself, so writes into it change the buffer.
		return valeur;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = valeur.getValeur();
		// Another buffer's bytes are cloned so the two variables never share storage; any other
		// value is stored as the UTF-8 bytes of its text.
		this.valeur = v instanceof WDBuffer ? ((WDBuffer) v).valeur.clone() : v.getString().getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public void setValeur(String valeur)
	{
		this.valeur = (valeur != null ? valeur : "").getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public int getTypeVar()
	{
		return 28;
	}

	@Override
	public void razVariable()
	{
		valeur = new byte[0];
	}
}
