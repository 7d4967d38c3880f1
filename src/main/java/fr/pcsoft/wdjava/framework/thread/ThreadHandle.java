package fr.pcsoft.wdjava.framework.thread;

import fr.pcsoft.wdjava.framework.contexte.ExecutionContext;
import fr.pcsoft.wdjava.framework.hyperfile.EntryStore;

public interface ThreadHandle extends Runnable
{
	/**
	 * Cette constante indique que le thread est en cours d'exécution
	 */
	public static final int STATE_RUNNING = 0x01;
	/**
	 * Cette constante indique que le thread est en statut arrêté
	 */
	public static final int STATE_IDLE = 0x00;
	/**
	 * Cette constante indique que l'état du thread n'est pas défini
	 */
	public static final int STATE_ABSENT = -0x01;

	/**
	 * Tester le statut de l'exécution de ce thread.
	 * @param etat l'état d'exécution spécifiée.
	 * @return true si l'état d'exécution du thread correspond à celui spécifié.
	 */
	public boolean hasState( int etat);

	/**
	 * Renvoyer le thread objet parent de ce thread.<br>
	 * @return l'instance du thread parent
	 */
	public ThreadHandle getParent();
	
	/**
	 * Mettre en place l'écouteur de ce thread.
	 * @param manager l'écouteur à associer au thread
	 */
	public void setListener(EntryStore manager);
	
	/**
	 * Renvoyer le résultat de l'exécution asynchrone.
	 */
	public <T extends EntryStore> T getResult();
	
	/**
	 * Lancer l'exécution du thread
	 */
	public void start();
	
	ExecutionContext getContext();
}
