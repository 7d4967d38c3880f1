/*
 * Declares what every WLanguage array adds to ElementCollection: its number of dimensions,
 * resizing from a sizes array, and filling from or writing to text cut by line and column
 * separators.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.collection.ElementCollection;

/**
 * Interface des tableaux WLanguage.
 */
public interface WDTableauInterface extends ElementCollection
{
	public int getNbDimension();

	public void redimensionner(int[] dimensions, int dimensionIndex);

	/** Remplit le tableau depuis une chaîne découpée sur les séparateurs de ligne et de colonne. */
	public void depuisChaine(String chaine, String separateurLigne, String separateurColonne);

	public void versChaine(StringBuffer buffer, String separateurLigne, String separateurColonne);
}
