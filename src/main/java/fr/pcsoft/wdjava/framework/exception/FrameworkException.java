/*
 * Checked exception that holds only a message, so callers must declare or catch it.
 */
package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur levée par les couches basses du framework (accès HF distant, serveur RMI).
 */
public class FrameworkException extends Exception
{
	public FrameworkException(String message)
	{
		super(message);
	}
}
