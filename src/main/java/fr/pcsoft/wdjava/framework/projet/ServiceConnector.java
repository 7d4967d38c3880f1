/*
 * Keeps the owning WDProjet so that a subclass can reach it from onConnected.
 */
package fr.pcsoft.wdjava.framework.projet;

/**
 * Liaison du projet à son service local : onConnected suit la connexion, le service est alors dans outer.service.
 */
abstract class ServiceConnector {
	final WDProjet outer;

	ServiceConnector(WDProjet projet) {
		outer = projet;
	}

	abstract void onConnected();
}
