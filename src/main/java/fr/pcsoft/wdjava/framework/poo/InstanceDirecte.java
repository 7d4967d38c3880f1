package fr.pcsoft.wdjava.framework.poo;

/**
 * Marque une classe dont les instances servent elles-mêmes de variable (structure) :
 * l'allocation ne les enveloppe pas dans une WDInstance.
 */
public interface InstanceDirecte
{
}
