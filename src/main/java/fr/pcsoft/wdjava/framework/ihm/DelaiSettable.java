package fr.pcsoft.wdjava.framework.ihm;

public interface DelaiSettable 
	extends IhmObjet
{

	/**
	 * Positionne le delai d'appel du code lors d'un interaction avec l'utilisateur
	 * @param nDelai
	 */
	public void setDelai(int nDelai);
	
}
