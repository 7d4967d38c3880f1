/*
 * PCode entry for a class method, constructor or destructor that also keeps the instance and the
 * method name. release drops the instance but keeps the name.
 */
package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.ElementFenetre;

/**
 * PCode d'un constructeur, d'un destructeur ou d'une méthode de classe WL : il retient l'instance et la méthode.
 */
class ClassePCode extends WDContexte.PCode {
	WDObjet instance = null;
	String nomFonction = null;

	ClassePCode(int id, ElementFenetre objet) {
		super(id, objet);
	}

	@Override
	public void release() {
		super.release();
		instance = null;
	}
}
