/*
 * Button listener that writes true into a shared WDBooleen and closes the dialog, so the caller
 * holding the same object sees the positive answer.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDBooleen;

class TrueBooleanResultClickListener implements DialogInterface.OnClickListener {
	final DialogImpl outer;
	final WDBooleen resultat;

	TrueBooleanResultClickListener(DialogImpl d, WDBooleen res) {
		outer = d;
		resultat = res;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		resultat.setValeur(true);
		dialog.dismiss();
	}
}
