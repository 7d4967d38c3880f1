/*
 * Dialog button listener that stores the clicked button's index in slot 0 of a shared one-element
 * array, then closes the dialog.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

class ButtonIndexClickListener implements DialogInterface.OnClickListener {
	final DialogImpl outer;
	final int[] nResultat;

	ButtonIndexClickListener(DialogImpl dialogImpl, int[] resultat) {
		outer = dialogImpl;
		nResultat = resultat;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		nResultat[0] = id;
		dialog.dismiss();
	}
}
