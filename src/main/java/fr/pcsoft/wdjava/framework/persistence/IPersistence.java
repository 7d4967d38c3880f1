/*
 * Contract for where window and control states are kept. Callers build node paths from controls,
 * read and write text or integers under them, and write position and counter records. They can
 * then read the counters back and finally delete or close the store.
 */
package fr.pcsoft.wdjava.framework.persistence;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.ihm.PersistentControl;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDObjetAPCodeExtended;

/**
 * Support de persistance des fenêtres et des champs : valeurs et compteurs rangés sous des nœuds.
 */
public interface IPersistence
{
	/**
	 * AddressPersistence returns 1 here and PlatformPersistence returns 4.
	 */
	public int getStorageType();

	public String getExtension();

	public String getPrefix(WDObjetAPCodeExtended controle);

	public String buildPath(String elementActuel, PersistentControl superControle, String separateur);

	public String computeNodeName(WDObjetAPCodeExtended controle);

	public String[] splitPath(String path);

	public void attachWindow(WDFenetre fenetre);

	public void applyTo(PersistentControl fenetre, boolean avecContenu);

	public String readNodeText(PersistentControl superControle);

	public void saveNode(PersistentControl superControle, String text);

	public WDEntier readEntier(PersistentControl superControle);

	public String readPath(String path);

	public void writePath(String path, String value);

	public boolean removeKey(String path);

	public void writeBasic(String node, String pos, String size, String posMax, String checksum);

	public void writeDetailed(String node, String nbSaveBasic, String nbRdv, String nbWrite, String nbWd, String txSave,
			String txRead, String checksum, boolean valide);

	public void writeFlags(String windowName, String pos, boolean maximise, boolean scrollV, boolean scrollH, boolean addWindow);

	public WDEntier[] readCounters(WDObjetAPCodeExtended controle);

	public WDEntier[] readWindowCounters(WDFenetre fenetre);

	public WDEntier[] readAllCounters();

	public boolean deleteFile();

	public void close();
}
