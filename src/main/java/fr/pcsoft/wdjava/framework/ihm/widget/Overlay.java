/*
 * Base for drawings placed over a view. dessinerFond paints a half-transparent black rounded
 * rectangle with a 5 dp corner radius.
 */
package fr.pcsoft.wdjava.framework.ihm.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Élément dessiné par-dessus une vue, sur un fond arrondi semi-transparent.
 */
public abstract class Overlay
{
	private final Paint fond = new Paint(Paint.ANTI_ALIAS_FLAG);

	protected Overlay()
	{
		fond.setColor(0x80000000);
	}

	protected final void dessinerFond(Canvas canvas, int x, int y, int nLargeur, int nHauteur)
	{
		// The radius is recomputed in pixels on each call; for example, it is 10 px at density 2.
		float rayon = IhmUtils.convertirDimension(5);
		canvas.drawRoundRect(new RectF(x, y, x + nLargeur, y + nHauteur), rayon, rayon, fond);
	}
}
