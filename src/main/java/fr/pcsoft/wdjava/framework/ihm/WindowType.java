package fr.pcsoft.wdjava.framework.ihm;

/**
 * Mode d'ouverture d'une fenêtre.
 */
public enum WindowType
{
	/** Fenêtre fille : ouverte par-dessus la fenêtre en cours, qui reste ouverte. */
	FILLE
}
