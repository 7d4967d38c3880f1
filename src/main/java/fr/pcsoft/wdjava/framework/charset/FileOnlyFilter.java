/*
 * Accepts only regular files, rejecting directories and special files.
 */
package fr.pcsoft.wdjava.framework.charset;

import java.io.File;
import java.io.FileFilter;

final class FileOnlyFilter implements FileFilter {

	@Override
	public boolean accept(File pathname) {
		return pathname.isFile();
	}

}
