/*
 * Opens a global procedure's PCode on the calling thread's context and closes it with finPCode.
 * Both calls must bracket the procedure body on the same thread.
 */
package fr.pcsoft.wdjava.framework.projet;

/**
 * Collection de procédures WL : ses procédures globales s'exécutent dans le contexte du thread courant.
 */
public abstract class WDCollProc {
	protected static void initExecProcGlobale(String nomProcedure) {
		WDAppelContexte.getContexte().initPCodeExecProcGlobale(nomProcedure);
	}

	protected static void finExecProcGlobale() {
		WDAppelContexte.getContexte().finPCode();
	}
}
