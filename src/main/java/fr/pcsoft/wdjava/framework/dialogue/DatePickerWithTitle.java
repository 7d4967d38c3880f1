/*
 * Android date picker with a fixed title. Every title set on it is replaced by the one given at
 * construction, unless that title is null, in which case the requested title is used unchanged.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.app.DatePickerDialog;
import android.content.Context;

class DatePickerWithTitle extends DatePickerDialog {
	final DialogImpl outer;
	final String strTitre;

	DatePickerWithTitle(DialogImpl dialogImpl, Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth, String titre) {

		super(context, callBack, year, monthOfYear, dayOfMonth);
		outer = dialogImpl;
		strTitre = titre;
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(strTitre == null ? title : strTitre);
	}
}
