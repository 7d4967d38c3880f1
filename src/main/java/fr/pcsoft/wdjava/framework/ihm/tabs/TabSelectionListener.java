/*
 * Callback that receives the index of a newly selected tab pane from a TabController.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

public interface TabSelectionListener {
	public void onSelectionVolet(int index);
}
