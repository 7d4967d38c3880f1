/*
 * Runnable that zooms a ZoomImageView linearly around a fixed focus point, reposting itself on the
 * owner's animation handler until durationMs has passed.
 */
package fr.pcsoft.wdjava.framework.ihm.multitouch;

class ZoomAnimation implements Runnable {
    final ZoomImageView owner;
    final int durationMs;
    final long startTimeMs;
    final float oldScale;
    final float scaleStep; // === deltaScale / durationMs
    final float focusX;
    final float focusY;

    ZoomAnimation( ZoomImageView _owner, int durationMs, long startTimeMs, float oldScale, float scaleStep, float focusX, float focusY ) {
        owner = _owner;
        this.durationMs = durationMs;
        this.startTimeMs = startTimeMs;
        this.oldScale = oldScale;
        this.scaleStep = scaleStep;
        this.focusX = focusX;
        this.focusY = focusY;
    }

    @Override
    public void run() {
        // Capping at durationMs makes the last frame land on oldScale plus the full scale change.
        long elapsed = Math.min(durationMs, System.currentTimeMillis() - startTimeMs);

        // With oldScale 1, scaleStep 0.01 per ms and 150 ms elapsed, this gives 2.5, which zoomTo
        // then clamps.
        float shouldBeAt = oldScale + (elapsed * scaleStep);

        owner.zoomTo(shouldBeAt, focusX, focusY);

        if (elapsed < durationMs) {
            owner.getAnimationHandler().post(this);
        } // if more time to go
    } // run()
}
