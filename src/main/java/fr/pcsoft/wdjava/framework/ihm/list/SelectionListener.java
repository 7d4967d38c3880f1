/*
 * Callback interface that receives a SelectionEvent each time a selection changes.
 */
package fr.pcsoft.wdjava.framework.ihm.list;

/**
 * Listener des changements de sélection d'un SelectionModel.
 */
public interface SelectionListener {
	public void onSelectionChanged(SelectionEvent event);
}
