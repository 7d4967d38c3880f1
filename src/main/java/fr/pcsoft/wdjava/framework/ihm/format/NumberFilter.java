/*
 * Replaces every comma in the input, typed or pasted, with a dot; the caret position and the
 * control are not used.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

/**
 * Saisie du masque nombre (InputMask) : la virgule tapée devient le séparateur décimal '.'.
 */
class NumberFilter implements TextFormatter {

	final InputMask inputMask;

	NumberFilter(InputMask inputMask) {
		this.inputMask = inputMask;
	}

	@Override
	public String format(String s, int i, TextInputControl control) {
		return s.replace(',', '.');
	}
}
