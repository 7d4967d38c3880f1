/*
 * Wraps the platform storage-directory lookup as a WL function. It turns the returned File into
 * its path string inside an execution context that is closed in finally.
 */
package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.charset.AndroidVersionUtils;
import fr.pcsoft.wdjava.framework.execution.WLExecution;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Fonctions WL système.
 */
public class WDAPISys {
	/**
	 * Sys Rep Carte Stockage fonc() : répertoire de stockage, privé, de l'application (celui des fichiers sans répertoire).
	 */
	public static WDChaineU sysRepCarteStockage() {
		WDContexte contexte = WLExecution.debutExecFoncWL("sysRepCarteStockage");
		try {
			// getPath gives the path as the File object holds it, not resolved to a canonical
			// form.
			return new WDChaineU(AndroidVersionUtils.getStorageDirectory().getPath());
		} finally {
			contexte.finExecFoncWL();
		}
	}
}
