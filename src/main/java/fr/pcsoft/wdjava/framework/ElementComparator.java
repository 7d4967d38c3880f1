/*
 * Orders the elements of a one-dimension array using the elements' own equality and greater-than
 * operators.
 */
package fr.pcsoft.wdjava.framework;

import java.util.Comparator;

/**
 * Tri des éléments d'un tableau à une dimension.
 */
class ElementComparator implements Comparator<WDObjet>
{
	private final boolean ascending;

	ElementComparator(boolean ascending)
	{
		this.ascending = ascending;
	}

	@Override
	public int compare(WDObjet o1, WDObjet o2)
	{
		// Equal values give 0, otherwise opSup gives 1 or -1; descending order negates it, e.g. 3
		// vs 5 is -1 ascending and 1 descending.
		int c = o1.opEgal(o2) ? 0 : o1.opSup(o2) ? 1 : -1;
		return ascending ? c : -c;
	}
}
