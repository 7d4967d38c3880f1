/*
 * Engine-level WL functions: ending the program through the project singleton, and reading the
 * message of the last exception. Both run inside an execution context closed in finally.
 */
package fr.pcsoft.wdjava.api.WDVM;

import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.execution.WLExecution;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Fonctions WL du moteur d'exécution.
 */
public class WDAPIVM {
	/**
	 * Fin Programme proc() : termine l'application.
	 */
	public static void finProgramme() {
		WDContexte contexte = WLExecution.debutExecFoncWL("finProgramme");
		try {
			// Termination is delegated to the project instance; if that call returns, finally
			// still closes the context.
			WDProjet.getInstance().terminerApplication();
		} finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Exception Info fonc(info) : message de la dernière exception.
	 */
	public static WDChaineU exceptionInfo(int info) {
		WDContexte contexte = WLExecution.debutExecFoncWL("exceptionInfo");
		try {
			// The message comes from a static accessor on WDException, so it is whatever was
			// recorded there last, not tied to this call.
			return new WDChaineU(WDException.getMessageException());
		} finally {
			contexte.finExecFoncWL();
		}
	}
}
