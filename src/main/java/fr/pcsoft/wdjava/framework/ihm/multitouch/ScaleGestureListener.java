/*
 * Turns pinch gestures into zoom steps for a MultiTouchImageView. In MULTITOUCH mode it multiplies
 * currentScale by the detector's factor and zooms around the pinch focus point.
 */
package fr.pcsoft.wdjava.framework.ihm.multitouch;

import android.view.ScaleGestureDetector;

class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final MultiTouchImageView owner;

	ScaleGestureListener(MultiTouchImageView _owner) {
		owner = _owner;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		try {
			// If no image is loaded, prevent any zoom transformations
			if (owner.getDrawable() == null) {
				return false; // _handled_
			}
			if (owner.mode == TouchMode.MULTITOUCH) {
				float newScale = owner.currentScale;
				newScale *= detector.getScaleFactor();
				// Clamps the result to the range from minScale to maxScale: with currentScale 1.9,
				// a factor of 1.2 and maxScale 2.0, the product 2.28 becomes 2.0.
				newScale = Math
						.min(owner.maxScale, Math.max(newScale, owner.minScale));
				owner.zoomTo(newScale, detector.getFocusX(), detector.getFocusY());
				owner.currentScale = newScale;
				owner.invalidate();
			} // if multi touch mode
			return true;
		} finally {
			// The finally block reports the current span to the callback even when no drawable is
			// loaded.
			if (owner.getGestureListener() != null) {
				owner.getGestureListener().onScale((int) detector.getCurrentSpan());
			}
		}
	}
}
