/*
 * Thin helpers for reaching the root view and for applying text alignment codes.
 */
package fr.pcsoft.wdjava.framework.ihm.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Utilitaires sur les vues.
 */
public final class ViewUtils
{
	private ViewUtils()
	{
	}

	/** Vue racine de la hiérarchie qui contient la vue. */
	public static View getVueRacine(View vue)
	{
		return vue.getRootView();
	}

	/** Cadrage horizontal du texte : 0 à gauche, 1 centré, 2 à droite. */
	public static void setAlignementHorizontal(TextView vue, int nCadrage)
	{
		// Codes outside 0..2 map to -1 and leave the gravity untouched.
		int gravite = nCadrage == 0 ? Gravity.LEFT : nCadrage == 1 ? Gravity.CENTER_HORIZONTAL : nCadrage == 2 ? Gravity.RIGHT : -1;
		// The vertical bits of the current gravity are kept, so changing the horizontal alignment
		// of text aligned to the bottom keeps it at the bottom.
		if (gravite != -1)
			vue.setGravity((vue.getGravity() & Gravity.VERTICAL_GRAVITY_MASK) | gravite);
	}

	/** Cadrage vertical du texte : 0 en haut, 1 centré, 2 en bas. */
	public static void setAlignementVertical(TextView vue, int nCadrage)
	{
		int gravite = nCadrage == 0 ? Gravity.TOP : nCadrage == 1 ? Gravity.CENTER_VERTICAL : nCadrage == 2 ? Gravity.BOTTOM : -1;
		// In the same way, the horizontal bits are kept when only the vertical alignment changes.
		if (gravite != -1)
			vue.setGravity((vue.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) | gravite);
	}
}
