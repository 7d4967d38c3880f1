/*
 * Declares what the execution context, dialogs and error handling need from a window: its name and
 * title, its UI component, a case-insensitive field lookup and whether it is created.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Fenêtre vue par le contexte d'exécution, les dialogues et les erreurs.
 */
public interface Fenetre
{
	public String getNomFenetre();

	public String getTitreFenetre();

	/** Composant d'interface de la fenêtre (son activité). */
	public Object getUIComp();

	/** Champ de nom donné (sans tenir compte de la casse), null si la fenêtre n'en a pas. */
	public WDObjet getChamp(String strNom);

	/** Vrai une fois la fenêtre créée (champs initialisés). */
	public boolean isFenetreCree();
}
