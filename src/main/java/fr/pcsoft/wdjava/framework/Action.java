package fr.pcsoft.wdjava.framework;

/**
 * Interface de base pour les classes d'Actions.
 * 
 */
public interface Action
{
   /**
    * Intitulé de la méthode d'exécution d'une action.
    */
   public void execute();
}
