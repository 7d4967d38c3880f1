/*
 * Gives the name used to designate an element in error messages.
 */
package fr.pcsoft.wdjava.framework.ihm;

/**
 * Élément désigné par un nom (messages d'erreur).
 */
public interface NamedElement
{
	public String _getNom();
}
