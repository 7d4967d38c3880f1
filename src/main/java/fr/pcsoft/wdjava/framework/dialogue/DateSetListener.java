/*
 * Date picker callback that turns the chosen date into a WDDate and stores it in slot 0 of a
 * shared one-element array for the caller to read.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import fr.pcsoft.wdjava.framework.WDDate;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final DialogImpl outer;
	final WDDate[] resultat;

	DateSetListener(DialogImpl d, WDDate[] r) {
		outer = d;
		resultat = r;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Android's month is zero-based, so one is added: January arrives as 0 and is stored as
		// month 1.
		resultat[0] = new WDDate(year, monthOfYear + 1, dayOfMonth);
	}
}
