/*
 * Marks an access element that can report whether it allows direct access.
 */
package fr.pcsoft.wdjava.framework.ihm;

public interface DirectAccessible
	extends ElementAcces
{

	public boolean isAccesDirect();
	
}
