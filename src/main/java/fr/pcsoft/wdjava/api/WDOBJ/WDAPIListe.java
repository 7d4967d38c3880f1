/*
 * Implements the WL function that adds an element to a list or combo. The first argument is
 * resolved into a WDListeEtCombo by the shared parameter helper, and the returned index is wrapped
 * as a WL integer.
 */
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.execution.WLExecution;
import fr.pcsoft.wdjava.framework.ihm.WDListeEtCombo;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Fonctions WL sur les listes.
 */
public class WDAPIListe {
	/**
	 * Liste Ajoute fonc(liste, element) : ajoute l'élément (à sa place si la liste est triée).
	 *
	 * @return l'indice de l'élément ajouté
	 */
	public static WDEntier listeAjoute(WDObjet liste, String element) {
		WDContexte contexte = WLExecution.debutExecFoncWL("listeAjoute");
		try {
			WDListeEtCombo champ = WDAPIDivers_Commun.getParameterAs(liste, 1, WDListeEtCombo.class);
			return new WDEntier(champ.ajouterElementIndice(element));
		} catch (IllegalArgumentException e) {
			// A first argument of the wrong type or an unknown name ends up here; its message
			// (rank and text) is raised as a WL error.
			WDErreurManager.lancerErreur(e.getMessage());
			return null;
		} finally {
			contexte.finExecFoncWL();
		}
	}
}
