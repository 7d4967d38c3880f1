/*
 * Turns an image name into a Drawable. A null or empty name gives null at once. A project resource
 * id above zero wins over any file, and only when there is no such id is the name resolved as a
 * file and decoded from its path. A file that doesn't exist gives null.
 */
package fr.pcsoft.wdjava.framework.ihm.image;

import android.graphics.drawable.Drawable;

import java.io.File;

import fr.pcsoft.wdjava.framework.charset.FileUtil;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.ressource.ResourceLoader;

/**
 * Chargement des images désignées par leur nom : ressource associée au projet, sinon fichier.
 */
public final class DrawableLoader
{
	private DrawableLoader()
	{
	}

	/** L'image de nom donné, ou null si elle n'est ni une ressource associée ni un fichier existant. */
	public static Drawable loadDrawable(String nom)
	{
		if (nom == null || nom.length() == 0)
			return null;
		int id = ResourceLoader.getResourceId(nom);
		if (id > 0)
			return WDAppManager.getRessources().getDrawable(id, null);
		File fichier = FileUtil.resolveFile(nom);
		return fichier.exists() ? Drawable.createFromPath(fichier.getPath()) : null;
	}
}
