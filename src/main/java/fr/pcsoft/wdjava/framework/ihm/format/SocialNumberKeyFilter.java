/*
 * Groups 6-3-2 with '-' and appends the mod 97 key when exactly nine digits are given.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

/**
 * Valeur du n° national belge : AAMMJJ-NNN-CC, la clé CC (97 - n mod 97) calculée si elle manque.
 */
class SocialNumberKeyFilter extends MaskFilterBase {
	SocialNumberKeyFilter(InputMask owner) {
		super(owner, '-', 6, 3, 2);
	}

	@Override
	String grouper(String valeur) {
		String s = sansSeparateur(valeur);
		if (s.length() == 9 && s.matches("[0-9]+")) {
			// Example: 123456789 mod 97 is 39, so the key is 58, which gives "123456-789-58".
			final long cle = 97 - Long.parseLong(s) % 97;
			s += (cle < 10 ? "0" : "") + cle;
		}
		return super.grouper(s);
	}
}
