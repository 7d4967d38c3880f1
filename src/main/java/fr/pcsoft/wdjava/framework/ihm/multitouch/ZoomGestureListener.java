package fr.pcsoft.wdjava.framework.ihm.multitouch;

import android.view.GestureDetector;
import android.view.MotionEvent;

import fr.pcsoft.wdjava.framework.charset.ApproxEquals;

class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ZoomImageView owner;

    ZoomGestureListener(ZoomImageView _owner) {
        owner = _owner;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        try {
            // If no image is loaded, prevent any zoom transformations
            if (owner.getDrawable() == null) {
                return false; // _handled_
            } // if
            if ((e1 == null) || (e2 == null)) {
                return false; // malformed sequence
            } else {
                if (owner.getTouchCount(e1) != owner.getTouchCount(e2)) {
                    return false; // _handled_
                } // if
            } // else
            if (owner.isScaleInProgress()) {
                return false; // _handled_
            } // if pinching in progress
            if (owner.scrollEnabled) {
                owner.clampTranslation(-distanceX, -distanceY);
                owner.invalidate();
            } // if scrolling enabled
            return super.onScroll(e1, e2, distanceX, distanceY);
        } finally {
            if (owner.getGestureListener() != null) {
                owner.getGestureListener().onScroll((int) distanceX, (int) distanceY);
            } // else no need to inform
        } // finally last chance
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // If no image is loaded, prevent any zoom transformations
            if (owner.getDrawable() == null) {
                return false; // _handled_
            } // if
            if ((e1 == null) || (owner.getTouchCount(e1) != owner.getTouchCount(e2))) {
                return false; // _handled_
            } else {
                if (owner.isScaleInProgress()) {
                    return false; // _handled_
                } // if pinching in progress
                if (owner.scrollEnabled) {
                    if ((Math.abs(velocityX) > ZoomImageView.FLING_VELOCITY_THRESHOLD) || (Math.abs(velocityY) > ZoomImageView.FLING_VELOCITY_THRESHOLD)) {
                        // Pan by half the distance between both events
                        owner.animatePan((e2.getX() - e1.getX()) / 2, (e2.getY() - e1.getY()) / 2, ZoomImageView.ANIMATION_DURATION_MS);
                        owner.invalidate();
                    } // if moving fast enough
                } // if scrolling enabled
            } // else
            return super.onFling(e1, e2, velocityX, velocityY);
        } finally {
            if (owner.getGestureListener() != null) {
                owner.getGestureListener().onFling((int) velocityX, (int) velocityY);
            } // else no need to inform
        } // finally last chance
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (owner.getDrawable() == null) {
            return false; // _handled_
        } // if
        if (owner.doubleTapZoomEnabled) {
            float scale = owner.getMatrixScale();
            float targetScale = 1;
            if (scale > owner.baseScale && !ApproxEquals.approxEquals(scale, owner.baseScale)) {
                targetScale = owner.baseScale; // back to initial scale
            } else {
                targetScale = 1; // back to 100% by default
            } // else
            owner.currentScale = targetScale;
            owner.animateZoom(targetScale, e.getX(), e.getY(), ZoomImageView.DOUBLE_TAP_DURATION_MS);
            owner.invalidate();
        } // if double-tap-to-zoom is enabled
        return super.onDoubleTap(e);
    }
};
