/*
 * Uses the default 3 3 3 space grouping of MaskFilterBase.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

/**
 * Valeur affectée au champ à masque n° SIREN (InputMask) : regroupée 123 456 789.
 */
class SirenFilter extends MaskFilterBase {
	SirenFilter(InputMask owner) {
		super(owner);
	}
}
