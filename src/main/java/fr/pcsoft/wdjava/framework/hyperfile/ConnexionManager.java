/*
 * Keeps one shared registry of declared data files, keyed by the lowercased and normalized file
 * name. A file is looked up by that key first and then, unless the caller forbids it, by scanning
 * for a matching table name. Both lookups that read the map are synchronized on the single
 * instance.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import java.util.LinkedHashMap;

/**
 * Fichiers de données déclarés, retrouvés par leur nom (ou par le nom de leur table).
 */
public class ConnexionManager
{
	private static final ConnexionManager instance=new ConnexionManager();
	private final LinkedHashMap<String,HfDataAccess> fichiers=new LinkedHashMap<String,HfDataAccess>();

	public static ConnexionManager getInstance()
	{
		return instance;
	}

	// Par le nom du fichier
	public synchronized HfDataAccess getDataAccess(String nom)
	{
		return nom!=null ? fichiers.get(HfDataAccess.cle(nom)) : null;
	}

	// Par le nom de la table
	public synchronized HfDataAccess findDataAccess(String nom)
	{
		// Scans in declaration order, comparing the bare table name case-insensitively; the first
		// match wins and a null name gives null.
		if(nom!=null)
			for(HfDataAccess f : fichiers.values())
				if(f.getSourceName(false,null).equalsIgnoreCase(nom))
					return f;
		return null;
	}

	/**
	 * @param bNomFichierSeul vrai pour ne chercher que par le nom du fichier
	 */
	public HfDataAccess lookupDataAccess(String nom,boolean bNomFichierSeul)
	{
		final HfDataAccess f=getDataAccess(nom);
		// A miss on the file name falls back to the table-name scan only when bNomFichierSeul is
		// false.
		return f!=null || bNomFichierSeul ? f : findDataAccess(nom);
	}

	public HfDataAccess getFichier(String nom)
	{
		return lookupDataAccess(nom,false);
	}
}
