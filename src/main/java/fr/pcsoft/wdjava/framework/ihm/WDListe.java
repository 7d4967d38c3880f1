/*
 * A memory list shown in a ListView that is fed by the inherited listeAdapter, so element storage,
 * selection and row styling all come from WDListeEtCombo. Touching a row selects it, and the
 * adapter refresh in selectionner redraws the rows so the selection style moves to that row.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Liste : les éléments s'affichent dans une ListView ; toucher un élément le sélectionne.
 */
public class WDListe extends WDListeEtCombo
{
	@Override
	protected View creerVue(Context context)
	{
		ListView vue = new ListView(context);
		vue.setAdapter(listeAdapter);
		vue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int nPosition, long lId)
			{
				// Touches select only while nEtat is 0; in any other state the selection is left
				// unchanged.
				if (nEtat == 0)
					selectionner(nPosition);
			}
		});
		return vue;
	}

	/** Défilement rapide (barre de défilement qu'on peut saisir). */
	public void setScrollRapide(boolean bRapide, boolean bToujoursVisible)
	{
		((ListView) getVue()).setFastScrollEnabled(bRapide);
		((ListView) getVue()).setFastScrollAlwaysVisible(bRapide && bToujoursVisible);
	}
}
