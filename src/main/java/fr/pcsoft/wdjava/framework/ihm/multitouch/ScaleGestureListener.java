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
				float currentScale1 = owner.currentScale;
				currentScale1 *= detector.getScaleFactor();
				currentScale1 = Math
						.min(owner.maxScale, Math.max(currentScale1, owner.minScale));
				owner.zoomTo(currentScale1, detector.getFocusX(), detector.getFocusY());
				owner.currentScale = currentScale1;
				owner.invalidate();
			} // if multi touch mode
			return true;
		} finally {
			if (owner.getGestureListener() != null) {
				owner.getGestureListener().onScale((int) detector.getCurrentSpan());
			}
		}
	}
}
