/*
 * A frame that wraps another one; getFrame returns the wrapped frame.
 */
package fr.pcsoft.wdjava.framework.ihm.cadre;

/**
 * Enveloppe d'un cadre : le style de fenêtre en extrait le cadre enveloppé.
 */
public interface FrameWrapper extends Frame
{
	public Frame getFrame();
}
