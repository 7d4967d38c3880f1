/*
 * Derives a typeface in the requested style from the current one. Passing the style to setTypeface
 * as well lets bold or italic be faked where the family lacks them.
 */
package fr.pcsoft.wdjava.framework.ihm.view;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Application d'un style de police (Typeface.NORMAL, BOLD, ITALIC, BOLD_ITALIC) au texte d'une vue.
 */
public final class ViewHelper
{
	private ViewHelper()
	{
	}

	public static void applyStyle(TextView vue, int nStyle)
	{
		vue.setTypeface(Typeface.create(vue.getTypeface(), nStyle), nStyle);
	}
}
