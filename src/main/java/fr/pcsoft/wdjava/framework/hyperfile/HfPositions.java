/*
 * Keeps snapshots of files' current records under increasing integer ids, in one static map
 * guarded by the class lock. sauvePosition stores a snapshot, and retourPosition restores it once
 * and then drops it.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import java.util.HashMap;

/**
 * Positions sauvées dans les fichiers de données (l'enregistrement en cours de chacun).
 */
public final class HfPositions
{
	private static final HashMap<Integer,Object[]> positions=new HashMap<Integer,Object[]>();
	private static int derniere=0;

	private HfPositions()
	{
	}

	static synchronized int sauvePosition(HfDataAccess fichier)
	{
		// Ids start at 1 and are never reused, so an id already returned is simply not found by
		// retourPosition.
		positions.put(++derniere,new Object[] {fichier,fichier.getEnregistrement()});
		return derniere;
	}

	/**
	 * Rend au fichier la position sauvée sous cet identifiant, puis l'oublie.
	 * @param options 0 : retour simple (aucune autre option n'est gérée)
	 */
	public static synchronized void retourPosition(int index,int options)
	{
		final Object[] p=positions.remove(index);
		// An unknown or already used id is ignored.
		if(p!=null)
			((HfDataAccess)p[0]).setEnregistrement((Object[])p[1]);
	}
}
