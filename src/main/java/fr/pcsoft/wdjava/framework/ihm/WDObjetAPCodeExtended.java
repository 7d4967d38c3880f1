/*
 * Contract for named objects that run their own code blocks by numeric identifier and sit in a
 * window hierarchy. getFenetreMere gives the enclosing window and getPere the direct container,
 * and setNomNoeudPersistance tells persistence where to store the object.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Objet qui porte des codes (PCodes) : fenêtre ou champ, désigné par son nom et rangé par la persistance.
 */
public interface WDObjetAPCodeExtended extends NamedElement
{
	/** Exécute le code d'identifiant donné (init, modification, clic...). */
	public void executerPCode(int nIdPCode);

	/** Fenêtre qui contient l'objet (la fenêtre elle-même pour une fenêtre). */
	public Fenetre getFenetreMere();

	/** Objet qui contient celui-ci, null pour une fenêtre. */
	public WDObjet getPere();

	/**
	 * Kind tests, so callers can branch on field, window or column without knowing the concrete
	 * class.
	 */
	public boolean isChamp();

	public boolean isFenetre();

	public boolean isColonne();

	/** Noeud sous lequel la persistance enregistre l'objet, et le type de support de ce noeud. */
	public void setNomNoeudPersistance(String strNoeud, int nTypeSupport);
}
