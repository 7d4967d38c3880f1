package fr.pcsoft.wdjava.framework.ihm;

public interface InfoXYProvider 
	extends ElementListeContainer 
{

	/**
	 * Calcule des coordonnees du point click
	 * @param nEventX
	 * @param nEventY
	 * @param longClick 
	 *  true : Click long
	 *  false: Click court
     */
	public int getInfoXY(int nEventX, int nEventY, boolean longClick);
	
}
