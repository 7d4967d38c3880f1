/*
 * Converts dp to pixels using the app density, rounded: 10 dp at density 1.5 gives 15, and 3 dp
 * gives 4.5, which rounds to 5.
 */
package fr.pcsoft.wdjava.framework.ihm.widget;

import fr.pcsoft.wdjava.framework.projet.WDAppManager;

/**
 * Utilitaires de l'interface.
 */
public final class IhmUtils
{
	private IhmUtils()
	{
	}

	/** Convertit une dimension de la fenêtre (pixels indépendants de la densité) en pixels de l'écran. */
	public static int convertirDimension(int nDimension)
	{
		return Math.round(nDimension * WDAppManager.getRessources().getDisplayMetrics().density);
	}
}
