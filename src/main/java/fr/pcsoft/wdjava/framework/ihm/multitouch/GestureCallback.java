package fr.pcsoft.wdjava.framework.ihm.multitouch;

/**
 * Describes a Gesture callback to be attached to the current
 * {@link ZoomImageView} object.
 */
public interface GestureCallback {
	public void onScroll(int x, int y);

	public void onFling(int velocityX, int velocityY);

	public void onScale(int zoomSize);

}
