/*
 * Receives the Android service binding callbacks for a ServiceConnector, storing the bound service
 * on the connector's outer object and clearing it when the connection drops.
 */
package fr.pcsoft.wdjava.framework.projet;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import fr.pcsoft.wdjava.framework.service.WDServiceBinder;

class ServiceConnectionHandler implements ServiceConnection {
	final ServiceConnector owner;

	ServiceConnectionHandler(ServiceConnector owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		owner.outer.service = ((WDServiceBinder) service).getService();
		owner.outer.service.setServiceConnection(this);

		// Runs after the service is stored and registered, so onConnected can already use it.
		owner.onConnected();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		if (owner.outer.service != null) {
			owner.outer.service.releaseConnection();
			owner.outer.service = null;
		}
	}
}
