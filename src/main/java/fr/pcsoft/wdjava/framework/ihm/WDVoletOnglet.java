/*
 * Holds one panel of a tab field: its label, title image, visibility and the view that holds its
 * fields. ModeleDonneesOnglet keeps these objects in order and turns their indices into display
 * positions.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Volet d'un champ onglet : libellé, image du titre, visibilité et vue qui contient ses champs.
 */
public class WDVoletOnglet
{
	/**
	 * Index among all panels, hidden ones included; display positions come from
	 * ModeleDonneesOnglet.convertIndexModelToView.
	 */
	private final int nIndice;
	private final String strLibelle;
	private final Drawable image;
	private final View panneau;
	/**
	 * Starts visible; the model counts only visible panels when it builds display positions.
	 */
	private boolean bVisible = true;

	WDVoletOnglet(WDOnglet onglet, int nIndice, String strLibelle, Drawable image, View panneau)
	{
		this.nIndice = nIndice;
		this.strLibelle = strLibelle;
		this.image = image;
		this.panneau = panneau;
	}

	public String _getLibelle()
	{
		return strLibelle;
	}

	public boolean _isVisible()
	{
		return bVisible;
	}

	/** Image du titre, null sans image. */
	public Drawable getDrawable()
	{
		return image;
	}

	/** Indice du volet parmi tous les volets du champ (à partir de 0). */
	public int getIndiceVolet()
	{
		return nIndice;
	}

	public View getPanel()
	{
		return panneau;
	}
}
