/*
 * File error carrying a message and, optionally, its origin, both handed to DetailedException.
 */
package fr.pcsoft.wdjava.framework.exception;

public class FileException extends DetailedException {

	public FileException(String _sMessage) {
		super(_sMessage);
	}
	
	public FileException(String _sMessage, String _sOriginErreur) {
		super(_sMessage, _sOriginErreur);
	}
}
