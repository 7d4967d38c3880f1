package fr.pcsoft.wdjava.framework.procedure;

/**
 * Marque un objet (fenêtre, champ) dont les procédures locales s'appellent par leur nom
 * (WDCallback.chercherProcedure cherche dans l'objet en cours puis dans ses parents).
 */
public interface ProcedureExposable
{
}
