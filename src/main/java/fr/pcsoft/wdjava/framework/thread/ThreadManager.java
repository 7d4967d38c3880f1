package fr.pcsoft.wdjava.framework.thread;

/**
 * Interface gérant les objets threads en cours d'exécution.
 */
public interface ThreadManager
{
	/**
	 * Enregistrer un thread objet comme en cours d'exécution.
	 * @param thread instance du thread objet à enregistrer
	 */
	void enregistrerThread( ThreadHandle thread);
	
	/**
	 * Supprimer le thread objet enregistré.
	 * @param thread instance du thread objet à signaler comme terminé
	 */
	void supprimerThread( ThreadHandle thread);
	
	/**
	 * Stopper tous les objets threads signalés comme en cours d'exécution.
	 */
	void stopperThread();
}
