package fr.pcsoft.wdjava.framework.ihm.format;

/**
 * Saisie du n° SIRET : n° SIREN (3 3 3) suivi du NIC (5 chiffres).
 */
class SirenFilter extends MaskFilterBase {
	SirenFilter(InputMask owner) {
		super(owner, ' ', 3, 3, 3, 5);
	}
}
