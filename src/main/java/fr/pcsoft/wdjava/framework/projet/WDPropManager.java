/*
 * Loads named Properties files from the app's raw resources, once per type, and caches them in a
 * static EnumMap. String and boolean lookups are answered from the cache. A missing resource or a
 * read error leaves an empty set, and that empty set is cached too.
 */
package fr.pcsoft.wdjava.framework.projet;

import android.content.Context;

import fr.pcsoft.wdjava.framework.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Properties;

/**
 * Propriétés de l'application lues dans ses ressources brutes (fichiers au format java.util.Properties).
 */
public final class WDPropManager
{
	public enum PropType
	{
		BUILD("build_info");

		private final String nomRessource;

		PropType(String nomRessource)
		{
			this.nomRessource = nomRessource;
		}
	}

	private static final EnumMap<PropType, Properties> proprietes = new EnumMap<PropType, Properties>(PropType.class);

	/**
	 * synchronized so that two threads cannot load the same file at once or change the EnumMap at
	 * the same time.
	 */
	private static synchronized Properties getProprietes(PropType type)
	{
		Properties props = proprietes.get(type);
		if (props == null)
		{
			props = new Properties();
			final Context ctx = WDAppManager.getCtxAndroid();
			// Without a context the empty set is returned but not cached, so a call made after
			// startup tries the load again.
			if (ctx == null)
			{
				// application pas encore démarrée : rien à lire pour l'instant
				return props;
			}
			// getIdentifier returns 0 when there is no raw resource with that name.
			final int id = ctx.getResources().getIdentifier(type.nomRessource, "raw", ctx.getPackageName());
			if (id != 0)
			{
				try
				{
					final InputStream in = ctx.getResources().openRawResource(id);
					try
					{
						props.load(in);
					}
					finally
					{
						in.close();
					}
				}
				catch (IOException e)
				{
					Logger.logError(type.nomRessource, e);
				}
			}
			proprietes.put(type, props);
		}
		return props;
	}

	/**
	 * @return la valeur de la propriété, null si elle est absente
	 */
	public static String getValeurString(PropType type, String cle)
	{
		return getProprietes(type).getProperty(cle);
	}

	/**
	 * @return vrai si la propriété vaut true ou 1
	 */
	public static boolean getValeurBooleen(PropType type, String cle)
	{
		final String valeur = getValeurString(type, cle);
		// For example, " TRUE " and "1" give true, while "yes", "0" or a missing key give false.
		return valeur != null && (valeur.trim().equalsIgnoreCase("true") || valeur.trim().equals("1"));
	}
}
