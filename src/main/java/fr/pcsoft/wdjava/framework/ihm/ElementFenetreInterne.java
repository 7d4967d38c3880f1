package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Champ fenêtre interne : contient une fenêtre chargée dynamiquement.
 */
public interface ElementFenetreInterne
{
	/** La fenêtre chargée dans le champ, null si aucune. */
	public WDObjet getFenetreInterneChargee();
}
