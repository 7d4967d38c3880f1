/*
 * Builds file dialogs through the given FileDialogOptions provider and shows them. Open and save
 * selections both go through fichierInitial to build the starting file, then through selection to
 * show the controller and read its result. A provider that returns no controller gives an empty
 * path or 0 without showing anything.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import fr.pcsoft.wdjava.framework.charset.FileUtil;

import java.io.File;

/**
 * Gestionnaire de dialogues par défaut : boîtes Android de DialogImpl, et boîtes de fichiers du fournisseur donné
 * (FileDialogOptions), affichées par leur contrôleur.
 */
class DefaultDialogManager extends DialogImpl {

	/** @return le chemin choisi (message du contrôleur), chaîne vide si rien n'est choisi */
	private static String selection(DialogController controleur) {
		if (controleur == null) {
			return "";
		}
		controleur.show();
		// A result above 0 means a file was chosen; 0 or a negative result gives "".
		return controleur.getResult() > 0 ? controleur.getMessage() : "";
	}

	private static String fichierInitial(String cheminDefaut, String defaultSelection) {
		// Without a default folder the default selection is used alone, e.g. ("", "photo.jpg")
		// gives "photo.jpg"; otherwise FileUtil.buildFileName joins the two.
		return cheminDefaut == null || cheminDefaut.length() == 0 ? defaultSelection : FileUtil.buildFileName(cheminDefaut, defaultSelection, "");
	}

	@Override
	public String selectOpenFile(FileDialogOptions options, String titre, String cheminDefaut, String filtre, String defaultSelection) {
		// Plain open is the filtered open with no user filter label and the first filter selected.
		return selectOpenFileFiltered(options, titre, cheminDefaut, filtre, defaultSelection, "", 0);
	}

	@Override
	public String selectOpenFileFiltered(FileDialogOptions options, String titre, String cheminDefaut, String filtre, String defaultSelection, String strLibelleFiltreUtilisateur, int indexDefautFiltre) {
		return selection(options.createOpenDialog(titre, fichierInitial(cheminDefaut, defaultSelection), filtre, strLibelleFiltreUtilisateur, null, indexDefautFiltre));
	}

	@Override
	public String selectSaveFile(FileDialogOptions options, String titre, String cheminDefaut, String filtre, String defaultSelection, String strLibelleFiltreUtilisateur, int indexDefautFiltre) {
		return selection(options.createSaveDialog(titre, fichierInitial(cheminDefaut, defaultSelection), filtre, strLibelleFiltreUtilisateur, null, indexDefautFiltre));
	}

	/** @return le résultat du contrôleur de copie, 0 s'il n'y en a pas */
	@Override
	public int copyFiles(FileDialogOptions options, File dossierCopie, File fileToCopy) {
		// The copy goes to a file with the source's name inside dossierCopie.
		DialogController controleur = options.createFileDialog(fileToCopy, new File(dossierCopie, fileToCopy.getName()));
		if (controleur == null) {
			return 0;
		}
		controleur.show();
		return controleur.getResult();
	}
}
