/*
 * Declares the calls a field-filling implementation must offer: fill with values, start,
 * initialise, update, finish, cancel or stop, plus ready and in-progress checks.
 */
package fr.pcsoft.wdjava.framework.ihm.binding;

import fr.pcsoft.wdjava.framework.exception.WDException;

public interface FieldFillBinding {
	
	
	void fillValues(String s1, String[] as, String s2, boolean removeCurrent);
	
	
	boolean isFilling();
	
	
	void cancelFill();
	
	boolean isReady();
	
	
	void finishFill();
	
	
	void demarrerRemplissageChamp();

	
	/**
	 * Initialisation may fail with a WDException.
	 */
	void initRemplissage() throws WDException;
	
	
	void majContenu(int acquisitionLevel);
		
	
	void stopperParcours();
}
