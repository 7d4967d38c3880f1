/*
 * Picks one text out of a set of per-language texts, using the current project's language index.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Texte multilangue : un texte par langue du projet, dans l'ordre de ses langues.
 */
public final class WDChaineMultilangue {
	/**
	 * @return le texte de la langue du projet (le premier si elle n'en a pas)
	 */
	public static String getString(String... textes) {
		WDProjet projet = WDProjet.getInstance();
		int i = projet != null ? projet.getIndiceLangue() : 0;
		// An index past the given texts falls back to the first, e.g. index 2 with two texts
		// returns textes[0]; with no texts at all, textes[0] throws
		// ArrayIndexOutOfBoundsException.
		return i < textes.length ? textes[i] : textes[0];
	}
}
