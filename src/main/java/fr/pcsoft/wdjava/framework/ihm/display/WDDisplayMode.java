/*
 * Static helpers for the display. An interface counts as present while ActivityHelper has a
 * current activity, posted work runs on the main looper through one shared, lazily created
 * Handler, and the interruption check reads the calling thread's interrupt flag.
 */
package fr.pcsoft.wdjava.framework.ihm.display;

import android.os.Handler;
import android.os.Looper;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHelper;

/**
 * Accès à l'affichage : présence d'une interface, exécution différée sur le thread de l'interface.
 */
public final class WDDisplayMode
{
	/**
	 * Created on first use and kept for the life of the process.
	 */
	private static Handler handler = null;

	private WDDisplayMode()
	{
	}

	/** Vrai si une activité de l'application affiche l'interface. */
	public static boolean isActive()
	{
		return ActivityHelper.getCurrentActivity() != null;
	}

	/** Exécute le traitement sur le thread de l'interface, après les messages en attente. */
	public static synchronized void post(Runnable traitement)
	{
		// The method is synchronized, so two first calls on different threads cannot create two
		// handlers.
		if (handler == null)
			handler = new Handler(Looper.getMainLooper());
		handler.post(traitement);
	}

	/** Vrai si l'interruption du traitement en cours a été demandée (interruption du thread). */
	public static boolean isInterruptionRequested(int nType)
	{
		// isInterrupted leaves the flag set, so repeated checks keep returning true.
		return Thread.currentThread().isInterrupted();
	}
}
