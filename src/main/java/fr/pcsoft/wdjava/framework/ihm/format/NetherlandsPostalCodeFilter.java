/*
 * Groups 4 then 2, with a space; any extra chars join the last group.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

/**
 * Valeur du code postal néerlandais (InputMask) : 4 chiffres, 2 lettres (1234 AB).
 */
class NetherlandsPostalCodeFilter extends MaskFilterBase {
	NetherlandsPostalCodeFilter(InputMask owner) {
		super(owner, ' ', 4, 2);
	}
}
