/*
 * Uppercases all input, typed or pasted, before the grouped handling, so letters in the account
 * are stored as capitals.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

/**
 * Saisie du RIB : banque (5), guichet (5), compte (11, lettres en majuscules), clé (2).
 */
class RibFilter extends MaskFilterBase {
	RibFilter(InputMask owner) {
		// The groups 5, 5, 11 and 2 make 23 chars without separators.
		super(owner, ' ', 5, 5, 11, 2);
	}

	@Override
	public String format(String text, int caretPosition, TextInputControl control) {
		return super.format(text.toUpperCase(), caretPosition, control);
	}
}
