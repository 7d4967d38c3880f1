/*
 * Button listener carrying a return value fixed at construction. On any click it writes that value
 * into the shared WDEntier result and closes the dialog, so one class serves every button of a
 * dialog.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDEntier;

class ValueResultClickListener implements DialogInterface.OnClickListener {
	final DialogImpl outer;
	final WDEntier resultat;
	final int nValeurRetour;

	ValueResultClickListener(DialogImpl dialogImpl, WDEntier r, int valeur) {
		outer = dialogImpl;
		resultat = r;
		nValeurRetour = valeur;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
			resultat.setValeur(nValeurRetour);
			dialog.dismiss();
	}
}
