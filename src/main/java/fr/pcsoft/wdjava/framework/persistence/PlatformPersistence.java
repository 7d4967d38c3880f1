/*
 * Places the settings file, named by adresse.toString(), in internal storage, or in the external
 * app directory when mode is 1.
 */
package fr.pcsoft.wdjava.framework.persistence;

import android.content.Context;

import fr.pcsoft.wdjava.framework.projet.WDAppManager;

import java.io.File;

/**
 * Persistance dans un fichier de configuration du répertoire de l'application : mode 0 la mémoire
 * interne, mode 1 la mémoire externe.
 */
public class PlatformPersistence extends FilePersistence
{
	protected PlatformPersistence(Object adresse, int mode)
	{
		super(new File(repertoire(mode), adresse.toString()).getPath());
	}

	private static File repertoire(int mode)
	{
		Context contexte = WDAppManager.getCtxAndroid();
		// getExternalFilesDir returns null when external storage is unavailable, so mode 1 then
		// falls back to internal storage; any other mode always goes internal.
		File repertoire = mode == 1 ? contexte.getExternalFilesDir(null) : null;
		return repertoire != null ? repertoire : contexte.getFilesDir();
	}

	@Override
	public int getStorageType()
	{
		return 4;
	}
}
