/*
 * Button listener that only closes its dialog and writes no result, whichever button id is
 * clicked.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final DialogImpl outer;

	DismissClickListener(DialogImpl dialogImpl) {
		outer = dialogImpl;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
