/*
 * Runs a pan on a ZoomImageView as a Runnable that reposts itself on the owner's animation handler
 * until durationMs has passed. Each step computes the cumulative ease-out displacement from zero
 * toward deltaX/deltaY. It applies only the increase since the previous step through
 * clampTranslation, using lastDeltaX/lastDeltaY as the running total.
 */
package fr.pcsoft.wdjava.framework.ihm.multitouch;

import android.graphics.PointF;

class PanAnimation implements Runnable {
    final ZoomImageView owner;
    final int durationMs;
    final long startTimeMs;
    final float deltaX;
    final float deltaY;
    float lastDeltaX;
    float lastDeltaY;

    PanAnimation( ZoomImageView owner, int durationMs, long startTimeMs, float deltaX, float deltaY ) {
        this.owner = owner;
        this.durationMs = durationMs;
        this.startTimeMs = startTimeMs;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.lastDeltaX = 0;
        this.lastDeltaY = 0;
    }

    @Override
    public void run() {
        // Capping at durationMs makes the last step reach the full delta: a 300 ms pan that runs
        // at 340 ms uses 300.
        long elapsed = Math.min(durationMs, System.currentTimeMillis() - startTimeMs);

        float thisDeltaX = owner.computeEaseOut(elapsed, 0,
                deltaX,
                durationMs);
        float thisDeltaY = owner.computeEaseOut(elapsed, 0,
                deltaY,
                durationMs);
        // take the difference of these two, not the previous delta
        owner.clampTranslation(thisDeltaX - lastDeltaX, thisDeltaY - lastDeltaY);

        lastDeltaX = thisDeltaX;
        lastDeltaY = thisDeltaY;

        if (elapsed < durationMs) {
            owner.getAnimationHandler().post(this);
        } // if more time to go
        else {
            // After the last step, the image is moved by any offset that computeCenterOffset still
            // reports.
            PointF offset = owner.computeCenterOffset();
            if ((offset.x != 0) || (offset.y != 0)) {
                owner.clampTranslation(offset.x, offset.y);
            } // if
        } // else reposition if necessary
    } // run()
}
