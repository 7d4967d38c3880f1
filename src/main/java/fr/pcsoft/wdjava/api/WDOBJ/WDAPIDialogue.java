/*
 * Exposes the WL info and yes/no dialogs. Each call opens a WL execution context named after the
 * function, has the shared DialogManager show the dialog, and closes the context in a finally
 * block so it is released even when showing the dialog throws.
 */
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.dialogue.DialogManager;
import fr.pcsoft.wdjava.framework.execution.WLExecution;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Boîtes de dialogue WL : elles sont modales, la fonction rend la main quand l'utilisateur les ferme.
 */
public class WDAPIDialogue {
	/**
	 * Info proc(message)
	 */
	public static void info(String message) {
		WDContexte contexte = WLExecution.debutExecFoncWL("info");
		try {
			DialogManager.getInstance().afficherDialogue(DialogManager.DIALOG_INFO, message, null, 0);
		} finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * OuiNon fonc(message) : Oui est le bouton par défaut.
	 *
	 * @return 1 (Oui) ou 0 (Non) selon le bouton choisi
	 */
	public static WDEntier ouiNon(String message) {
		WDContexte contexte = WLExecution.debutExecFoncWL("ouiNon");
		try {
			// The int the dialog manager returns for the pressed button is wrapped unchanged; OUI
			// is passed as the preselected button.
			return new WDEntier(DialogManager.getInstance().afficherDialogue(DialogManager.DIALOG_OUI_NON, message, null, DialogManager.OUI));
		} finally {
			contexte.finExecFoncWL();
		}
	}
}
