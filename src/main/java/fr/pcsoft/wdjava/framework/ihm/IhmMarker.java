package fr.pcsoft.wdjava.framework.ihm;

/**
 * Interface de marquage d'objets IHM.
 */
public interface IhmMarker
{}
