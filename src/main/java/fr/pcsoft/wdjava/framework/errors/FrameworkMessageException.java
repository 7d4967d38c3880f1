package fr.pcsoft.wdjava.framework.errors;

import fr.pcsoft.wdjava.framework.exception.DetailedException;

/**
 * Adds no state or behaviour of its own beyond DetailedException.
 */
public class FrameworkMessageException extends DetailedException
{
	/**
	 * The resource code is passed on unchanged, with no null check.
	 */
	public FrameworkMessageException(final String p_usRessourceCode)
	{
		super(p_usRessourceCode);
	}
}
