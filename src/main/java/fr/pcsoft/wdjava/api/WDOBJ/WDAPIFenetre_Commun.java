/*
 * Window-level WL functions: opening a child window and setting the title of the next dialog. Each
 * is wrapped in an execution context that is closed in finally.
 */
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.execution.WLExecution;
import fr.pcsoft.wdjava.framework.ihm.FrameWindow;
import fr.pcsoft.wdjava.framework.ihm.WindowType;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Fonctions WL sur les fenêtres communes aux plateformes.
 */
public class WDAPIFenetre_Commun {
	/**
	 * Ouvre Fille proc(fenetre) : ouvre la fenêtre (objet ou nom) dans sa propre activité.
	 */
	public static void ouvreFille(WDObjet fenetre) {
		WDContexte contexte = WLExecution.debutExecFoncWL("ouvreFille");
		try {
			// The window stays a WDObjet so FrameWindow gets it as given, object or name; the
			// empty array passes no parameters to the window.
			FrameWindow.ouvrirFenetre(fenetre, WindowType.FILLE, new WDObjet[0]);
		} finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Titre Suivant proc(titre) : titre de la prochaine boîte de dialogue.
	 */
	public static void titreSuivant(String titre) {
		WDContexte contexte = WLExecution.debutExecFoncWL("titreSuivant");
		try {
			// The title is only stored on the shared project instance and is not applied to
			// anything now.
			WDProjet.getInstance().setTitreSuivant(titre);
		} finally {
			contexte.finExecFoncWL();
		}
	}
}
