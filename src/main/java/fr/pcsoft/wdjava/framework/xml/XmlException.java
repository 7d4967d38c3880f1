/*
 * Checked exception for failures while reading or writing XML; it carries an error code, which
 * stays 0 unless the two-argument message constructor sets it.
 */
package fr.pcsoft.wdjava.framework.xml;

/**
 * Erreur de lecture ou d'écriture d'un document XML.
 */
public class XmlException extends Exception {
	private int errorCode = 0;

	public XmlException(String message) {
		super(message);
	}

	public XmlException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public XmlException(String message, Throwable cause) {
		super(message, cause);
	}

	public int getErrorCode() {
		return errorCode;
	}
}
