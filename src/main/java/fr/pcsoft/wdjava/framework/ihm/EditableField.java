/*
 * Declares what predefined actions, persistence and cloning need from a field: its name and text,
 * running one of its codes, clipboard actions and cloning.
 */
package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ d'une fenêtre, vu par les actions prédéfinies, la persistance et les fonctions de clonage.
 */
public interface EditableField extends PersistentControl
{
	public String getNom();

	public String getString();

	public void appelPCode(int nEvenement);

	public void copier();

	public void couper();

	public void coller();

	public void clonerChamp(String nomClone, int idxComplet, int idxOffset);
}
