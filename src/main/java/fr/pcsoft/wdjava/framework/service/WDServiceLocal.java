/*
 * Android service that callers bind to, run tasks through, and promote to foreground with a fixed
 * notification id while holding a partial wake lock. startForeground acquires the lock and sets
 * running; stop demotes the service, releases the lock and clears running, so isRunning reflects
 * whichever of the two was called last. A ServiceConnection stored with setServiceConnection is
 * later unbound by releaseConnection.
 */
package fr.pcsoft.wdjava.framework.service;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.PowerManager;

import fr.pcsoft.wdjava.framework.service2.ForegroundServiceCompat;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.notification.ServiceNotification;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.thread.ThreadHandle;

public class WDServiceLocal extends Service implements ServiceControl
{
	/**
	 * Every foreground notification is forced to this id, and stop demotes the service using the
	 * same value.
	 */
	public static final int ID_NOTIF_FOREGROUND = 525;
	/**
	 * T[0] is the lookup key used to obtain the PowerManager, and T[1] is the error message for a
	 * wrong notification id; both are decoded once when the class loads.
	 */
	private static final String[] T = {
			decrypt(toChars("")),
			decrypt(toChars(""))
	};

	private final IBinder binder = new WDServiceBinder(this);
	private ServiceConnection serviceConnection = null;

	private boolean running = false;
	private PowerManager.WakeLock wakeLock = null;

	@Override
	public void stop()
	{
		// rendre le service en background non prioritaire pour pouvoir l'arrêter
		ForegroundServiceCompat.getInstance().stopForegroundCompat(this, ID_NOTIF_FOREGROUND);
		// The null check lets stop run before any startForeground, or twice in a row, without
		// touching a released lock.
		if (wakeLock != null)
		{
			wakeLock.release();
			wakeLock = null;
		}

		// Arrêter le service
		running = false;
	}

	public final void setServiceConnection(ServiceConnection serviceConn)
	{
		serviceConnection = serviceConn;
	}

	@Override
	public final void runTask(ThreadHandle task)
	{
		// The run method is called directly on the caller's thread; this class starts no thread of
		// its own.
		task.run();
	}

	@Override
	public void startForeground(ServiceNotification notification)
	{
		int idNotification = notification.getNotificationId();
		// -1 means no id was chosen. Any other id than 525, e.g. 3, is reported as an error, and
		// an id that gets past this check is overwritten with 525.
		if (idNotification != -1)
		{
			if (idNotification != ID_NOTIF_FOREGROUND)
			{
				WDErreurManager.lancerErreur(new String[] {WDMSG.formatNoArgMessage(T[1])});
			}
		}
		notification.setNotificationId(ID_NOTIF_FOREGROUND);
		// Transformer le service en background en service prioritaire
		ForegroundServiceCompat.getInstance().startForegroundCompat(this, notification);
		// Acquérir le WakeLock pour garder le CPU allumé
		if (wakeLock == null)
		{
			PowerManager powerManager = (PowerManager) WDAppManager.getCtxAndroid().getSystemService(T[0]);
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
			// Because the lock is not reference counted, the single release in stop frees it
			// however many times startForeground acquired it.
			wakeLock.setReferenceCounted(false);
		}
		// The lock is acquired with no timeout, so the CPU stays awake until stop releases it.
		wakeLock.acquire();
		// Mémoriser que le service est actif
		running = true;
	}

	@Override
	public boolean isRunning()
	{
		return running;
	}

	public void releaseConnection()
	{
		// Nulling the field after unbinding makes a second call do nothing.
		if (serviceConnection != null)
		{
			getApplicationContext().unbindService(serviceConnection);
			serviceConnection = null;
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// Every bind receives the same binder instance, which was created with this service.
		return binder;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Each char is XORed with a mask chosen by its index mod 5, e.g. index 7 gives 7 % 5 = 2 and
	 * mask 0x39; the result is interned.
	 */
	private static String decrypt(char[] chars) {
		int masque;
		char c;
		for (int i = 0, n = chars.length; i < n; i++)
		{
			c = chars[i];
			switch (i % 5)
			{
				case 0: // Octet n° 0
					masque = 0x10;
					break;
				case 1: // Octet n° 1
					masque = 0x26;
					break;
				case 2: // Octet n° 2
					masque = 0x39;
					break;
				case 3: // Octet n° 3
					masque = 0x67;
					break;
				default: // Octet n° 4
					masque = 0x6A;
					break;
			}
			chars[i] = (char) (c ^ masque);
		}
		return new String(chars).intern();
	}

	/**
	 * A one-character string gets an extra XOR with 0x6A, so combined with the index-0 mask its
	 * char ends up XORed with 0x10 ^ 0x6A = 0x7A.
	 */
	private static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		// Chaîne d'un seul caractère : masque supplémentaire
		if (chars.length == 1)
		{
			chars[0] ^= 0x6A;
		}
		return chars;
	}
}
