/*
 * Accepts a file when its whole name, lower-cased, matches the lower-cased mask, with ? for
 * exactly one character and * for any run, including none; a null or exactly "*.*" mask is stored
 * as empty so accept lets every file through.
 */
package fr.pcsoft.wdjava.framework.charset;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Filtre les fichiers dont le nom correspond à un masque (* et ?), sans tenir compte de la casse.
 * Un masque vide ou *.* accepte tous les noms.
 */
final class WildcardFileFilter implements FileFilter {
	private final String masque;

	WildcardFileFilter(String masque) {
		this.masque = masque == null || masque.equals("*.*") ? "" : masque.toLowerCase(Locale.ROOT);
	}

	@Override
	public boolean accept(File pathname) {
		return masque.length() == 0 || correspond(pathname.getName().toLowerCase(Locale.ROOT), 0, 0);
	}

	private boolean correspond(String nom, int i, int j) {
		while (j < masque.length()) {
			final char c = masque.charAt(j);
			if (c == '*') {
				// Each split point up to and including the end of the name is tried for what *
				// covers, e.g. "a*.txt" against "ab.txt" succeeds when k skips "b".
				for (int k = i; k <= nom.length(); k++) {
					if (correspond(nom, k, j + 1)) {
						return true;
					}
				}
				return false;
			}
			if (i >= nom.length() || (c != '?' && c != nom.charAt(i))) {
				return false;
			}
			i++;
			j++;
		}
		return i == nom.length();
	}
}
