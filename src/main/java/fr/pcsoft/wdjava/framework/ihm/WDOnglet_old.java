/*
 * Tab field built on TabHostImpl, with TabChangeListener notified of tab changes.
 * setValeurAffichee raises bIgnorerChangement around its own tab switch, so that programmatic
 * change can be told apart from a user change. The value is the TabHost's current tab plus one,
 * and StyleOnglets holds the colour and font applied to tab titles.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.color.ColorConverter;

/**
 * Champ onglet de l'ancien modèle : onglets d'un TabHost (TabHostImpl). Valeur : numéro de l'onglet affiché (à partir
 * de 1) ; un changement d'onglet par l'utilisateur exécute le code de modification du champ et celui de l'élément lié.
 */
public class WDOnglet_old extends Champ
{
	// Vrai pendant les changements d'onglet faits par programmation
	boolean bIgnorerChangement = false;
	WDObjet elementLie = null;
	final StyleOnglets styleOnglets = new StyleOnglets();
	private boolean bModifie = false;
	private TabHostImpl tabHost = null;

	@Override
	protected View creerVue(Context context)
	{
		tabHost = new TabHostImpl(this, context);
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		return tabHost;
	}

	public void setModifie(boolean bModifie)
	{
		this.bModifie = bModifie;
	}

	@Override
	protected void setValeurAffichee(String strValeur)
	{
		getVue();
		if (strValeur.trim().isEmpty())
			return;
		// The flag is cleared in finally, so a failed parse or tab switch never leaves changes
		// ignored for good.
		bIgnorerChangement = true;
		try {
			// "1" shows the first tab, at index 0.
			tabHost.setCurrentTab(Integer.parseInt(strValeur.trim()) - 1);
		}
		finally {
			bIgnorerChangement = false;
		}
	}

	@Override
	public WDObjet getValeur()
	{
		getVue();
		return new WDEntier(tabHost.getCurrentTab() + 1);
	}

	static final class StyleOnglets
	{
		int nCouleur = -1;
		Police police = null;

		void appliquer(TextView titre)
		{
			// -1 and null leave the title's default colour and font.
			if (nCouleur != -1)
				titre.setTextColor(ColorConverter.convert(nCouleur));
			if (police != null)
				police.appliquer(titre);
		}
	}
}
