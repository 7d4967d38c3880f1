package fr.pcsoft.wdjava.framework.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Cette classe définie un handler traitant la boucle de message principale (MainLooper)
 */
public class MainThreadHandler extends Handler
{
	/**
	 * Construire l'objet handler
	 */
	public MainThreadHandler()
	{
		// spécifier que ce handler est associé à la boucle de message de la thread principale
		super( Looper.getMainLooper());
	}

}
