/*
 * Gives masks and formats the displayed text, the bounds of the selection, and a way to change the
 * value behind the display.
 */
package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ de saisie vu par ses masques et ses formats (ihm.format).
 */
public interface TextInputControl
{
	/** Texte affiché dans la vue de saisie. */
	public String getTexteAffiche();

	public int getDebutSelection();

	public int getFinSelection();

	/** Modifie la valeur du champ sans toucher à son affichage. */
	public void modifValeurInterne(String valeur);
}
