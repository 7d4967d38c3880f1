/*
 * Uppercases input with the default locale; the result can be longer than the input, as when "ß"
 * becomes "SS".
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

class UpperCaseFilter implements TextFormatter {

	final InputMask inputMask;

	UpperCaseFilter(InputMask inputMask) {
		this.inputMask = inputMask;
	}

	@Override
	public String format(String s, int i, TextInputControl control) {
		return s.toUpperCase();
	}
}
