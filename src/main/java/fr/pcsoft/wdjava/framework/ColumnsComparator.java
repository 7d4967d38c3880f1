/*
 * Sorts rows by several columns in priority order and stops at the first column where the two rows
 * differ.
 */
package fr.pcsoft.wdjava.framework;

import java.util.Comparator;

/**
 * Tri des lignes d'un tableau à deux dimensions sur plusieurs colonnes :
 * une colonne négative trie en ordre décroissant.
 */
class ColumnsComparator implements Comparator<WDTableau>
{
	private final int[] colonnes;

	ColumnsComparator(int[] colonnes)
	{
		this.colonnes = colonnes;
	}

	@Override
	public int compare(WDTableau ligne1, WDTableau ligne2)
	{
		for (int colonne : colonnes)
		{
			// abs removes the sign that marks descending order, so -2 reads column 2 in reverse;
			// column 0 can never be descending because -0 equals 0.
			int indice = Math.abs(colonne);
			WDObjet valeur1 = ligne1.get(indice), valeur2 = ligne2.get(indice);
			if (!valeur1.opEgal(valeur2))
			{
				// Only equality and greater-than are used, e.g. with {1, -3}, equal column 1 and
				// values 5 vs 7 in column 3 give -1, negated to 1.
				int c = valeur1.opSup(valeur2) ? 1 : -1;
				return colonne < 0 ? -c : c;
			}
		}
		return 0;
	}
}
