/*
 * Android time picker with a fixed title. Every title set on it is replaced by the one given at
 * construction, unless that title is null, in which case the requested title is kept.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.app.TimePickerDialog;
import android.content.Context;

class TimePickerWithTitle extends TimePickerDialog {
	final DialogImpl outer;
	final String strTitre;

	TimePickerWithTitle(DialogImpl dialogImpl, Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView, String titre) {
		super(context, callBack, hourOfDay, minute, is24HourView);
		outer = dialogImpl;
		strTitre = titre;
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(strTitre == null ? title : strTitre);
	}
}
