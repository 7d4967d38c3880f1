/*
 * Runs on demand to pass the activity's resume on to the framework window, reading both the window
 * and the activity from the callbacks at run time.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

final class ActivityResumeTask implements Runnable {

	final ActivityCallbacks callbacks;
	
	ActivityResumeTask(ActivityCallbacks callbacks) {
		this.callbacks = callbacks;
	}
	
	@Override
	public void run() {
		callbacks.getWindow().activity_onResume(callbacks.getActivity());
	}
}
