/*
 * Binder that a bound client receives. It carries the WDServiceLocal so that a client in the same
 * process can call the service directly.
 */
package fr.pcsoft.wdjava.framework.service;

import android.os.Binder;

/**
 * Lien rendu aux clients liés au service local : il donne accès au service.
 */
public class WDServiceBinder extends Binder
{
	private final WDServiceLocal service;

	public WDServiceBinder(WDServiceLocal service)
	{
		this.service = service;
	}

	public WDServiceLocal getService()
	{
		return service;
	}
}
