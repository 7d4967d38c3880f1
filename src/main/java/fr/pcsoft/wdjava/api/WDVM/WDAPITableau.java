/*
 * Fills a WL array from a string. The two-argument call delegates with null. The three-argument
 * call uses the array's dimension count to decide which default separator the caller's separator
 * replaces, then hands the split to WDTableau.
 */
package fr.pcsoft.wdjava.api.WDVM;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableau;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.execution.WLExecution;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Fonctions WL sur les tableaux.
 */
public class WDAPITableau {
	// Séparateurs par défaut de WL : RC entre les lignes (les éléments d'un tableau à une dimension), TAB entre les colonnes
	private static final String SEPARATEUR_LIGNE = "\r\n";
	private static final String SEPARATEUR_COLONNE = "\t";

	/**
	 * Chaine Vers Tableau proc(chaine, tableau) avec les séparateurs par défaut.
	 */
	public static void chaineVersTableau(WDObjet chaine, WDObjet tableau) {
		// Null makes the call below use both default separators.
		chaineVersTableau(chaine, tableau, null);
	}

	/**
	 * Chaine Vers Tableau proc(chaine, tableau, separateur) : le séparateur sépare les éléments d'un tableau à une
	 * dimension, les colonnes d'un tableau à deux dimensions.
	 */
	public static void chaineVersTableau(WDObjet chaine, WDObjet tableau, String separateur) {
		WDContexte contexte = WLExecution.debutExecFoncWL("chaineVersTableau");
		try {
			// checkType returns null when the argument is not an array; the WL error then names
			// the argument's actual type.
			WDTableau t = tableau.checkType(WDTableau.class);
			if (t == null) {
				WDErreurManager.lancerErreur(tableau.getNomType());
			}
			if (separateur == null) {
				t.depuisChaine(chaine.getString(), SEPARATEUR_LIGNE, SEPARATEUR_COLONNE);
			} else if (t.getNbDimension() == 1) {
				t.depuisChaine(chaine.getString(), separateur, SEPARATEUR_COLONNE);
			} else {
				t.depuisChaine(chaine.getString(), SEPARATEUR_LIGNE, separateur);
			}
		} finally {
			contexte.finExecFoncWL();
		}
	}
}
