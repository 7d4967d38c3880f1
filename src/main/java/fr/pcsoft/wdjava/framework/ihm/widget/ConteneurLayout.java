/*
 * Absolute-position container whose placer converts window coordinates and sizes from dp to screen
 * pixels before setting the layout params.
 */
package fr.pcsoft.wdjava.framework.ihm.widget;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

/**
 * Conteneur qui place ses vues à la position et à la taille données par la description des champs.
 */
@SuppressWarnings("deprecation")
public class ConteneurLayout extends AbsoluteLayout
{
	public ConteneurLayout(Context context)
	{
		super(context);
	}

	/** Place la vue (dimensions de la fenêtre, converties en pixels de l'écran). */
	public static void placer(View vue, int x, int y, int nLargeur, int nHauteur)
	{
		// AbsoluteLayout.LayoutParams takes the width and height before x and y. At density 1.5, a
		// 100 dp width becomes 150 px.
		vue.setLayoutParams(new AbsoluteLayout.LayoutParams(IhmUtils.convertirDimension(nLargeur), IhmUtils.convertirDimension(nHauteur),
				IhmUtils.convertirDimension(x), IhmUtils.convertirDimension(y)));
	}
}
