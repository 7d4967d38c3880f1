package fr.pcsoft.wdjava.framework.exception;

/**
 * Interface définissant un objet pouvant traiter une erreur non fatale.
 */
public interface NonFatalErrorListener {
	/**
	 * Méthode de traitement de l'erreur non fatale.
	 * 
	 * @param nonFatalError L'objet contenant les informations sur l'erreur
	 *        levée.
	 */
	public void handleNonFatalError(final WDErreurNonFatale nonFatalError);

	/**
	 * Permet d'obtenir la priorité des traitements du listener.
	 * 
	 * @return la priorité du listener.
	 */
	public int getSeverity();
}
