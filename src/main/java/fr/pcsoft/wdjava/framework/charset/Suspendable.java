/*
 * Declares suspending a task and querying whether it is suspended or running.
 */
package fr.pcsoft.wdjava.framework.charset;

public interface Suspendable
{
	public void suspend();
	public boolean isSuspended();
	public boolean isRunning();
}
