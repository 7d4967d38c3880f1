package fr.pcsoft.wdjava.framework.ws;

import fr.pcsoft.wdjava.framework.exception.DetailedException;

public class WsException extends DetailedException
{
	public WsException( String message ) {
		super(message);
	}
	
	public WsException( String message, String title ) {
		super(message, title);
	}
}
