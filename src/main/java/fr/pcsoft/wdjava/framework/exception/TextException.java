/*
 * Exception forwarding a message, optionally with a class detail, directly to DetailedException.
 */
package fr.pcsoft.wdjava.framework.exception;

public class TextException extends DetailedException {
	public TextException( String message ) {
		super( message );
	}

	public TextException( String message, String detailClasse ) {
		super( message, detailClasse );
	}

}
