/*
 * Binds a control to a handler on the main looper, so messages posted to it run on the UI thread
 * whatever thread posts them.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.os.Handler;
import android.os.Looper;

/**
 * File de traitements différés d'un champ, exécutés sur le thread de l'interface.
 */
class ChampHandler extends Handler
{
	final Champ champ;

	ChampHandler(Champ champ)
	{
		super(Looper.getMainLooper());
		this.champ = champ;
	}
}
