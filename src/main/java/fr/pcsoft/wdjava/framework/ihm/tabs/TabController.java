/*
 * Contract that a tab bar reads from its owner: the tab model, the current selection, the tab
 * height and both backgrounds, plus an ordered list of selection listeners.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.framework.ihm.WDOnglet;

/**
 * Etat d'un champ onglet tel que l'affichent ses barres d'onglets (TabScrollView) : volets, sélection et apparence.
 */
public interface TabController {
	/**
	 * In TabsManager, the model converts between model indices and the positions of the visible
	 * tabs.
	 */
	public WDOnglet.ModeleDonneesOnglet getModel();

	public int getSelectedIndex();

	/**
	 * Sélectionne le volet d'indice index ; bUtilisateur : sélection faite par l'utilisateur.
	 */
	public void selectTab(int index, boolean bUtilisateur);

	public int getTabHeight();

	public Drawable getSelectedBackground();

	public Drawable getUnselectedBackground();

	/**
	 * Abonne listener aux changements de volet, au rang position parmi les abonnés.
	 */
	public void addSelectionListener(TabSelectionListener listener, int position);

	public void removeSelectionListener(TabSelectionListener listener);
}
