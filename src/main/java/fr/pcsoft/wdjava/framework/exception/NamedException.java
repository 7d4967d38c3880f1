/*
 * Exception forwarding a message, and optionally an error origin, unchanged to DetailedException.
 */
package fr.pcsoft.wdjava.framework.exception;

public class NamedException extends DetailedException {
	public NamedException(String _sMessage) {
		super(_sMessage);
	}
	
	public NamedException(String _sMessage, String _sOriginErreur) {
		super(_sMessage, _sOriginErreur);
	}
}
