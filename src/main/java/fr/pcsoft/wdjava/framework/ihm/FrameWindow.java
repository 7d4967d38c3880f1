/*
 * Base of windows shown in an activity. It adds opening by window object or by name, closing with
 * a returned value, actions on the window's state, the browsed file and record, and a progress
 * gauge. ouvrirFenetre resolves its argument to a WDFenetre and then hands the opening to it.
 * isFenetre answers true, which makes getNomComplet give a window only its own name.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Fenêtre affichée dans son cadre (une activité) : ouverture, fermeture et actions sur la fenêtre.
 */
public abstract class FrameWindow extends ElementFenetre implements Fenetre
{
	/** Ouvre la fenêtre (objet fenêtre, ou son nom) dans son activité, avec ses paramètres. */
	public static void ouvrirFenetre(WDObjet fenetre, WindowType type, WDObjet[] tabParametres)
	{
		// checkType gives the object as a WDFenetre when it is one. Otherwise the argument's text
		// is used as a window name and looked up in the project.
		WDFenetre aOuvrir = fenetre.checkType(WDFenetre.class);
		if (aOuvrir == null)
			aOuvrir = WDProjet.getInstance().getFenetre(fenetre.getString());
		if (aOuvrir == null)
			WDErreurManager.lancerErreur("Unknown window: " + fenetre.getString());
		aOuvrir.ouvrir(type, tabParametres);
	}

	/** Ferme la fenêtre : exécute son code de fermeture, puis termine son activité sauf si la fermeture a été annulée. */
	public abstract void ferme(boolean bExecuterCodeFermeture, boolean bTerminerActivite, WDObjet valeurRenvoyee);

	public abstract void setValeurRenvoyee(WDObjet valeur);

	public abstract void maximise();

	public abstract void iconise();

	public abstract void restaure();

	public abstract boolean isMaximisee();

	public abstract void captureEcran();

	public abstract void raz(boolean bViderListes);

	/** Nom du dernier champ qui a perdu le focus, null si aucun. */
	public abstract String getChampPrecedent();

	public abstract WDObjet getFichierParcouru();

	public abstract WDObjet getRubriqueParcourue();

	public abstract void afficherJauge(String strMessage, int nMax, int nValeur);

	public abstract void masquerJauge();

	@Override
	public boolean isFenetre()
	{
		return true;
	}
}
