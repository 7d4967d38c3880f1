/*
 * Static registry of open file handles keyed by descriptor index. release closes and deletes every
 * handle, then empties the registry.
 */
package fr.pcsoft.wdjava.framework.filestore;

import fr.pcsoft.wdjava.framework.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Fichiers ouverts par l'application, par indice de descripteur : la fermeture du projet les ferme tous.
 */
public final class FileManager
{
	private static final LinkedHashMap<Integer, FileHandle> fichiers = new LinkedHashMap<Integer, FileHandle>();

	private FileManager()
	{
	}

	/** Ferme tous les fichiers ouverts. */
	public static synchronized void release()
	{
		// Walks a copy of the values so the map itself is not being iterated while handles close.
		// LinkedHashMap keeps the opening order, and a failing handle is only logged, so the
		// others are still closed.
		for (FileHandle handle : new ArrayList<FileHandle>(fichiers.values()))
		{
			try
			{
				handle.closeAndDelete();
			}
			catch (IOException e)
			{
				Logger.logError(handle.toString(), e);
			}
		}
		fichiers.clear();
	}
}
