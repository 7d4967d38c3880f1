/*
 * Static helpers for paths that plain File calls don't cover: opening URIs through the
 * application's ContentResolver, spotting special files, and identifying the volume that holds a
 * path.
 */
package fr.pcsoft.wdjava.framework.charset;

import android.content.Context;
import android.net.Uri;

import fr.pcsoft.wdjava.framework.projet.WDAppManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Accès aux fichiers qui ne sont pas de simples fichiers du système de fichiers.
 */
final class FileAccess {

	/**
	 * Ouvre un flux sur un contenu désigné par une URI (content:, android.resource:, file:).
	 * @return le flux, null si le nom n'est pas une telle URI
	 */
	static InputStream openInputStream(String nom) throws FileNotFoundException {
		final int i = nom.indexOf(':');
		// A scheme needs at least two characters before the colon, so a one-letter prefix such as
		// a drive letter is not taken as a URI.
		final String schema = i > 1 ? nom.substring(0, i) : "";
		if (!schema.equals("content") && !schema.equals("android.resource") && !schema.equals("file")) {
			return null;
		}
		final Context ctx = WDAppManager.getCtxAndroid();
		return ctx != null ? ctx.getContentResolver().openInputStream(Uri.parse(nom)) : null;
	}

	/**
	 * @return vrai pour un fichier spécial (périphérique, tube...) : ni fichier ni répertoire
	 */
	static boolean isSpecialFile(File f) {
		return f.exists() && !f.isFile() && !f.isDirectory();
	}

	/**
	 * @return l'identifiant du volume qui contient le fichier (ou contiendra, s'il n'existe pas encore)
	 */
	static long getVolumeId(File f) {
		File existant = f.getAbsoluteFile();
		// Climbs to the nearest existing ancestor so that a file not yet created still maps to its
		// volume. When no ancestor exists, or on any failure, the result is 0.
		while (existant != null && !existant.exists()) {
			existant = existant.getParentFile();
		}
		try {
			return existant != null ? Files.getFileStore(existant.toPath()).hashCode() : 0;
		} catch (Exception e) {
			return 0;
		}
	}
}
