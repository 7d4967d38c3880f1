/*
 * Extends MenuItemBase with an int accessor, getNbSousOptions, and a String accessor, _getNom,
 * both left to implementers.
 */
package fr.pcsoft.wdjava.framework.ihm.menu;

import fr.pcsoft.wdjava.framework.ihm.MenuItemBase;

public interface MenuContainer extends MenuItemBase {
    public int getNbSousOptions();
	public String _getNom();
}
