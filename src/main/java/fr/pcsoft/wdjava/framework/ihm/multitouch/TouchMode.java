package fr.pcsoft.wdjava.framework.ihm.multitouch;

/**
 * Mode tactile d'une image zoomable.
 */
public enum TouchMode {
	AUCUN, SIMPLE, MULTITOUCH
}
