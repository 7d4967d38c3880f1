/*
 * Handles masks made of fixed-length groups with a separator between them. Single keystrokes typed
 * at the end get a separator appended when they complete a group. Longer input is stripped of
 * separators and regrouped by grouper, which subclasses override to add check keys.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

/**
 * Masque à groupes de longueur fixe séparés par un caractère (par défaut le n° SIREN : 123 456 789).
 * Saisie d'un caractère : le séparateur suit le caractère qui termine un groupe ; valeur entière : elle est regroupée.
 */
class MaskFilterBase implements TextFormatter {
	final InputMask owner;
	private final char separateur;
	/**
	 * Group lengths in order; the last one only sets where typing stops adding separators, since
	 * grouper gives it all remaining chars.
	 */
	private final int[] groupes;

	MaskFilterBase(InputMask owner) {
		this(owner, ' ', 3, 3, 3);
	}

	MaskFilterBase(InputMask owner, char separateur, int... groupes) {
		this.owner = owner;
		this.separateur = separateur;
		this.groupes = groupes;
	}

	@Override
	public String format(String text, int caretPosition, TextInputControl control) {
		// Pasted or assigned text is regrouped as a whole.
		if (text.length() != 1) {
			return grouper(text);
		}
		final String courant = control.getTexteAffiche();
		if (text.charAt(0) != separateur && caretPosition == courant.length()) {
			// Counts the chars without separators, including the one being typed, and subtracts
			// whole groups. Example with 3 3 3: "123 45" plus "6" gives 6, then 3, then 0, so "6 "
			// is returned with the caret at 8.
			int n = sansSeparateur(courant).length() + 1;
			for (int i = 0; i < groupes.length - 1 && n >= groupes[i]; i++) {
				n -= groupes[i];
				if (n == 0) {
					InputMask.caretRange[0] = courant.length() + 2;
					InputMask.caretRange[1] = courant.length() + 2;
					return text + separateur;
				}
			}
		}
		return text;
	}

	final String sansSeparateur(String texte) {
		return texte.replace(String.valueOf(separateur), "");
	}

	// Le dernier groupe reçoit le reste de la valeur
	String grouper(String valeur) {
		// Example with 3 3 3: "123456789" gives "123 456 789", "12345" gives "123 45", and
		// "1234567890" puts "7890" in the last group. An empty value gives "".
		final String s = sansSeparateur(valeur);
		final StringBuilder sb = new StringBuilder(s.length() + groupes.length);
		int debut = 0;
		for (int i = 0; i < groupes.length && debut < s.length(); i++) {
			final int fin = i == groupes.length - 1 ? s.length() : Math.min(s.length(), debut + groupes[i]);
			if (debut > 0) {
				sb.append(separateur);
			}
			sb.append(s, debut, fin);
			debut = fin;
		}
		return sb.toString();
	}
}
