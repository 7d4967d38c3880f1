/*
 * Turns commas into dots. When a lone digit is typed at the end right after a full three-digit
 * segment, it puts a dot before the digit and moves the caret past both.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

/**
 * Saisie d'une adresse IP : la virgule vaut un point, un chiffre tapé après un octet complet ouvre l'octet suivant.
 */
class IpAddressFilter implements TextFormatter {

	final InputMask inputMask;

	IpAddressFilter(InputMask inputMask) {
		this.inputMask = inputMask;
	}

	@Override
	public String format(String s, int i, TextInputControl control) {
		s = s.replace(',', '.');
		final String courant = control.getTexteAffiche();
		if (s.length() == 1 && Character.isDigit(s.charAt(0)) && i == courant.length()) {
			// Counts the dots by the drop in length. With no dot, lastIndexOf gives -1, so the
			// whole text is the segment. Example: "192" plus "1" returns ".1" with the caret at 5.
			final int nbPoints = courant.length() - courant.replace(".", "").length();
			if (nbPoints < 3 && courant.length() - courant.lastIndexOf('.') - 1 == 3) {
				InputMask.caretRange[0] = courant.length() + 2;
				InputMask.caretRange[1] = courant.length() + 2;
				return "." + s;
			}
		}
		return s;
	}
}
