/*
 * DataSetObserver that also exposes the item labels and the item count. liberer is empty here and
 * left to subclasses.
 */
package fr.pcsoft.wdjava.framework.ihm.widget;

import android.database.DataSetObserver;

/**
 * Observateur des éléments d'une liste : accès aux libellés et au nombre d'éléments.
 */
public abstract class ListeObserver extends DataSetObserver
{
	public abstract String getLibelle(int nIndice);

	public abstract int getNombre();

	/** Libère l'observateur (désinscription de la liste). */
	public void liberer()
	{
	}
}
