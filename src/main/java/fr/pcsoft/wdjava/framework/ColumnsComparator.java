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
			int indice = Math.abs(colonne);
			WDObjet v1 = ligne1.get(indice), v2 = ligne2.get(indice);
			if (!v1.opEgal(v2))
			{
				int c = v1.opSup(v2) ? 1 : -1;
				return colonne < 0 ? -c : c;
			}
		}
		return 0;
	}
}
