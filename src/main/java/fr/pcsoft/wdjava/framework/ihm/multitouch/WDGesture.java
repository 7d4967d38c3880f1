package fr.pcsoft.wdjava.framework.ihm.multitouch;

import fr.pcsoft.wdjava.framework.WDEntier;

/**
 * Variable Geste : décrit le dernier geste de l'utilisateur.
 */
public final class WDGesture {
	/** Direction du dernier balayage ("swipe"). */
	public static final WDEntier Direction = new WDEntier();

	private WDGesture() {
	}
}
