/*
 * Lets a generated class describe the launcher's splash screen: resource ids for the background
 * image, logo and texts, with NOIMAGE for an absent image, plus label and background colours and
 * an optional gradient.
 */
package fr.pcsoft.wdandroid;

import fr.pcsoft.wdjava.framework.ihm.laf.style.degrade.IWDDegrade;

/**
 * Description de l'écran de démarrage (classe WDSplashScreenGen générée dans le package du lanceur).
 * Les couleurs sont des couleurs WL (0xBBGGRR).
 */
public interface IWDSplashScreen {
	/** Identifiant d'une image absente. */
	int NOIMAGE = 0;

	int getIdImageFond();

	int getIdNomApplication();

	int getIdInfoVersion();

	int getIdLogo();

	boolean isAvecAnimationChargement();

	int getIdMessageChargement();

	int getCouleurLibelle();

	int getCouleurFond();

	IWDDegrade getFondDegrade();
}
