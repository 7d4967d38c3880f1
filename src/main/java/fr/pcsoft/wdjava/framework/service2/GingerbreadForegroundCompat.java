/*
 * From Gingerbread on, returns the native library folder taken from the application's
 * ApplicationInfo, or an empty string when that info is null. Foreground handling is inherited
 * from EclairForegroundCompat.
 */
package fr.pcsoft.wdjava.framework.service2;

import android.content.pm.ApplicationInfo;

import fr.pcsoft.wdjava.framework.exception.ContextException;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;

public class GingerbreadForegroundCompat extends EclairForegroundCompat {
	@Override
	public String getNativeLibraryDir() throws ContextException {
		ApplicationInfo info = WDAppManager.getCtxAndroid().getApplicationInfo();
		String nativeLibraryDir = "";
		if (info != null) {
			nativeLibraryDir = info.nativeLibraryDir;
		}
		return nativeLibraryDir;
	}
}
