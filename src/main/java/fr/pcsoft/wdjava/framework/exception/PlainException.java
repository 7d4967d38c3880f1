/*
 * Exception that hands a single message straight to DetailedException.
 */
package fr.pcsoft.wdjava.framework.exception;

public class PlainException extends DetailedException {
	public PlainException(String _sMessage) {
		super(_sMessage);
	}
}
