/*
 * Implements each dialog factory of FileDialogOptions by returning null. Any caller of this
 * provider therefore gets null in place of a DialogController for window, open, save and file
 * dialogs, and none of the arguments is read.
 */
package fr.pcsoft.wdjava.framework.filestore;

import fr.pcsoft.wdjava.framework.dialogue.DialogController;
import fr.pcsoft.wdjava.framework.dialogue.FileDialogOptions;
import fr.pcsoft.wdjava.framework.ihm.Fenetre;

import java.io.File;

/**
 * Fournisseur "à vide" de boîtes de dialogue liées aux fichiers.
 */
public class NullDialogProvider extends FileDialogOptions {

	@Override
	public DialogController createWindowDialog(Fenetre owner, String title, String icon, String filters, String size) {
		return null;
	}

	@Override
	public DialogController createOpenDialog(String title, String initialFile, String filter, String removeFilter, String icon,
			int type) {
		return null;
	}

	@Override
	public DialogController createSaveDialog(String title, String initialFile, String filter, String removeFilter, String icon,
			int type) {
		return null;
	}

	/**
	 * The source and target files are ignored; the result is null like the other factories.
	 */
	@Override
	public DialogController createFileDialog(File source, File file) {
		return null;
	}

}
