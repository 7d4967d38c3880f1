/*
 * Contract for model objects that drop their held references on release.
 */
package fr.pcsoft.wdjava.framework.ws.model;

public interface Releasable
{
	void release();
}
