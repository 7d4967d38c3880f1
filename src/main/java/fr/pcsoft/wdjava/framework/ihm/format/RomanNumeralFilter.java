package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

/**
 * Saisie du masque nombre (InputMask) : la virgule tapée devient le séparateur décimal '.'.
 */
class RomanNumeralFilter implements TextFormatter {

	final InputMask inputMask;

	RomanNumeralFilter(InputMask inputMask) {
		this.inputMask = inputMask;
	}

	@Override
	public String format(String s, int i, TextInputControl control) {
		return s.replace(',', '.');
	}
}
