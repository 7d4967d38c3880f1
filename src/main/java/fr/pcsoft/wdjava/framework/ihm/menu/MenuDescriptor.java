/*
 * Contract for a menu description: two String accessors, an action-bar mode flag, a check against
 * an EditableField, and a release hook.
 */
package fr.pcsoft.wdjava.framework.ihm.menu;

import fr.pcsoft.wdjava.framework.ihm.EditableField;

public interface MenuDescriptor {
    public String getTitreMenu();
    public boolean isModeActionBar();
    public boolean afficherCommeUneActionBar(EditableField _oFilDesc);
    public void release();
	public String getNomMenu();
}
