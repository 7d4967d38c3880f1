/*
 * A label field that shows its text in a TextView and uses that same text as its value: a value
 * assignment rewrites the label through setLibelle, and reading wraps strLibelle in a WDChaineU.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Libellé : texte affiché, qui est aussi sa valeur.
 */
public class WDLibelle extends Champ
{
	@Override
	protected View creerVue(Context context)
	{
		return new TextView(context);
	}

	@Override
	protected TextView getVueLibelle()
	{
		// The cast always holds, because creerVue builds a TextView.
		return (TextView) getVue();
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDChaineU(strLibelle);
	}

	@Override
	protected void setValeurAffichee(String strValeur)
	{
		setLibelle(strValeur);
	}
}
