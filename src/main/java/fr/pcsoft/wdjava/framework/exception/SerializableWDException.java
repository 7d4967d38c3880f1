package fr.pcsoft.wdjava.framework.exception;

import java.io.Serializable;

/**
 * WDException sérialisable.
 */
public class SerializableWDException extends WDException implements Serializable  {

	/**
	* Constructeur.
	* @param _messageException Le message d'erreur.
	*/
	public SerializableWDException(String _messageException) {
		super(_messageException);
	}
}
