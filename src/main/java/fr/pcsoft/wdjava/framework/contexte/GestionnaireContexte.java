/*
 * Gets the calling thread's WL context from WDAppelContexte, records in it the start of the named
 * WL or HF function, and returns that same context so the caller can later close the call with
 * finExecFoncWL on it.
 */
package fr.pcsoft.wdjava.framework.contexte;

import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Accès au contexte d'exécution des fonctions WL.
 */
public final class GestionnaireContexte
{
	/**
	 * Signale le début de l'exécution d'une fonction WL dans le contexte du thread courant.
	 * L'appelant termine par contexte.finExecFoncWL().
	 * @param idFonction identifiant de la fonction WL
	 * @param fonctionHF vrai pour une fonction HF
	 * @return le contexte du thread courant
	 */
	public static WDContexte debutExecFoncWL(String idFonction, boolean fonctionHF)
	{
		final WDContexte contexte = WDAppelContexte.getContexte();
		contexte.notifExecFoncWL(idFonction, false, fonctionHF);
		return contexte;
	}
}
