package fr.pcsoft.wdjava.framework.filestore;

import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Fichiers ouverts par l'application, par indice de descripteur : la fermeture du projet les ferme tous.
 */
public final class FileManager
{
	private static final LinkedHashMap<Integer, FileHandle> fichiers = new LinkedHashMap<Integer, FileHandle>();
	private static int dernierIndice = 0;
	private static boolean ecoute = false;

	private FileManager()
	{
	}

	/** Ouvre le fichier (typeAcces 0 : lecture seule, sinon lecture et écriture) sous un nouveau descripteur. */
	public static synchronized FileHandle ouvrir(File fichier, int typeAcces) throws IOException
	{
		if (!ecoute)
		{
			WDProjet.getInstance().ajouterEcouteur(new ProjectCloseListener());
			ecoute = true;
		}
		FileHandle handle = new FileHandle(fichier, ++dernierIndice, typeAcces);
		fichiers.put(handle.getOwnerId(), handle);
		return handle;
	}

	/** Ferme le fichier du descripteur (et le supprime s'il doit l'être). */
	public static synchronized void fermer(int indice) throws IOException
	{
		FileHandle handle = fichiers.remove(indice);
		if (handle != null)
		{
			handle.closeAndDelete();
		}
	}

	/** Ferme tous les fichiers ouverts. */
	public static synchronized void release()
	{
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
