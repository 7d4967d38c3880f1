/*
 * Resolves an object from its name at run time, either as a field of a window or as a window of
 * the project.
 */
package fr.pcsoft.wdjava.framework.indirection;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.Fenetre;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Indirection : l'objet désigné par son nom.
 */
public final class WDIndirection
{
	/** Option de get : renvoyer null, sans erreur, quand le nom ne désigne rien. */
	public static final int SANS_ERREUR = 4;

	/**
	 * Champ de la fenêtre en cours, fenêtre du projet, ou "FENETRE.CHAMP" (champ d'une fenêtre du projet).
	 */
	public static WDObjet get(String nom, int options)
	{
		int point = nom.indexOf('.');
		// A dot after the first character splits "WINDOW.FIELD". With no dot, the field is looked
		// up in the current window.
		Fenetre fenetre = point > 0 ? WDProjet.getInstance().getFenetre(nom.substring(0, point))
				: WDAppelContexte.getContexte().getFenetreEnCours();
		// When point is -1, substring(0) is the whole name, so an undotted name is looked up
		// whole.
		WDObjet objet = fenetre != null ? fenetre.getChamp(nom.substring(point + 1)) : null;
		// A dotted name never falls back to a lookup by window name.
		if (objet == null && point < 0)
		{
			objet = WDProjet.getInstance().getFenetre(nom);
		}
		// With the SANS_ERREUR bit set in options, an unknown name just yields null.
		if (objet == null && (options & SANS_ERREUR) == 0)
		{
			WDErreurManager.lancerErreur("Unknown object: " + nom);
		}
		return objet;
	}
}
