/*
 * Appends a Luhn check digit when the assigned value is exactly eight digits, then groups 3 3 3.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

/**
 * Valeur du n° d'assurance sociale canadien : regroupée, complétée de son chiffre de contrôle (Luhn) s'il manque.
 */
class SocialNumberCheckFilter extends SocialNumberFilter {
	SocialNumberCheckFilter(InputMask owner) {
		super(owner);
	}

	@Override
	String grouper(String valeur) {
		String s = sansSeparateur(valeur);
		if (s.length() == 8 && s.matches("[0-9]+")) {
			int somme = 0;
			for (int i = 0; i < 8; i++) {
				int c = s.charAt(i) - '0';
				if (i % 2 == 1) {
					c *= 2;
					if (c > 9) {
						c -= 9;
					}
				}
				somme += c;
			}
			// Example: 04645428 doubles to a sum of 44, so 6 is appended, which gives "046 454
			// 286".
			s += (10 - somme % 10) % 10;
		}
		return super.grouper(s);
	}
}
