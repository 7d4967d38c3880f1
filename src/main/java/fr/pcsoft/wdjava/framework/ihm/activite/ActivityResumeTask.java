package fr.pcsoft.wdjava.framework.ihm.activite;

final class ActivityResumeTask implements Runnable {

	final ActivityCallbacks activity;
	
	ActivityResumeTask(ActivityCallbacks callbacks) {
		this.activity = callbacks;
	}
	
	@Override
	public void run() {
		activity.getWindow().activity_onResume(activity.getActivity());
	}
}
