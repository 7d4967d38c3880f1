/*
 * Keeps the Android application context in a static field and derives resources and data
 * directories from it. If the context was never set, it is filled lazily from the current
 * activity.
 */
package fr.pcsoft.wdjava.framework.projet;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHelper;

import java.io.File;
import java.io.IOException;

/**
 * Accès au contexte Android de l'application et à ses répertoires.
 */
public final class WDAppManager {
	private static Context ms_ctx = null;

	/**
	 * Retient le contexte de l'application (fait par le lanceur au démarrage).
	 */
	public static void setCtxAndroid(Context ctx) {
		// The application context is stored instead of the given one, so that no activity stays
		// referenced after it ends.
		ms_ctx = ctx.getApplicationContext();
	}

	public static Context getCtxAndroid() {
		if (ms_ctx == null) {
			Activity activite = ActivityHelper.getCurrentActivity();
			if (activite != null) {
				setCtxAndroid(activite);
			}
		}
		return ms_ctx;
	}

	public static Resources getRessources() {
		return getCtxAndroid().getResources();
	}

	public static File getRepertoireBDD() {
		File rep = new File(getCtxAndroid().getApplicationInfo().dataDir, "databases");
		// Creates the directory if it is missing; the result of mkdirs is not checked.
		rep.mkdirs();
		return rep;
	}

	public static File getRepertoireFichiersApplication() {
		return getCtxAndroid().getFilesDir();
	}

	/**
	 * @return vrai pour un fichier privé de l'application (sous son répertoire de données)
	 */
	public static boolean isFichierApplication(File fichier) {
		try {
			// Canonical paths resolve links and ".." before the prefix test. The trailing
			// separator stops a sibling directory whose name starts with the data directory's name
			// from matching.
			String repDonnees = new File(getCtxAndroid().getApplicationInfo().dataDir).getCanonicalPath() + File.separator;
			return fichier.getCanonicalPath().startsWith(repDonnees);
		} catch (IOException e) {
			return false;
		}
	}
}
