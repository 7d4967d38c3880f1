package fr.pcsoft.wdjava.framework.projet;

import android.content.Context;
import android.content.Intent;

import fr.pcsoft.wdjava.framework.service.WDServiceLocal;

/**
 * Liaison du projet à son service local : onConnected suit la connexion, le service est alors dans outer.service.
 */
abstract class ServiceConnector {
	final WDProjet outer;

	ServiceConnector(WDProjet projet) {
		outer = projet;
	}

	final void connecter() {
		Context ctx = WDAppManager.getCtxAndroid();
		ctx.bindService(new Intent(ctx, WDServiceLocal.class), new ServiceConnectionHandler(this), Context.BIND_AUTO_CREATE);
	}

	abstract void onConnected();
}
