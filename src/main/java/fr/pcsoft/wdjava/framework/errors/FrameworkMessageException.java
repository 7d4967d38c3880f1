/*
 * Carries a resource code, handed to DetailedException, together with an integer error code that
 * callers read back through getCodeErreur.
 */
package fr.pcsoft.wdjava.framework.errors;

import fr.pcsoft.wdjava.framework.exception.DetailedException;

/**
 * DetailedException with the error code that the WL function reports.
 */
public class FrameworkMessageException extends DetailedException
{
	/**
	 * Stays 0 unless the two-argument constructor sets it.
	 */
	private int codeErreur = 0;

	public FrameworkMessageException(final String p_usRessourceCode)
	{
		super(p_usRessourceCode);
	}

	public FrameworkMessageException(final String p_usRessourceCode, final int codeErreur)
	{
		super(p_usRessourceCode);
		this.codeErreur = codeErreur;
	}

	public int getCodeErreur()
	{
		return codeErreur;
	}
}
