/*
 * Button listener whose single action is dismissing the dialog. The clicked button id is ignored
 * and no result is recorded.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

class DismissOnlyClickListener implements DialogInterface.OnClickListener {
	final DialogImpl outer;

	DismissOnlyClickListener(DialogImpl dialogImpl) {
		outer = dialogImpl;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
