/*
 * Abstract entry point for the framework's dialogs, built once as a singleton on the first
 * request. afficherDialogue appends optional field names to the message and dispatches on a
 * numeric dialog type to one of the abstract show methods that subclasses implement. It turns each
 * answer into an int and returns -1 for an unknown type. The static constants define the answer
 * codes, the accepted dialog types, the message box return codes and the message types used by
 * callers such as WDMsgBoxHF. getDialogTitle chooses between the project's pending next title and
 * the current window's title.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.Fenetre;
import fr.pcsoft.wdjava.framework.ihm.display.WDDisplayMode;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.io.File;

public abstract class DialogManager {
	/*
		Réponses
	 */
	public static final int OUI = 1;
	/**
	 * NON is 0 and OUI is 1, the same values the DIALOG_OK_ANNULER branch returns for false and
	 * true.
	 */
	public static final int NON = 0;
	public static final int ANNULER = 2;
	public static final int TOUS = 4;

	/*
		Types de dialogue acceptés par afficherDialogue
	 */
	public static final int DIALOG_INFO = 0;
	/**
	 * afficherDialogue treats DIALOG_INFO_EXPRESS exactly like DIALOG_INFO.
	 */
	public static final int DIALOG_INFO_EXPRESS = 1111;
	public static final int DIALOG_ERREUR = 1;
	public static final int DIALOG_CONFIRMER = 3;
	public static final int DIALOG_OUI_NON = 2;
	public static final int DIALOG_OK_ANNULER = 5;
	/**
	 * For this type, afficherDialogue does not append the field names to the message. It reads the
	 * title, detail and technical detail from the first three of them instead.
	 */
	public static final int DIALOG_ERREUR_FATALE = 99;
	public static final int DIALOG_AVERTISSEMENT = 4;

	/*
        OK / Annuler / Ignorer : (valeurs possibles des retours de 'afficherMsgBox')
    */
	public static final int RETOUR_WD_MSGBOX_OK = 1;
	public static final int RETOUR_WD_MSGBOX_ANNULE = 2;
	public static final int RETOUR_WD_MSGBOX_IGNORE = 5;

	/*
		Réessayer / Abandonner : (valeurs possibles des retours de 'afficherMsgBox')
	*/
	public static final int RETOUR_WD_MSGBOX_REESSAYE = 4;
	public static final int RETOUR_WD_MSGBOX_ABANDONNE = 3;

	/*
		Oui / Non : (valeurs possibles des retours de 'afficherMsgBox')
	 */
	public static final int RETOUR_WD_MSGBOX_OUI = 6;
	public static final int RETOUR_WD_MSGBOX_NON = 7;


	public static final String NOM_WD_MSGBOX = decodeString(prepareChars(""));

	/**
	 * ECHEC_WD_MSGBOX and ECHEC_WD_DLGBOX share the value 65536, far above every return code
	 * defined above.
	 */
	public static final int ECHEC_WD_MSGBOX = 65536;

	public static final String NOM_WD_DLGBOX = decodeString(prepareChars(""));

	public static final int ECHEC_WD_DLGBOX = 65536;

	public static final String NOM_ALTERNATIF = decodeString(prepareChars(""));


	/*
		Types de messages
	 */
	public final static int TYPE_MSG_INFO = 64;
	public final static int TYPE_MSG_ERREUR = 48;
	public final static int TYPE_MSG_QUESTION = 32;

	/**
	 * Passed as the log message when the class named by ms_strClasseImpl cannot be instantiated.
	 */
	private static final String encodedStrings = decodeString(prepareChars(""));

	/*
		Chemin de la classe à charger pour obtenir une implémentation de DialogManager.
	 */
	public static String ms_strClasseImpl = decodeString(prepareChars(""));

	/**
	 * Set once by getInstance and reused afterwards. Being protected, subclasses and classes in
	 * this package can also read or replace it.
	 */
	protected static DialogManager instance = null;

	/**
	 * Synchronized so that concurrent first calls build a single instance. When the display mode
	 * is active, the default manager is created directly and the configured class name is never
	 * consulted.
	 */
	public static synchronized DialogManager getInstance() {
		if (instance == null) {
			if (WDDisplayMode.isActive()) {
				instance = new DefaultDialogManager();
			} else {
				// Implémentation indiquée par ms_strClasseImpl, sinon celle par défaut
				try {
					// Loads the class by name and calls its no-argument constructor. A missing
					// class, a failing constructor or a class that is not a DialogManager
					// (ClassCastException) all land in the catch block, which logs the error and
					// falls back to the default manager.
					instance = (DialogManager) Class.forName(ms_strClasseImpl).newInstance();
				} catch (Exception e) {
					Logger.logError(encodedStrings, e);
					instance = new DefaultDialogManager();
				}
			}
		}
		return instance;
	}

	/**
	 * XORs each character in place with a five-value key chosen by position modulo 5, so indexes
	 * 0, 5 and 10 use the same value. It returns the interned string, so equal results share one
	 * instance.
	 */
	private static String decodeString(char[] buffer) { for (int i = 0, n = buffer.length; n > i; i++) buffer[i] ^= (i % 5 == 0 ? 52 : (i % 5 == 1 ? 14 : (i % 5 == 2 ? 48 : (i % 5 == 3 ? 119 : 2)))); return new String(buffer).intern(); }

	/**
	 * Converts the literal to a char array. A one-character input is XORed once more with the
	 * key's last entry before decodeString applies the full key.
	 */
	private static char[] prepareChars(String input) { char[] buffer = input.toCharArray(); if (buffer.length == 1) buffer[0] ^= 2; return buffer; }

	/**
	 * Returns 1 for the information, error, warning and fatal types. The confirm and yes/no types
	 * return the subclass's answer, OK/cancel returns 1 or 0, and any other type returns -1.
	 * defaultValue only reaches the three question dialogs.
	 */
	public final int afficherDialogue(int dialogType, String strMsg, String[] strNomChamps, int defaultValue) {
		String strMsgComplet = strMsg;
		// A null array leaves the message as is. Otherwise the names, joined with newlines, are
		// placed after the message on a new line.
		if (strNomChamps != null)
			strMsgComplet = strMsg + "\n" + StringUtils.join(strNomChamps, "\n");

		switch (dialogType) {
			case DIALOG_INFO:
			case (DIALOG_INFO_EXPRESS):
				showInfo(strMsgComplet);
				return 1;

			case DIALOG_ERREUR:
				showErrorMsg(strMsgComplet);
				return 1;

			case DIALOG_AVERTISSEMENT:
				showWarningDialog(strMsgComplet);
				return 1;

			case DIALOG_CONFIRMER:
				return showConfirmDialog(strMsgComplet, defaultValue);

			case DIALOG_OUI_NON:
				return showButtonDialog(strMsgComplet, defaultValue);

			case DIALOG_OK_ANNULER:
				// confirmDialog's true becomes 1 and false becomes 0, matching OUI and NON.
				return confirmDialog(strMsgComplet, defaultValue) ? 1 : 0;

			case DIALOG_ERREUR_FATALE:
				// A null array is replaced by an empty one so the length checks below cannot fail.
				// Each missing entry becomes an empty string, and strMsg is passed without the
				// appended names.
				if (strNomChamps == null)
					strNomChamps = new String[0];
				showFatalError(strNomChamps.length > 0 ? strNomChamps[0] : "", strMsg, strNomChamps.length > 1 ? strNomChamps[1] : "", strNomChamps.length > 2 ? strNomChamps[2] : "");
				return 1;

			default:
				return -1;
		}
	}

	/**
	 * The project's pending next title wins. If it is null, the window's title is used only when
	 * the window is non-null and already created; otherwise the result is an empty string.
	 */
	public String getDialogTitle(Fenetre fenetre) {
		String strTitre = WDProjet.getInstance().getTitreSuivant();
		if (strTitre == null) {
			// On prend le titre de la fenêtre courante
			strTitre = (fenetre != null && fenetre.isFenetreCree()) ? fenetre.getTitreFenetre() : "";
		}
		return strTitre;
	}

	protected abstract void showInfo(String strMsg);
	protected abstract void showErrorMsg(String strMsg);
	protected abstract void showWarningDialog(String strMsg);
	protected abstract boolean confirmDialog(final String msg, final int defaut);
	protected abstract int showConfirmDialog(final String strMsg, final int defaultValue);
	protected abstract int showButtonDialog(String msg, int defaut);

	/**
	 * Unlike the protected show methods above, these public methods are called directly rather
	 * than through afficherDialogue.
	 */
	public abstract void showTimedMessage(String message, int delta);

	public abstract String selectOpenFile(final FileDialogOptions options, final String titre, final String cheminDefaut, final String filtre, final String defaultSelection);
	public abstract int showListDialog(final String[] choix);
	public abstract void showWarning(String titre, String message, String boutonText);
	public abstract int showCustomDialog(String titre, WDObjet message, String[] buttons, int[] ids, int defaultId, int cancelId, int type, String helpPath);
	public abstract WDObjet showInputDialog(String titre, WDObjet defaut);
	protected abstract void showFatalError(String titre, String message, String detail, String detailTechnique);
	public abstract String selectOpenFileFiltered(final FileDialogOptions options, final String titre, final String cheminDefaut, final String filtre, final String defaultSelection, final String strLibelleFiltreUtilisateur, int indexDefautFiltre);
	public abstract String selectSaveFile(final FileDialogOptions options, final String titre, final String cheminDefaut, final String filtre, final String defaultSelection, final String strLibelleFiltreUtilisateur, int indexDefautFiltre);
	public abstract int copyFiles(final FileDialogOptions options, final File dossierCopie, final File fileToCopy);
	public abstract WDDate pickDate(final WDDate defaut, final String titre);
	public abstract WDHeure pickTime(final WDHeure defaut, final boolean heure24, final String titre);

}
