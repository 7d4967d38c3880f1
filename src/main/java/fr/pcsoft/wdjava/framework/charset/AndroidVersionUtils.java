/*
 * Reports the running Android release and SDK level from Build.VERSION, maps an API level to a
 * release name, and gives the application's file directory as supplied by WDAppManager.
 */
package fr.pcsoft.wdjava.framework.charset;

import android.os.Build;

import fr.pcsoft.android.ApiLevel;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;

import java.io.File;

/**
 * Informations sur la version d'Android et le stockage de l'application.
 */
public final class AndroidVersionUtils
{
	public static int getSdkVersion()
	{
		return Build.VERSION.SDK_INT;
	}

	public static String getCurrentVersionName()
	{
		return Build.VERSION.RELEASE;
	}

	/**
	 * @return le numéro de version d'Android d'un niveau d'API (le niveau lui-même s'il est inconnu)
	 */
	public static String getVersionName(int niveauApi)
	{
		// Linear scan over the ApiLevel constants for a matching number; a level absent from them
		// falls back to its own digits as text.
		for (ApiLevel niveau : ApiLevel.values())
		{
			if (niveau.getNumero() == niveauApi)
			{
				return niveau.getVersion();
			}
		}
		return String.valueOf(niveauApi);
	}

	/**
	 * @return le répertoire de stockage de l'application, privé : aucune autre application n'y lit ni n'y écrit
	 */
	public static File getStorageDirectory()
	{
		return WDAppManager.getRepertoireFichiersApplication();
	}
}
