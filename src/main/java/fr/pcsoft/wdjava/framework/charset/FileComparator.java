/*
 * Compares file names ignoring case, and breaks ties case-sensitively so that names such as "A"
 * and "a" still get a fixed order.
 */
package fr.pcsoft.wdjava.framework.charset;

import java.io.File;
import java.util.Comparator;

/**
 * Ordre des fichiers d'une liste : par nom, sans tenir compte de la casse.
 */
final class FileComparator implements Comparator<File> {

	@Override
	public int compare(File f1, File f2) {
		final int res = f1.getName().compareToIgnoreCase(f2.getName());
		return res != 0 ? res : f1.getName().compareTo(f2.getName());
	}
}
