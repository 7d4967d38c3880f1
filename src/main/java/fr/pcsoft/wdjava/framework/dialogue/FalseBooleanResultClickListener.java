/*
 * Button listener that writes false into a shared WDBooleen and closes the dialog, so the caller
 * holding the same object sees the negative answer.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDBooleen;

class FalseBooleanResultClickListener implements DialogInterface.OnClickListener {
	final DialogImpl outer;
	final WDBooleen resultat;

	FalseBooleanResultClickListener(DialogImpl d, WDBooleen r) {
		outer = d;
		resultat = r;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		resultat.setValeur(false);
		dialog.dismiss();
	}
}
