package fr.pcsoft.wdjava.framework.poo;

/**
 * Marque une classe WLanguage : ses méthodes appelées par indirection s'exécutent sur l'instance en cours.
 */
public interface WDInstanciable
{
}
