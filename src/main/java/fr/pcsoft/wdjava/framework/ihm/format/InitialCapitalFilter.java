/*
 * Capitalizes each letter that does not follow a letter. For the first char, it looks at the
 * displayed char just before the insertion point.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

/**
 * Masque "début en majuscule" : la lettre qui commence un mot passe en majuscule.
 */
class InitialCapitalFilter implements TextFormatter {

	final InputMask inputMask;

	InitialCapitalFilter(InputMask inputMask) {
		this.inputMask = inputMask;
	}

	@Override
	public String format(String s, int i, TextInputControl control) {
		final String courant = control.getTexteAffiche();
		// At position 0, or past the end of the displayed text, the previous char is taken as a
		// space, so the first char is capitalized. Example: "jean-luc" typed at 0 gives
		// "Jean-Luc".
		char precedent = i > 0 && i <= courant.length() ? courant.charAt(i - 1) : ' ';
		final StringBuilder sb = new StringBuilder(s.length());
		for (int j = 0; j < s.length(); j++) {
			final char c = s.charAt(j);
			sb.append(Character.isLetter(precedent) ? c : Character.toUpperCase(c));
			precedent = c;
		}
		return sb.toString();
	}
}
