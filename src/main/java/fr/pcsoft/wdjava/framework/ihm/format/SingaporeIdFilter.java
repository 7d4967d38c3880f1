/*
 * Groups 1, 7 and 1 with spaces; while typing, a space follows the first and the eighth chars.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

/**
 * Valeur du n° d'identité singapourien : lettre, 7 chiffres, lettre de contrôle (S 1234567 D).
 */
class SingaporeIdFilter extends MaskFilterBase {
	SingaporeIdFilter(InputMask owner) {
		super(owner, ' ', 1, 7, 1);
	}
}
