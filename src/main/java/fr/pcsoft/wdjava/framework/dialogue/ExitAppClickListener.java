/*
 * Button listener that closes its dialog and then asks the project to terminate the whole
 * application.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.projet.WDProjet;

class ExitAppClickListener implements DialogInterface.OnClickListener {
	final DialogImpl outer;

	ExitAppClickListener(DialogImpl dialogImpl) {
		outer = dialogImpl;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// The dialog is dismissed before termination starts, so it is already closed when the
		// application shuts down.
		dialog.dismiss();
		// Ferme l'application
		WDProjet.getInstance().terminerApplication();
	}
}
