/*
 * Exception whose one constructor passes its message unchanged to DetailedException.
 */
package fr.pcsoft.wdjava.framework.exception;

public class SimpleException extends DetailedException {
	public SimpleException( String message ) {
		super( message );
	}
}
