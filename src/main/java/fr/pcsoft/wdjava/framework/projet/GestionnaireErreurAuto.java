/*
 * Listener for non-fatal errors at a fixed severity. It applies the configured code, then rethrows
 * the error so that the current processing stops.
 */
package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.Action;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.NonFatalErrorListener;
import fr.pcsoft.wdjava.framework.exception.WDErreurNonFatale;

/**
 * Gestion automatique des erreurs non fatales d'un PCode : le code donné (valeur de retour ou action) est appliqué,
 * puis l'erreur interrompt le traitement pour rejoindre le code de gestion d'erreur.
 */
class GestionnaireErreurAuto implements NonFatalErrorListener {
	private final int type;
	private final Object code;

	GestionnaireErreurAuto(WDContexte contexte, int type, Object code, WDContexte.PCode pcode) {
		this.type = type;
		this.code = code;
	}

	@Override
	public void handleNonFatalError(WDErreurNonFatale erreur) {
		// A WDObjet becomes the error's return value and an Action is executed. Any other kind of
		// code only leads to the rethrow.
		if (code instanceof WDObjet) {
			erreur.setValeurRetour((WDObjet) code);
		} else if (code instanceof Action) {
			((Action) code).execute();
		}
		throw erreur;
	}

	@Override
	public int getSeverity() {
		return type;
	}
}
