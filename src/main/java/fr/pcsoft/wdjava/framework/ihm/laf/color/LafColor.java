/*
 * Converts the WLangage colour once, at construction, so getColor always returns the already
 * converted Android value.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.color;

import fr.pcsoft.wdjava.framework.ihm.color.ColorConverter;

/**
 * Couleur d'un style, donnée en couleur WLangage (0xBBGGRR).
 */
public class LafColor
{
	private final int couleur;

	public LafColor(int couleurWL)
	{
		couleur = ColorConverter.convert(couleurWL);
	}

	/** Couleur Android (ARGB). */
	public int getColor()
	{
		return couleur;
	}
}
