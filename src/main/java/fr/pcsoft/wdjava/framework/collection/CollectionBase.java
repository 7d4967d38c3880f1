/*
 * Name lookup through get(String) goes to getElementByName, so both calls give the same element
 * for a given name.
 */
package fr.pcsoft.wdjava.framework.collection;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Base des collections WLanguage : une variable dont les éléments s'atteignent par leur position
 * ou par leur nom.
 */
public abstract class CollectionBase extends WDObjet implements ElementCollection
{
	@Override
	public WDObjet get(String nom)
	{
		return getElementByName(nom);
	}
}
