/*
 * Stores settings in an .ini file in the app's private files directory. The file is named from the
 * address, with characters forbidden in file names replaced, so "A/B:C" becomes "A_B_C.ini".
 */
package fr.pcsoft.wdjava.framework.persistence;

import fr.pcsoft.wdjava.framework.projet.WDAppManager;

import java.io.File;

/**
 * Persistance rangée sous une adresse (chemin de registre) : un fichier de configuration privé
 * de l'application, nommé d'après l'adresse.
 */
public class AddressPersistence extends FilePersistence
{
	protected AddressPersistence(String adresse)
	{
		super(new File(WDAppManager.getCtxAndroid().getFilesDir(), adresse.replaceAll("[\\\\/:*?\"<>|]", "_") + ".ini").getPath());
	}

	@Override
	public int getStorageType()
	{
		return 1;
	}
}
