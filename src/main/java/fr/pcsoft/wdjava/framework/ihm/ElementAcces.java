package fr.pcsoft.wdjava.framework.ihm;

/**
 * Élément auquel on accède par son nom.
 */
public interface ElementAcces
{
}
