/*
 * Chooses a compatibility helper from the device's SDK level, covering Honeycomb, Gingerbread,
 * Eclair and the base class itself. It offers foreground service start and stop plus a few
 * API-dependent utilities. The base versions call a one-boolean Service method found by
 * reflection, then post or cancel the notification themselves through NotificationManager;
 * subclasses override this with direct platform calls. setInMutable and getNativeLibraryDir throw
 * a ContextException naming the level they require until a subclass supplies them.
 */
package fr.pcsoft.wdjava.framework.service2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import fr.pcsoft.android.ApiLevel;
import fr.pcsoft.wdjava.framework.charset.AndroidVersionUtils;
import fr.pcsoft.wdjava.framework.exception.ContextException;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.notification.ServiceNotification;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;

/** Appels de compatibilité avec les anciennes versions */
public class ForegroundServiceCompat {
	/**
	 * By use below, index 0 is the log message, index 1 the system service name and index 2 the
	 * reflected method name.
	 */
	private static final String[] encodedStrings = {
			decodeString(prepareChars("")),
			decodeString(prepareChars("")),
			decodeString(prepareChars(""))
	};

	private static final ForegroundServiceCompat cachedInstance = null;

	protected ForegroundServiceCompat() {
	}

	/**
	 * Checks the newest level first: Honeycomb or later, then Gingerbread, then Eclair. Devices
	 * below Eclair get this base class.
	 */
	public static final ForegroundServiceCompat getInstance() {
		ForegroundServiceCompat instance = cachedInstance;
		if (instance == null) {
			int sdkVersion = AndroidVersionUtils.getSdkVersion();
			instance = sdkVersion >= ApiLevel.HONEYCOMB.getNumero() ? new HoneycombForegroundCompat() : (sdkVersion >= ApiLevel.GINGERBREAD.getNumero() ? new GingerbreadForegroundCompat() : (sdkVersion >= ApiLevel.ECLAIR.getNumero() ? new EclairForegroundCompat() : new ForegroundServiceCompat()));
		}
		return instance;
	}

	private static String decodeString(char[] buffer) { for (int i = 0, n = buffer.length; n > i; i++) buffer[i] ^= (i % 5 == 0 ? 'L' : (i % 5 == 1 ? 'i' : (i % 5 == 2 ? 'V' : (i % 5 == 3 ? '8' : '9')))); return new String(buffer).intern(); }

	private static char[] prepareChars(String input) { char[] buffer = input.toCharArray(); if (buffer.length == 1) buffer[0] ^= '9'; return buffer; }

	/**
	 * Invokes the reflected method with false, then cancels the notification by id. If reflection
	 * fails, the error is logged and the notification is left in place.
	 */
	public void stopForegroundCompat(Service svc, int notificationId) {
		try {
			// Méthode de Service appelée par réflexion
			Service.class.getMethod(encodedStrings[2], new Class[]{
					Boolean.TYPE
			}).invoke(svc, new Object[]{
					Boolean.FALSE
			});
		} catch (Exception ex) {
			Logger.logError(encodedStrings[0], ex);
			return;
		}
		NotificationManager mgr = (NotificationManager) WDAppManager.getCtxAndroid().getSystemService(encodedStrings[1]);
		if (mgr != null) {
			mgr.cancel(notificationId);
		}
	}

	/**
	 * Invokes the reflected method with true, then marks the notification non-clearable and posts
	 * it under its id. If reflection fails, the error is logged and nothing is posted.
	 */
	public void startForegroundCompat(Service svc, ServiceNotification msg) {
		try {
			// Méthode de Service appelée par réflexion
			Service.class.getMethod(encodedStrings[2], new Class[]{
					Boolean.TYPE
			}).invoke(svc, new Object[]{
					Boolean.TRUE
			});
		} catch (Exception ex) {
			Logger.logError(encodedStrings[0], ex);
			return;
		}
		NotificationManager mgr = (NotificationManager) WDAppManager.getCtxAndroid().getSystemService(encodedStrings[1]);
		if (mgr != null) {
			// FLAG_NO_CLEAR stops the user from removing the notification with a clear-all action.
			msg.getNotification().flags |= Notification.FLAG_NO_CLEAR;
			mgr.notify(msg.getId(), msg.getNotification());
		}
	}

	public void setInMutable(BitmapFactory.Options options, boolean mutable) throws ContextException {
		throw new ContextException(ApiLevel.HONEYCOMB);
	}

	public String getNativeLibraryDir() throws ContextException {
		throw new ContextException(ApiLevel.GINGERBREAD);
	}

	/**
	 * Relies on AsyncTask.execute, whose scheduling depends on the platform; the Honeycomb helper
	 * instead names the thread pool explicitly.
	 */
	public <T> void executeAsync(AsyncTask task, T... params) {
		task.execute(params);
	}

}
