package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.exception.WDException;

/**
 *   Gestion des éléments d'un composant de type liste.
 */
public interface ElementListeContainer 
	extends IhmObjet
{


	/**
	 * Permet d'ajouter des éléments dans le contrôle visuel.
	 * 
	 * @param strCSVElement
	 *            Les éléments à ajouter
	 * 
	 * @return true si ok, false sinon
	 */
	public boolean ajouterElements(String strCSVElement);

	/**
	 * Ajout d'un element dans le composant gérant les listes
	 * @param strElements valeur ajouté à la liste, ou au combo
	 * @return true si l'ajout a été effectué, sinon false.
	 */
	public boolean ajouterElement(String strElements);

	/**
	 * Modification de l'element referencé
	 * 
	 * @param strLibelle la nouvelle valeur
	 * @param nIndice l'index du libellé à mettre à jour
	 */
	public void modifierElement(String strLibelle, int nIndice)
			throws WDException;

	/**
	 * Modification de l'element sélectionné de la liste
	 * @param libelle libellé remplacant l'element sélectionné
	 */
	public void modifierElement(String libelle);

	/**
	 * Suppression de l'élément sélectionné dans la liste.
	 */
	public void supprimerElementSelectionne();

	/**
	 * Suppression de l'element référencé
	 * 
	 * @param indice
	 *            indice de l'élément à supprimer
	 * 
	 */
	public void supprimerElementA(int indice)
			throws WDException;

	/**
	 *   Suppression de tous les elements du composant visuelle.
	 */
	public void supprimerTout();

	/**
	 * Insertion d'un élément.
	 * 
	 * @param strElement élément à insérer
	 * @return true si l'ajout a été effectué, sinon false.
	 */

	public boolean insererElement(String strElement);

	/**
	 * Insertion d'un élément à un indice donné.
	 * 
	 * @param strElement libellé de l'élément à insérer
	 * @param nIndice indice où insérer l'élément
	 * @return true l'elements a bien été ajouté, sinon false.
	 */
	public boolean insererElement(String strElement, int nIndice);
	
	/**
	 * Déplacement d'une ligne dans la liste
	 * @param nIndexASource index de la ligne à déplacer
	 * @param nIndexADest index de destination de la ligne
	 * @param bRafraichir true si rafraichissement immédiat
	 */
	public void deplacerLigne(int nIndexASource, int nIndexADest, boolean bRafraichir);
	
	/**
	 * Echange de position de ligne dans la liste
	 * @param nIdLigneA identifiant de la ligne à échanger
	 * @param nIdLigneB identifiant de la ligne à échanger
	 * @param bRafraichir true si rafraichissement immédiat
	 */
	public void echangerLigne(int nIdLigneA, int nIdLigneB, boolean bRafraichir);
	
	/**
	 * Indique si il la liste est en mode mémoire
	 */
	public boolean isMemoire();
	
	public String[] valeurGLien(String strValeurRef);
}
