/*
 * Keeps an open RandomAccessFile together with its absolute path and an owner index.
 * closeAndDelete tears it down: it closes the stream, deletes the file from disk when
 * setDeleteOnClose(true) was called beforehand, and then clears the fields through reset. The
 * constructor picks the access mode from typeAccesFichier. The value 0 selects one mode string and
 * any other value selects readWriteMode.
 */
package fr.pcsoft.wdjava.framework.filestore;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Classe permettant de maintenir les propriétés d'un fichier ouvert accompagné de toutes les informations le concernant (notamment
 * son chemin et l'indice de son descripteur).
 */
public class FileHandle {

	/**
	 * Both mode strings are built once at class load by passing a literal through toChars and then
	 * decode.
	 */
	private final static String readWriteMode = decode(toChars(""));
	public final static String defaultMode = decode(toChars(""));

	private String path = "";
	private RandomAccessFile file = null;
	private Integer ownerId = null;
	private boolean deleteOnClose = false;

	/**
	 * The path is stored in absolute form, so the later new File(path).delete() does not depend on
	 * the working directory.
	 */
	public FileHandle(File fichier, Integer indiceDescripteur, int typeAccesFichier) throws IOException {
		path = fichier.getAbsolutePath();
		ownerId = indiceDescripteur;
		if (typeAccesFichier == 0) {
			file = new RandomAccessFile(fichier, "");
		} else {
			file = new RandomAccessFile(fichier, readWriteMode);
		}
	}

	/**
	 * XORs each character in place with a key chosen by its position modulo 5. For example, index
	 * 7 uses the key of case 2 because 7 % 5 = 2. The result is interned.
	 */
	private static String decode(char[] data) {
		char[] EffectiveChars = data;
		int effectiveLenght = EffectiveChars.length;
		char decodedChar;
		int k;
		int l;
		for (k = 0; effectiveLenght > k; ++k) {
			switch (k % 5) {
				case 0:
					l = 114;
					break;
				case 1:
					l = 45;
					break;
				case 2:
					l = 59;
					break;
				case 3:
					l = 77;
					break;
				default:
					l = 58;
					break;
			}
			decodedChar = data[k];
			l = (char) (l ^ decodedChar);
			EffectiveChars[k] = (char) l;
		}
		return new String(EffectiveChars).intern();
	}

	/**
	 * Only a one-character input gets this extra XOR. Longer inputs are returned unchanged.
	 */
	private static char[] toChars(String string) {
		char[] tempCharTab = string.toCharArray();
		if (tempCharTab.length == 1) {
			tempCharTab[0] ^= 58;
		}
		return tempCharTab;
	}

	public RandomAccessFile getFile() {
		return file;
	}

	public final void setDeleteOnClose(boolean deleteOnClose) {
		this.deleteOnClose = deleteOnClose;
	}

	public String getPath() {
		return path;
	}

	public final Integer getOwnerId() {
		return ownerId;
	}

	/**
	 * deleteOnClose is left untouched, and getPath and toString return null afterwards.
	 */
	public void reset() {
		path = null;
		ownerId = null;
		file = null;
	}

	public final void closeAndDelete() throws IOException {
		RandomAccessFile tempFile = getFile();
		if (tempFile != null) {
			// If close throws, the deletion and the reset still run before the exception is
			// rethrown, so the handle is cleared on both paths.
			try {
				tempFile.close();
			} catch (Throwable t) {
				if (deleteOnClose) {
					new File(path).delete();
				}
				reset();
				throw t;
			}
		}

		if (deleteOnClose) {
			new File(path).delete();
		}

		reset();
	}

	@Override
	public String toString() {
		return path;
	}
}
