/*
 * Converts WLangage colours to opaque Android colours by swapping the red and blue bytes.
 */
package fr.pcsoft.wdjava.framework.ihm.color;

/**
 * Conversion des couleurs WLangage (0xBBGGRR) en couleurs Android (0xAARRGGBB).
 */
public final class ColorConverter
{
	private ColorConverter()
	{
	}

	/** Couleur Android opaque correspondant à la couleur WLangage. */
	public static int convert(int couleurWL)
	{
		// Example: 0x0000FF gives 0xFFFF0000. Bits above the low 24 are dropped, and alpha is
		// always 0xFF.
		return 0xFF000000 | ((couleurWL & 0xFF) << 16) | (couleurWL & 0xFF00) | ((couleurWL >> 16) & 0xFF);
	}
}
