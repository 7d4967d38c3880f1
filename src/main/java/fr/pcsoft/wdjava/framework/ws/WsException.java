/*
 * Web-service exception carrying an optional integer code, which stays 0 unless the constructor
 * taking a message and a code sets it.
 */
package fr.pcsoft.wdjava.framework.ws;

import fr.pcsoft.wdjava.framework.exception.DetailedException;

public class WsException extends DetailedException
{
	private int code = 0;

	public WsException( String message ) {
		super(message);
	}
	
	public WsException( String message, String title ) {
		super(message, title);
	}

	public WsException( String message, int code ) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
