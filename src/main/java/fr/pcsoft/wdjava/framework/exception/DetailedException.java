/*
 * Checked exception base carrying an optional detail text beside the standard message.
 */
package fr.pcsoft.wdjava.framework.exception;

public abstract class DetailedException extends Exception {

	private String detail = null;

	public DetailedException(final String message) {
		super(message);
	}

	public DetailedException(final String message, final String detail) {
		super(message);
		this.detail = detail;
	}

	public String getDetail() {
		// Null detail, from the one-argument constructor, reads as empty.
		return detail != null ? detail : ""; //$NON-NLS-1$
	}

}
