/*
 * Callbacks that a project sends to its registered listeners on close, on a title change and on
 * low memory.
 */
package fr.pcsoft.wdjava.framework.projet;

/**
 * Écouteur des événements du projet (voir WDProjet.ajouterEcouteur).
 */
public interface ProjectListener {
	void onFermetureProjet();

	void onChangementTitre(String szNouveauTitre);

	void onLowMemory();
}
