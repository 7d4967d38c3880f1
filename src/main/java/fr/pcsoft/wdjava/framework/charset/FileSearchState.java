/*
 * Holds one process-wide search state. create builds it on the first call and returns that same
 * object afterwards, so the file-or-directory flag, the candidates and the position survive
 * between calls.
 */
package fr.pcsoft.wdjava.framework.charset;

import java.io.File;

/**
 * État de la recherche de fichiers de FileUtil.nextMatchingFileName, conservé d'un appel à l'autre.
 */
final class FileSearchState {
	private static FileSearchState instance = null;

	// vrai : recherche de fichiers, faux : de répertoires
	boolean bFichier = false;
	// candidats de la recherche et position courante
	File[] fCandidat = null;
	int iPos = 0;

	/**
	 * @return l'état de la recherche, créé au premier appel
	 */
	static synchronized FileSearchState create() {
		if (instance == null) {
			instance = new FileSearchState();
		}
		return instance;
	}
}
