/*
 * Contract for a service that runs tasks, can be made foreground with a notification, stopped, and
 * queried for activity.
 */
package fr.pcsoft.wdjava.framework.service;

import fr.pcsoft.wdjava.framework.notification.ServiceNotification;
import fr.pcsoft.wdjava.framework.thread.ThreadHandle;

public interface ServiceControl
{
	void runTask(ThreadHandle task);

	void startForeground(ServiceNotification notification);

	void stop();

	boolean isRunning();
}
