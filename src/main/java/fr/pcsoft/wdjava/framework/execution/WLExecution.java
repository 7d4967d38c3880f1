/*
 * Opens the execution context of a WL function through GestionnaireContexte. One variant also
 * refuses to run when the project reports that it cannot support the Android API level the
 * function asks for. The returned context must later be ended by the caller.
 */
package fr.pcsoft.wdjava.framework.execution;

import fr.pcsoft.wdjava.framework.charset.AndroidVersionUtils;
import fr.pcsoft.wdjava.framework.contexte.GestionnaireContexte;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Début de l'exécution d'une fonction WL : l'appelant termine par contexte.finExecFoncWL().
 */
public final class WLExecution {
	public static WDContexte debutExecFoncWL(String idFonction) {
		return GestionnaireContexte.debutExecFoncWL(idFonction, false);
	}

	/**
	 * @param niveauApi niveau d'API Android que la fonction demande
	 */
	public static WDContexte debutExecFoncWL(String idFonction, int niveauApi) {
		WDContexte contexte = GestionnaireContexte.debutExecFoncWL(idFonction, false);
		if (!WDProjet.getInstance().isVersionCompatible(niveauApi)) {
			// The context opened just above is ended before the error is raised, so on this path
			// the begin still has its matching end.
			contexte.finExecFoncWL();
			WDErreurManager.lancerErreur(AndroidVersionUtils.getVersionName(niveauApi), AndroidVersionUtils.getCurrentVersionName());
		}
		return contexte;
	}
}
