/*
 * Groups a RIB value; when exactly 21 bank, branch and account chars come without a key, it first
 * appends the two-digit key.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

/**
 * Valeur du RIB : regroupée, la clé (97 - (89 banque + 15 guichet + 3 compte) mod 97) calculée si elle manque.
 */
class RibKeyFilter extends RibFilter {
	RibKeyFilter(InputMask owner) {
		super(owner);
	}

	@Override
	String grouper(String valeur) {
		String s = sansSeparateur(valeur).toUpperCase();
		// Values of any other length or shape are only grouped, so a full 23-char RIB keeps its
		// key.
		if (s.length() == 21 && s.matches("[0-9]{10}[0-9A-Z]{11}")) {
			// Les lettres du compte valent 1 à 9 : A/J 1, B/K/S 2, ... I/R/Z 9
			final StringBuilder compte = new StringBuilder(11);
			for (int i = 10; i < 21; i++) {
				final char c = s.charAt(i);
				compte.append(Character.isDigit(c) ? c - '0' : (c - 'A' + (c >= 'S' ? 1 : 0)) % 9 + 1);
			}
			// Example: 12345, 67890 and 12345678901 give 37039153758, remainder 93, key 04. A
			// remainder of 0 gives key 97.
			final long reste = (89 * Long.parseLong(s.substring(0, 5)) + 15 * Long.parseLong(s.substring(5, 10))
					+ 3 * Long.parseLong(compte.toString())) % 97;
			final long cle = 97 - reste;
			s += (cle < 10 ? "0" : "") + cle;
		}
		return super.grouper(s);
	}
}
