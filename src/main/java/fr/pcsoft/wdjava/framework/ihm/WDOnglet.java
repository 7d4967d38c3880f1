/*
 * A tab field whose panels and titles are drawn by a TabsManager that reads the
 * ModeleDonneesOnglet. The field registers itself as the selection listener, so a panel change
 * runs the modification code. The value is read from and written to the TabsManager's selected
 * index, shifted to be 1-based. State changes are passed on to the fields held in champs.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.tabs.TabSelectionListener;
import fr.pcsoft.wdjava.framework.ihm.tabs.TabsManager;

/**
 * Champ onglet : ses volets défilent sous une barre de titres (tabs.TabsManager).
 * Valeur : numéro du volet affiché (à partir de 1) ; un changement de volet exécute le code de modification.
 */
public class WDOnglet extends Champ implements TabSelectionListener
{
	private final ModeleDonneesOnglet modele = new ModeleDonneesOnglet();
	private final WDConteneurManager champs = new WDConteneurManager();
	private TabsManager tabs = null;

	@Override
	protected View creerVue(Context context)
	{
		// Barre de titres de 48 dp, en haut
		tabs = new TabsManager(context, modele, (int) (48 * context.getResources().getDisplayMetrics().density), 0, null, null, null, null, null);
		// This registration is what routes panel changes to onSelectionVolet.
		tabs.addSelectionListener(this, 0);
		return tabs.getVue();
	}

	/** L'état du champ s'applique aux champs de ses volets. */
	@Override
	public void setEtat(int nEtat)
	{
		super.setEtat(nEtat);
		// The field's own state is set first, then EtatApplier is run over every field in champs.
		champs.parcourir(new EtatApplier(this, nEtat));
	}

	@Override
	public void onSelectionVolet(int index)
	{
		// The new index is not used here; the code reads it back through getValeur.
		if (bAppelPCodeActif)
			appelPCode(PCODE_MODIFICATION);
	}

	@Override
	protected void setValeurAffichee(String strValeur)
	{
		// Called only for its effect before tabs is used; tabs is null until creerVue has run.
		getVue();
		if (!strValeur.trim().isEmpty())
			tabs.selectTab(Integer.parseInt(strValeur.trim()) - 1, false);
	}

	@Override
	public WDObjet getValeur()
	{
		getVue();
		return new WDEntier(tabs.getSelectedIndex() + 1);
	}

	/** Volets du champ dans leur ordre ; seuls les volets visibles sont affichés (indices "vue"). */
	public static class ModeleDonneesOnglet
	{
		final ArrayList<WDVoletOnglet> volets = new ArrayList<WDVoletOnglet>();

		public WDVoletOnglet get(int nIndice)
		{
			return volets.get(nIndice);
		}

		public int getNbVolets()
		{
			return volets.size();
		}

		public int getNbVoletsVisibles()
		{
			int n = 0;
			for (WDVoletOnglet volet : volets) {
				if (volet._isVisible())
					n++;
			}
			return n;
		}

		/** Position affichée du volet d'indice nIndice, -1 s'il est caché. */
		public int convertIndexModelToView(int nIndice)
		{
			// Counts the visible panels before nIndice. For example, with panels [visible, hidden,
			// visible], index 2 gives 1 and index 1 gives -1.
			if (nIndice < 0 || nIndice >= volets.size() || !volets.get(nIndice)._isVisible())
				return -1;
			int n = 0;
			for (int i = 0; i < nIndice; i++) {
				if (volets.get(i)._isVisible())
					n++;
			}
			return n;
		}

		/** Indice du volet affiché à la position nPosition, -1 s'il n'y en a pas. */
		public int convertIndexViewToModel(int nPosition)
		{
			for (int i = 0; i < volets.size(); i++) {
				// Because of the short-circuit, nPosition counts down only on visible panels. With
				// [visible, hidden, visible], position 1 returns 2.
				if (volets.get(i)._isVisible() && nPosition-- == 0)
					return i;
			}
			return -1;
		}
	}
}
