/*
 * Exception forwarding to DetailedException; the no-argument constructor supplies an empty
 * message, the others pass theirs unchanged.
 */
package fr.pcsoft.wdjava.framework.exception;

public class DefaultException extends DetailedException {
	public DefaultException() {
		super("");
	}

	public DefaultException( String message ) {
		super( message );
	}

	public DefaultException( String message, String detailClasse ) {
		super( message, detailClasse );
	}
}
