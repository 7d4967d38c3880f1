/*
 * Time picker callback that stores the chosen time as a WDHeure in slot 0 of a shared one-element
 * array.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import fr.pcsoft.wdjava.framework.WDHeure;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final DialogImpl outer;
	final WDHeure[] resultat;

	TimeSetListener(DialogImpl d, WDHeure[] r) {
		outer = d;
		resultat = r;
	}

	@Override
	public void onTimeSet(TimePicker view, int hour, int minute) {
		// The picker only offers hours and minutes, so seconds are always 0.
		resultat[0] = new WDHeure(hour, minute, 0);
	}
}
