/*
 * Button listener that stores 1 in a shared WDEntier result and then dismisses the dialog,
 * whichever button id was clicked.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDEntier;

class OneEntierResultClickListener implements DialogInterface.OnClickListener {
	final DialogImpl outer;
	final WDEntier resultat;

	OneEntierResultClickListener(DialogImpl d, WDEntier r) {
		outer = d;
		resultat = r;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		resultat.setValeur(1);
		dialog.dismiss();
	}
}
