package fr.pcsoft.wdjava.framework.ihm.multitouch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Implement multi-touch interface for {@link android.widget.ImageView}.
 */
public class MultiTouchImageView extends ZoomImageView {

	public MultiTouchImageView(Context context) {
		super(context);
	}

	protected ScaleGestureDetector scaleDetector = null;

	protected int getTouchCount(MotionEvent e) {
		return e.getPointerCount();
	} // getTouchCount()

	@Override
	protected void onScaleChanged(float scaleFactor) {
		super.onScaleChanged(scaleFactor);
		if (!isScaleInProgress()) {
			// while pinching, the scale listener updates currentScale itself
			currentScale = scaleFactor;
		} // if
	}

	public void setMode(TouchMode newMode) {
		super.setMode(newMode);
		if (newMode == TouchMode.MULTITOUCH) {
			initScaleDetector();
		} // if
	} // setMode()

	/**
	 * @return boolean
	 */
	protected final boolean isTouchUp(MotionEvent e) {
		return (e.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP;
	} // isTouchUp()

	/**
	 * @return Returns true if pinch operation is in progress.
	 */
	@Override
	protected boolean isScaleInProgress() {
		return (scaleDetector != null) && scaleDetector.isInProgress();
	} // isScaleInProgress()

	public void initGestureDetector() {
		if (gestureDetector == null) {
			gestureDetector = new GestureDetector(getContext(), new ZoomGestureListener(this), null, true);
		} // if
	} // initGestureDetector()

	public void reset() {
		super.reset();
		scaleDetector = null;
	} // reset()

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (scaleDetector != null) {
			scaleDetector.onTouchEvent(event);
		} // if

		return super.onTouchEvent(event);
	} // onTouchEvent()

	public final void initScaleDetector() {
		if (scaleDetector == null) {
			scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureListener(this));
		} // if
	} // initScaleDetector()
};
