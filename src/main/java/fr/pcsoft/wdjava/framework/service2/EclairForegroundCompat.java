/*
 * Calls the Service foreground methods directly. Starting passes the notification's id and object,
 * and stopping asks to remove the notification only when the id is zero or more.
 */
package fr.pcsoft.wdjava.framework.service2;

import android.app.Service;

import fr.pcsoft.wdjava.framework.notification.ServiceNotification;

public class EclairForegroundCompat extends ForegroundServiceCompat {
	@Override
	public void stopForegroundCompat(Service svc, int notificationId) {
		svc.stopForeground(notificationId >= 0);
	}

	@Override
	public void startForegroundCompat(Service svc, ServiceNotification msg) {
		svc.startForeground(msg.getId(), msg.getNotification());
	}
}
