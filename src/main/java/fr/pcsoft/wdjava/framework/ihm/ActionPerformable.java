/*
 * Declares a UI object that can run its own action when asked.
 */
package fr.pcsoft.wdjava.framework.ihm;

public interface ActionPerformable 
	extends IhmObjet
{

	public void performAction();

}
