/*
 * Keys of the platform measures that the generated project returns as ints from
 * WDProjet.getInfoPlateforme.
 */
package fr.pcsoft.wdjava.framework.projet;

/**
 * Informations sur la plateforme cible que le projet généré donne par getInfoPlateforme.
 */
public enum EWDInfoPlateforme {
	LARGEUR_ECRAN,
	HAUTEUR_ECRAN,
	HAUTEUR_BARRE_TITRE,
	HAUTEUR_BARRE_SYSTEME,
	HAUTEUR_ACTION_BAR,
	DPI_ECRAN,
	HAUTEUR_BARRE_BAS
}
