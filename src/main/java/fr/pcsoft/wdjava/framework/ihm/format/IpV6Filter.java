package fr.pcsoft.wdjava.framework.ihm.format;

/**
 * Valeur affectée au champ à masque n° SIREN (InputMask) : regroupée 123 456 789.
 */
class IpV6Filter extends MaskFilterBase {
	IpV6Filter(InputMask owner) {
		super(owner);
	}
}
