/*
 * A native frame held by a window style and let go of through release().
 */
package fr.pcsoft.wdjava.framework.ihm.cadre;

/**
 * Cadre (fenêtre native) référencé par un style de fenêtre.
 */
public interface Frame
{
	public void release();
}
