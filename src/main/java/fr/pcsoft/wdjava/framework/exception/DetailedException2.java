package fr.pcsoft.wdjava.framework.exception;

public class DetailedException2 extends DetailedException {

	public DetailedException2(String _sMessage) {
		super(_sMessage);
	}
	
	public DetailedException2(String _sMessage, String _sOriginErreur) {
		super(_sMessage, _sOriginErreur);
	}
}
