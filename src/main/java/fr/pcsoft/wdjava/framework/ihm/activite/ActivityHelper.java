/*
 * Holds shared activity helpers. These are the Intent extra and action key strings built at class
 * load, the request and notification codes, and one stored current activity. readParamsFromBundle
 * rebuilds framework string parameters from Intent extras stored under the count and
 * indexed-string keys. The stored activity is set through setCurrentActivity and read either as it
 * is, or with a fallback to the current window's activity when it is missing or finishing.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

import android.app.Activity;
import android.os.Bundle;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.allocation.WDAllocationFactory;
import fr.pcsoft.wdjava.framework.ihm.Fenetre;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

/**
 * Utilitaires diverses relatives aux activités
 *
 */
public class ActivityHelper {
	
	/**
	 * Each key string is built once by decodeChars when the class loads. This works even though
	 * those methods are declared lower in the class.
	 */
	public static final String EXTRA_PREMIERE_FENETRE = decodeChars(toCharArrayForDecoding(""));
	public static final String EXTRA_ACTION = decodeChars(toCharArrayForDecoding(""));

	public static final String EXTRA_NB_PARAM = decodeChars(toCharArrayForDecoding(""));
	public static final String EXTRA_PARAM_STRING = decodeChars(toCharArrayForDecoding(""));

	public static final String EXTRA_WDNOTIFICATION = decodeChars(toCharArrayForDecoding(""));
	public static final String EXTRA_CODE_RETOUR = decodeChars(toCharArrayForDecoding(""));
	public static final String EXTRA_BOOT_START = decodeChars(toCharArrayForDecoding(""));
	public static final String EXTRA_MESSAGE = decodeChars(toCharArrayForDecoding(""));
	public static final String EXTRA_URI_MEDIA = decodeChars(toCharArrayForDecoding(""));
	public static final String EXTRA_URI_ALBUM = decodeChars(toCharArrayForDecoding(""));
	public static final String EXTRA_ID_CONTACT = decodeChars(toCharArrayForDecoding(""));
	public static final String ACTION_TAG_NFC = decodeChars(toCharArrayForDecoding(""));
	public static final String ACTION_EDIT_CONTACT = decodeChars(toCharArrayForDecoding(""));
	public static final String ACTION_SELECT_CONTACT = decodeChars(toCharArrayForDecoding(""));
	public static final String ACTION_SELECT_ALBUM = decodeChars(toCharArrayForDecoding(""));
	public static final String ACTION_SYNTHESE_VOCALE = decodeChars(toCharArrayForDecoding(""));
	public static final String ACTION_RECONNAISSANCE_VOCALE = decodeChars(toCharArrayForDecoding(""));
	public static final String ACTION_CREATE_RDV = decodeChars(toCharArrayForDecoding(""));
	public static final String ACTION_DECODE = decodeChars(toCharArrayForDecoding(""));
	public static final String ACTION_ENCODE = decodeChars(toCharArrayForDecoding(""));

	/**
	 * Action values carried with a notification: a click on it or its cancellation.
	 */
	public static final int ACTION_NOTIF_CLIC = 1;
	public static final int ACTION_NOTIF_ANNULATION = 2;

	/**
	 * Consecutive codes from 0x1000 to 0x100A, one per external feature whose result comes back to
	 * the activity.
	 */
	public static final int NOTIF_CHANGEMENT_VISIBILITE_BLUETOOTH = 0x1000;
	public static final int NOTIF_CAPTURE_IMAGE = 0x1001;
	public static final int NOTIF_CAPTURE_VIDEO = 0x1002;
	public static final int NOTIF_SCAN_CODE_BARRE = 0x1003;
	public static final int NOTIF_FICHE_CONTACT = 0x1004;
	public static final int NOTIF_SELECTION_CONTACT = 0x1005;
	public static final int NOTIF_RECONNAISSANCE_VOCALE = 0x1006;
	public static final int NOTIF_SYNTHESE_VOCALE = 0x1007;
	public static final int NOTIF_ALBUM = 0x1008;
	public static final int NOTIF_NFC = 0x1009;
	public static final int NOTIF_CREATION_RDV = 0x100A;
	
	//----------------------------------------------------------------------------
	// Gestion de la sauvegarde de l'activité
	//----------------------------------------------------------------------------
	
	private static Activity currentActivity = null;
	
	public static final Activity getCurrentActivity() {
		// Returns the stored activity without the fallback, so it can be null or already
		// finishing.
		return findCurrentActivity(false);
	}
	
	/**
	 * Retourne l'activité mémorisée.
	 * @param forceReset <code>true</code> pour retourner l'activité de la fenêtre en cours
	 *        si l'activité mémorisée est absente ou en cours de fermeture
	 * @return L'activité trouvée
	 */
	public static final Activity findCurrentActivity(boolean forceReset) {
		// The fallback is used only when forceReset is true and the stored activity is null or
		// finishing. It then returns the current window's UI component cast to Activity, without
		// storing it. With no current window, the stored value is returned as it is.
		if(forceReset) {
			if(currentActivity == null || currentActivity.isFinishing()) {
				Fenetre f = WDAppelContexte.getContexte().getFenetreEnCours();
				if(f != null)
					return (Activity) f.getUIComp();
			}
		}
		return currentActivity;
	}

	
	public static final void setCurrentActivity(Activity activity) {
		// The next getCurrentActivity call reads whatever is set here, including null.
		ActivityHelper.currentActivity = activity; 
	}
	
	//----------------------------------------------------------------------------
	
	public static final WDObjet[] readParamsFromBundle(Bundle extras) {
		// A missing count gives an empty array. Each parameter is read from EXTRA_PARAM_STRING
		// followed by its index, so a count of 2 reads keys ending in "0" and "1". The strings are
		// wrapped as framework string objects in order.
		int nbParam = extras.getInt(EXTRA_NB_PARAM, 0);
		WDObjet[] params = new WDObjet[nbParam];
		for(int i=0;i<nbParam;++i) {
			params[i] = WDAllocationFactory.createChaine(
					extras.getString(ActivityHelper.EXTRA_PARAM_STRING + String.valueOf(i)));
		}
		return params;
	}

	private static String decodeChars(char[] data) {
		// Changes the given array in place. Each character is XORed with one of five constants,
		// chosen by index modulo 5, and the result is interned.
		int len = data.length;
		for (int i = 0;len>i; i++) {
			char c = data[i];
			int b;
			switch(i%5) {
				case 0: b = 0x15;break;
				case 1: b = 0x4e;break;
				case 2: b = 0x66;break;
				case 3: b = 0x7d;break;
				default: b = 0x67;
			}
			data[i] = (char)(c^b);
		}
		return new String(data).intern();
	}

	private static char[] toCharArrayForDecoding(String s) {
		// Only a one-character input gets an extra XOR with the last constant before decoding.
		char[] data = s.toCharArray();
		if(data.length == 1)
			data[0] ^= 0x67;
		return data;
	}
}
