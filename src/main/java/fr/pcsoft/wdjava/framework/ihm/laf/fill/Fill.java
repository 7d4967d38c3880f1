package fr.pcsoft.wdjava.framework.ihm.laf.fill;

/**
 * Remplissage porté par un style.
 */
public interface Fill
{
	/** Vrai si le remplissage dépend du style parent et doit être résolu. */
	public boolean isDependent();
}
