/*
 * Creates and describes the elements of a class or structure array; WDTableau treats any allocator
 * as marking a class array and reads getClasseWD.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Allocateur des éléments d'un tableau de classes ou de structures.
 */
public interface IWDAllocateur
{
	/** Code de type WLanguage des éléments alloués. */
	public int getTypeWL();

	/** Classe (générée) des éléments. */
	public Class getClasseWD();

	public WDObjet creerInstance();

	/** Les éléments sont des instances dynamiques. */
	public boolean isDynamique();
}
