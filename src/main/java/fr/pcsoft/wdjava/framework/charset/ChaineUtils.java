/*
 * Joins message parts with a newline between each, so two parts come out as two lines.
 */
package fr.pcsoft.wdjava.framework.charset;

/**
 * Assemblage des messages en plusieurs parties.
 */
public final class ChaineUtils
{
	/**
	 * Met bout à bout les parties d'un message (message, détail...), une par ligne.
	 */
	public static String concatener(String... parties)
	{
		return StringUtils.join(parties, "\n");
	}
}
