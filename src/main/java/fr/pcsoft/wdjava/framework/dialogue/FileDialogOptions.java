package fr.pcsoft.wdjava.framework.dialogue;

import fr.pcsoft.wdjava.framework.ihm.Fenetre;

import java.io.File;

/**
 * Fournisseur des boîtes de dialogue liées aux fichiers (sélection, copie) ; null quand il n'en propose pas.
 */
public abstract class FileDialogOptions {
	public abstract DialogController createWindowDialog(Fenetre owner, String title, String icon, String filters, String size);

	public abstract DialogController createOpenDialog(String title, String initialFile, String filter, String removeFilter, String icon, int type);

	public abstract DialogController createSaveDialog(String title, String initialFile, String filter, String removeFilter, String icon, int type);

	public abstract DialogController createFileDialog(File source, File file);
}
