/*
 * Menu container that an Android MenuItem is passed to through initOptionMenu, and that reports
 * its container, parent option, name, number and isAvecSousOption flag.
 */
package fr.pcsoft.wdjava.framework.ihm.menu;

import android.view.MenuItem;

public interface MenuOption extends MenuContainer {

	public void initOptionMenu( MenuItem oItem );
	public MenuContainer getConteneurMenu();
	public String getNomOptionMenu();
	public MenuOption getOptionMenuParente();
	public int getNumeroOptionMenu();
	public boolean isAvecSousOption();
	
}
