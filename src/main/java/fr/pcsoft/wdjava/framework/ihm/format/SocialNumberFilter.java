/*
 * Groups of three digits separated by spaces, with the typing rules of MaskFilterBase.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

/**
 * Saisie du n° d'assurance sociale canadien : 123 456 789.
 */
class SocialNumberFilter extends MaskFilterBase {
	SocialNumberFilter(InputMask owner) {
		super(owner, ' ', 3, 3, 3);
	}
}
