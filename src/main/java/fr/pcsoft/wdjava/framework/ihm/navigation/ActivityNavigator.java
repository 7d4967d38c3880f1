/*
 * Static helpers for going back, converting dp to pixels, and reading or forcing the screen
 * orientation. Orientation uses the WLangage codes 1 (portrait) and 2 (landscape).
 */
package fr.pcsoft.wdjava.framework.ihm.navigation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import fr.pcsoft.wdjava.framework.ihm.widget.IhmUtils;

/**
 * Navigation entre activités et orientation de l'écran.
 */
public final class ActivityNavigator
{
	/** Orientations WLangage : 1 verticale, 2 horizontale (0 : libre). */
	private static final int ORIENTATION_VERTICALE = 1;
	private static final int ORIENTATION_HORIZONTALE = 2;

	private ActivityNavigator()
	{
	}

	/** Retour à l'activité précédente, comme par la touche Retour. */
	public static void navigateBack(Activity activite)
	{
		if (activite != null)
			activite.onBackPressed();
	}

	/** Dimension en pixels de l'écran pour une dimension en pixels indépendants de la densité. */
	public static int toPixels(int nDimension)
	{
		return IhmUtils.convertirDimension(nDimension);
	}

	/** Orientation actuelle de l'activité. */
	public static int getOrientation(Activity activite)
	{
		// Every configuration other than landscape reports 1, including an undefined or square
		// orientation.
		return activite.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ORIENTATION_HORIZONTALE : ORIENTATION_VERTICALE;
	}

	/** Impose l'orientation (libre pour une autre valeur) et renvoie l'orientation actuelle. */
	public static int setOrientation(Activity activite, int nOrientation)
	{
		// Any code other than 1 or 2, for example 0, removes the lock with
		// SCREEN_ORIENTATION_UNSPECIFIED.
		activite.setRequestedOrientation(nOrientation == ORIENTATION_VERTICALE ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				: nOrientation == ORIENTATION_HORIZONTALE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		// The returned value reads the current configuration, which the request need not have
		// changed yet, so it can still report the previous orientation.
		return getOrientation(activite);
	}
}
