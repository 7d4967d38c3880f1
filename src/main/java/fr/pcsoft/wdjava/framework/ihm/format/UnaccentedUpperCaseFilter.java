/*
 * Strips accents by NFD decomposition followed by removal of combining marks, then uppercases with
 * the default locale. "é" becomes "E", and "ß" becomes "SS", so the output can be longer than the
 * input.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import java.text.Normalizer;

import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

/**
 * Masque "majuscules sans accent" : les lettres perdent leur accent et passent en majuscule.
 */
class UnaccentedUpperCaseFilter implements TextFormatter {

	final InputMask inputMask;

	UnaccentedUpperCaseFilter(InputMask inputMask) {
		this.inputMask = inputMask;
	}

	@Override
	public String format(String s, int i, TextInputControl control) {
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toUpperCase();
	}
}
