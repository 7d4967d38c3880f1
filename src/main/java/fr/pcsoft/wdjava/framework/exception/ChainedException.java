/*
 * Exception that passes its message, and optionally a class detail, unchanged to
 * DetailedException.
 */
package fr.pcsoft.wdjava.framework.exception;

public class ChainedException extends DetailedException {
	public ChainedException( String message ) {
		super( message );
	}

	public ChainedException( String message, String detailClasse ) {
		super( message, detailClasse );
	}
}
