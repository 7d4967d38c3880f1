package fr.pcsoft.wdjava.framework.contexte;

/**
 * Contexte d'exécution (contexte WL d'un thread, contexte HF...).
 */
public interface ExecutionContext
{
	/**
	 * Libère les ressources du contexte.
	 */
	public void release();
}
