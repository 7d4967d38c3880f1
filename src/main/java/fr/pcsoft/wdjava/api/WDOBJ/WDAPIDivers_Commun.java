/*
 * Holds WL helpers shared across platforms. One resolves a WL argument, either an object or the
 * name of one, into the Java type a caller needs; the list functions use it. The other brings a
 * window or control to the front inside an execution context.
 */
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.execution.WLExecution;
import fr.pcsoft.wdjava.framework.ihm.ElementFenetre;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Fonctions WL diverses communes aux plateformes.
 */
public class WDAPIDivers_Commun {
	/**
	 * @return le paramètre de rang donné (1 pour le premier) sous le type attendu ; un nom désigne l'élément de ce nom
	 * @throws IllegalArgumentException si le paramètre n'est pas de ce type
	 */
	protected static <T> T getParameterAs(WDObjet parametre, int rang, Class<T> type) {
		T valeur = parametre.checkType(type);
		// Only a value that is not a control is retried as a name, so a control of the wrong type
		// fails directly instead of being looked up by its text.
		if (valeur == null && !parametre.isChamp()) {
			WDObjet element = WDIndirection.get(parametre.getString(), WDIndirection.SANS_ERREUR);
			// The lookup may return null; the value then stays null and the exception below is
			// thrown.
			valeur = element != null ? element.checkType(type) : null;
		}
		if (valeur == null) {
			// The message holds the rank and the argument's text, e.g. "1 : LISTE_X"; listeAjoute
			// turns it into a WL error.
			throw new IllegalArgumentException(rang + " : " + parametre.getString());
		}
		return valeur;
	}

	/**
	 * Ecran Premier proc(element) : met la fenêtre (ou le champ) au premier plan.
	 */
	public static void ecranPremier(ElementFenetre element) {
		WDContexte contexte = WLExecution.debutExecFoncWL("ecranPremier");
		try {
			element.premierPlan();
		} finally {
			contexte.finExecFoncWL();
		}
	}
}
