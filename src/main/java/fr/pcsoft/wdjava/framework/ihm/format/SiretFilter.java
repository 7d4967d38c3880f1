/*
 * Groups 3, 3, 3 and 5 with spaces; the last group takes any extra chars.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

/**
 * Saisie du n° SIRET : n° SIREN (3 3 3) suivi du NIC (5 chiffres).
 */
class SiretFilter extends MaskFilterBase {
	SiretFilter(InputMask owner) {
		super(owner, ' ', 3, 3, 3, 5);
	}
}
