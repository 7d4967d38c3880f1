/*
 * Shows a message box through the DialogManager singleton and converts the user's choice into the
 * framework's numeric return codes. The low four bits of the type select the button set. Sets 0, 1
 * and 4 reuse the manager's info, confirm and yes/no dialogs. The others build a custom dialog
 * from labels in encodedStrings, each paired with the return id its button yields.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import fr.pcsoft.wdjava.framework.log.Logger;

public class WDMsgBoxHF {
	private static final int BUTTON_ANNULER  = 2;
	private static final int BUTTON_IGNORER  = 5;
	private static final int BUTTON_OUI  = 6;
	private static final int BUTTON_OK  = 5;
	private static final int BUTTON_NON  = 7;
	private static final int BUTTON_ABANDONNER  = 3;
	private static final int BUTTON_ANNULER_ALT  = 2;
	private static final int BUTTON_AIDE  = 11;
	private static final int BUTTON_REESSAYER  = 4;
	private static final int BUTTON_OK_ALT  = 1;
	private static final int BUTTON_REESSAYER_ALT  = 4;
	private static final int BUTTON_ABANDONNER_ALT  = 3;
	private static final int BUTTON_OUI_NON_ALT  = 1;
	private static final int BUTTON_TOUS  = 10;
	private static final int TYPE_INFO  = 0;
	private static final int BUTTON_OUI_ALT  = 6;

	private static final String[] encodedStrings = {
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars(""))
	};

	/**
	 * Returns one of the RETOUR_WD_MSGBOX codes for the button the user chose, or -1 when the
	 * button set is not recognised.
	 */
	public static final int afficherMsgBox(String message, String titre, long type) {
		int result;

		// Only bits 0 to 3 count. For example, a type of 0x24 gives 0x24 & 15 = 4 and selects the
		// yes/no case, and the higher bits are ignored.
		switch ((int) (type & 15)) {
			case TYPE_INFO:
				DialogManager.getInstance().showInfo(message);
				// An information box has a single button, so the result is always the OK code, 1.
				result = DialogManager.RETOUR_WD_MSGBOX_OK;
				break;
			case 1:
				// Confirm dialog with default 0. True maps to OK (1) and false to cancel (2).
				result = DialogManager.getInstance().confirmDialog(message, 0) ? DialogManager.RETOUR_WD_MSGBOX_OK : DialogManager.RETOUR_WD_MSGBOX_ANNULE;
				break;
			case 2:
				// Labels and ids are paired by position, so the clicked button's id becomes the
				// result. Here the three buttons return 3, 4 and 5.
				result = DialogManager.getInstance().showCustomDialog(message, null, new String[]{encodedStrings[0], encodedStrings[2], encodedStrings[1]}, new int[]{BUTTON_ABANDONNER_ALT, BUTTON_REESSAYER_ALT, BUTTON_IGNORER}, TYPE_INFO, 2, 1, "");
				break;
			case 3:
				result = DialogManager.getInstance().showCustomDialog(message, null, new String[]{encodedStrings[5], encodedStrings[6], encodedStrings[3]}, new int[]{BUTTON_OUI_ALT, BUTTON_NON, BUTTON_ANNULER_ALT}, TYPE_INFO, 2, 1, "");
				break;
			case 4:
				// Yes/no dialog with NON as default. An answer equal to OUI returns 6, and
				// anything else returns 7.
				result = DialogManager.getInstance().showButtonDialog(message, DialogManager.NON) == DialogManager.OUI ? BUTTON_OUI_ALT : BUTTON_NON;
				break;
			case 5:
				result = DialogManager.getInstance().showCustomDialog(message, null, new String[]{encodedStrings[2], encodedStrings[3]}, new int[]{BUTTON_REESSAYER_ALT, BUTTON_ANNULER_ALT}, TYPE_INFO, 1, 1, "");
				break;
			case 6:
				result = DialogManager.getInstance().showCustomDialog(message, null, new String[]{encodedStrings[3], encodedStrings[4], encodedStrings[7]}, new int[]{BUTTON_ANNULER_ALT, BUTTON_TOUS, BUTTON_AIDE}, 2, TYPE_INFO, 1, "");
				break;
			default:
				// Any other value of the low four bits is logged and yields -1.
				Logger.log(encodedStrings[8]);
				result = -1;
		}

		return result;
	}

	/**
	 * Same scheme as DialogManager's decoder, but with this class's own five-value key.
	 */
	private static String decodeString(char[] buffer) { for (int i = 0, n = buffer.length; n > i; i++) buffer[i] ^= (i % 5 == 0 ? 27 : (i % 5 == 1 ? 'r' : (i % 5 == 2 ? 12 : (i % 5 == 3 ? '\\' : 'l')))); return new String(buffer).intern(); }

	private static char[] prepareChars(String input) { char[] buffer = input.toCharArray(); if (buffer.length == 1) buffer[0] ^= 'l'; return buffer; }
}
