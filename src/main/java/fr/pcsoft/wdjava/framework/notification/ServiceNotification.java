/*
 * Pairs a foreground service notification with its display id. getId and getNotificationId read
 * the same field, which stays -1 until it is set.
 */
package fr.pcsoft.wdjava.framework.notification;

import android.app.Notification;

/**
 * Notification d'un service au premier plan et l'identifiant sous lequel elle s'affiche
 * (-1 tant qu'aucun n'est fixé).
 */
public class ServiceNotification
{
	private final Notification notification;
	private int id = -1;

	public ServiceNotification(Notification notification)
	{
		this.notification = notification;
	}

	public Notification getNotification()
	{
		return notification;
	}

	public int getNotificationId()
	{
		return id;
	}

	/**
	 * The id is stored without any check, so any int, including -1, is accepted.
	 */
	public void setNotificationId(int id)
	{
		this.id = id;
	}

	/** Identifiant sous lequel la notification s'affiche. */
	public int getId()
	{
		return id;
	}
}
