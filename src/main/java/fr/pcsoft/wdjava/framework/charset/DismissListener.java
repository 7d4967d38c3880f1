/*
 * Signals ScheduleHelper with the identifier held in the array when the dialog closes. Because
 * attente[0] is read only at dismissal, a value stored after construction is the one signalled.
 */
package fr.pcsoft.wdjava.framework.charset;

import android.content.DialogInterface;

import fr.pcsoft.wdandroid.schedule.ScheduleHelper;

/**
 * Termine l'attente (ScheduleHelper.waitFor) de l'identifiant donné à la fermeture du dialogue.
 */
final class DismissListener implements DialogInterface.OnDismissListener {
	private final int[] attente;

	DismissListener(int[] attente) {
		this.attente = attente;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		ScheduleHelper.signalWait(attente[0]);
	}
}
