package fr.pcsoft.wdjava.framework.ihm;

import android.os.Handler;
import android.os.Looper;

/**
 * File de traitements différés d'un champ, exécutés sur le thread de l'interface.
 */
class ChampHandler extends Handler
{
	final Champ onglet;

	ChampHandler(Champ onglet)
	{
		super(Looper.getMainLooper());
		this.onglet = onglet;
	}
}
