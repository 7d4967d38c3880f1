package fr.pcsoft.wdjava.framework.ihm.multitouch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import fr.pcsoft.wdjava.framework.log.Logger;

public class ZoomImageView extends ImageView {

    protected static final int ANIMATION_DURATION_MS = 300;
    protected static final int DOUBLE_TAP_DURATION_MS = 300;
    protected static final int FLING_VELOCITY_THRESHOLD = 800;
    private static final int BOUNCE_DURATION_MS = 50;

    protected TouchMode mode = TouchMode.SIMPLE;
    boolean scrollEnabled = false;
    boolean doubleTapZoomEnabled = false;

    private Matrix baseMatrix = new Matrix();
    private Matrix suppMatrix = new Matrix();
    private Matrix displayMatrix = null;
    protected float[] matrixValues = null;

    protected GestureDetector gestureDetector;

    /** See applyScaleType(int) for initialization. */
    protected float maxScale = 1.0F;
    /** See applyScaleType(int) for initialization. */
    protected float minScale = (float) .9;
    /**
     * Stores the initial scale factor after measures have been taken.
     * 
     * @see #currentScale
     */
    protected float baseScale = (float) .9;
    /**
     * The current scale factor. Written in onScale events.
     */
    protected float currentScale = 1.0F;
    /** Scale (in percent) of additional space around region due min zoom. */
    protected float minBounceMargin = (float) 0.1;
    /** @see #minBounceMargin */
    protected float maxBounceMargin = (float) 0.1;

    /**
     * Used to re-post animation steps.
     */
    protected Handler animationHandler = null;

    /**
     * Called back in onScroll(), onFling() and onScale().
     * 
     * @see #setGestureListener(GestureCallback)
     */
    protected GestureCallback gestureListener = null;

    public ZoomImageView(Context context) {
        super(context);
    }

    private float getMatrixValue(Matrix matrix, int valueIndex) {

        if (matrixValues == null) {
            matrixValues = new float[9];
        } // lazy init

        matrix.getValues(matrixValues);
        float value;
        if ((valueIndex >= 0) && (valueIndex < matrixValues.length)) {
            value = matrixValues[valueIndex];
        } else {
            Logger.log(encodedStrings[0]);
            value = 0;
        } // else
        return value;
    } // getMatrixValue()

    private void translateBy(float x, float y) {
        if ((x != 0) || (y != 0)) {
            if (suppMatrix == null) {
                suppMatrix = new Matrix();
            } // if
            suppMatrix.postTranslate(x, y);
            setImageMatrix(computeDisplayMatrix());
        } // if
    } // translateBy()

    private void animateZoomToCenter(float valueTo, int durationMs) {
        animateZoom(valueTo, getLayoutWidth() / 2.0F, getLayoutHeight() / 2.0F, durationMs);
    } //

    // Cubic ease-out interpolation
    float computeEaseOut(float currentTime, float startValue, float endValue, float totalTime) {
        currentTime = currentTime / totalTime - 1;
        return (endValue * ((currentTime * currentTime * currentTime) + 1) + startValue);
    } // easeOut()

    private static String decode(char[] encoded) {
        char c;
        int key;
        for (int i = 0, n = encoded.length; n > i; i++) {
            c = encoded[i];
            switch (i % 5) {
                case 0:
                    key = 0x4B;
                    break;
                case 1:
                    key = 0x7A;
                    break;
                case 2:
                    key = 0x31;
                    break;
                case 3:
                    key = 0x02;
                    break;
                default:
                    key = 0x59;
                    break;
            } // switch
            c ^= key;
            encoded[i] = c;
        } // for
        return new String(encoded).intern();
    }

    private static char[] toKeyChars(String encrypted) {
        char[] temp = encrypted.toCharArray();
        if (temp.length == 1) {
            temp[0] ^= 0x59;
        } // if
        return temp;
    }

    private static final String[] encodedStrings = { decode(toKeyChars("")), decode(toKeyChars("")) };

    private void scaleAround(float scaleFactor, float focusX, float focusY) {
        if (suppMatrix == null) {
            suppMatrix = new Matrix();
        } // if
        suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        setImageMatrix(computeDisplayMatrix());
    } // scaleAround()

    private final Matrix computeDisplayMatrix() {
        if (suppMatrix == null) {
            return baseMatrix;
        } else {
            if (displayMatrix == null) {
                displayMatrix = new Matrix(baseMatrix);
            } else {
                displayMatrix.set(baseMatrix);
            } // else
            displayMatrix.postConcat(suppMatrix);
            return displayMatrix;
        } // else
    } // computeDisplayMatrix()

    private final Bitmap getDrawableBitmap() {
        Bitmap displayed = null;
        Drawable drawable = getDrawable();
        if ((drawable != null) && (drawable instanceof BitmapDrawable)) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            displayed = bitmapDrawable.getBitmap();
        } // if has a displayed bitmap
        return displayed;
    } // getDrawableBitmap()

    final float getMatrixScale() {
        if (suppMatrix != null) {
            return getMatrixValue(suppMatrix, Matrix.MSCALE_X);
        } else {
            return 1.0F;
        } // else
    } // getMatrixScale()

    private void centerDisplayed() {
        PointF center = computeCenterOffset();
        if ((center != null) && ((center.x != 0) || (center.y != 0))) {
            translateBy(center.x, center.y);
        } // if
    } // centerDisplayed()

    final PointF computeCenterOffset() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return null;
        } else {
            float imageHeight = rect.height();
            float imageWidth = rect.width();
            int imageViewHeight = getLayoutHeight();
            int viewWidth = getWidth();
            PointF offset = new PointF();
            if (imageHeight < imageViewHeight) {
                offset.y = ((imageViewHeight - imageHeight) / 2) - rect.top;
            } else if (rect.top > 0) {
                offset.y = -rect.top;
            } else if (rect.bottom < imageViewHeight) {
                offset.y = imageViewHeight - rect.bottom;
            } // else
            if (imageWidth < viewWidth) {
                offset.x = ((viewWidth - imageWidth) / 2) - rect.left;
            } else if (rect.left > 0) {
                offset.x = -rect.left;
            } else if (rect.right < viewWidth) {
                offset.x = viewWidth - rect.right;
            } // else
            return offset;
        } // else
    } // computeCenterOffset()

    protected int getTouchCount(MotionEvent e) {
        return 1;
    } // getTouchCount()

    /**
     * Lazy-initialized.
     */
    public final Handler getAnimationHandler() {
        if (animationHandler == null) {
            animationHandler = new Handler();
        } // if
        return animationHandler;
    }

    protected void onScaleChanged(float scaleFactor) {
        // Hook for subclasses.
    } // onScaleChanged()

    /**
     * Sets the scale to the specified value.
     * @param zoomFactor
     *            The scale to apply to the image in this View. Example: 2 will
     *            "double" the size of the original image.
     */
    public void setScale(float zoomFactor) {
        RectF display = getDisplayRect();
        if (zoomFactor < minScale) {
            minScale = zoomFactor - ((10.0F * zoomFactor) / 100.0F);
        } else if (zoomFactor > maxScale) {
            maxScale = zoomFactor + ((10.0F * zoomFactor) / 100.0F);
        } // else ok
        if (display != null) {
            zoomTo(zoomFactor, display.centerX(), display.centerY());
        } // if
    } // setScale()

    protected void zoomTo(float scale, float focalX, float focalY) {
        float clampedScale = Math.min(this.maxScale, Math.max(scale, this.minScale));
        float scaleChange = clampedScale / getMatrixScale();
        scaleAround(scaleChange, focalX, focalY);
        onScaleChanged(clampedScale);
        centerDisplayed();
    } // zoomTo()

    protected void animateZoom(float zoomTo, float focalX, float focalY, int durationMs) {
        float oldScale = getMatrixScale();
        float deltaScale = zoomTo - oldScale;

        long startTime = System.currentTimeMillis();

        getHandler().post(new ZoomAnimation(this, durationMs, startTime, oldScale, deltaScale / durationMs, focalX, focalY));
    } // animateZoom()

    protected void animatePan(float totalDeltaX, float totalDeltaY, int durationMs) {
        long startTime = System.currentTimeMillis();

        getHandler().post(new PanAnimation(this, durationMs, startTime, totalDeltaX, totalDeltaY));
    } // animatePan()

    /**
     * Sets the minimum scale from a percentage.
     * 
     * @param minZoom
     *            a percentage, at most 100
     */
    public final void setMinZoom(int minZoom) {
        this.minScale = Math.min(100, minZoom) / 100.0F;
    } // setMinZoom()

    public final void setGestureListener(GestureCallback callback) {
        gestureListener = callback;
    } // setGestureListener()

    /**
     * Switch the mode of the {@link ZoomImageView} widget.
     * 
     * @param newMode
     *            The new {@link TouchMode} to set.
     */
    public void setMode(TouchMode newMode) {
        this.mode = newMode;
        if (isModeActive()) {
            initGestureDetector();
        } // if
    } // setMode()

    /**
     * Set if the user is allowed to drag the Image around the screen
     */
    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
        if (enabled) {
            initGestureDetector();
        } // if
    } // setScrollEnabled()

    public void disableTouchMode() {
        this.mode = TouchMode.AUCUN;
    } // disableTouchMode()

    protected void clampTranslation(float dx, float dy) {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int height = getLayoutHeight();
            int width = getWidth();

            if ((rect.top >= 0) && (rect.bottom <= height)) {
                dy = 0;
            } // if
            if ((rect.left >= 0) && (rect.right <= width)) {
                dx = 0;
            } // if
            if ((rect.top + dy >= 0) && (rect.bottom > height)) {
                dy = (int) (0 - rect.top);
            } // if
            if ((rect.bottom + dy <= height) && (rect.top < 0)) {
                dy = (int) (height - rect.bottom);
            } // if
            if ((rect.left + dx >= 0)) {
                dx = (int) (0 - rect.left);
            } // if
            if (rect.right + dx <= width) {
                dx = (int) (width - rect.right);
            } // if
            translateBy(dx, dy);
            centerDisplayed();
        } // if
    } // clampTranslation()

    /**
     * Sets the maximum scale from a percentage.
     *
     * @param percentageToScale
     *            a percentage, at least 100
     */
    public final void setMaxZoom(int percentageToScale) {
        maxScale = Math.max(100, percentageToScale) / 100.0F;
    } //

    /**
     *
     * @param dblTapToZoomEnabled
     */
    public final void setDoubleTapZoomEnabled(boolean dblTapToZoomEnabled) {
        this.doubleTapZoomEnabled = dblTapToZoomEnabled;
    } // setDoubleTapZoomEnabled()

    protected boolean isTouchUp(MotionEvent e) {
        return e.getAction() == MotionEvent.ACTION_UP;
    } // isTouchUp()

    /**
     * Resets the matrices and applies the given scale type.
     * 
     * @param anchor
     *            the scale type to apply
     */
    public final void applyScaleType(int anchor) {
        this.baseMatrix.reset();
        if (this.suppMatrix != null) {
            this.suppMatrix.reset();
        } // if
        if (isModeActive()) {
            float scaleX = 1.0F;
            Bitmap drawn = getDrawableBitmap();
            if (drawn != null) {
                float widthRatio = (float) getLayoutWidth() / drawn.getWidth();
                float heightRatio = (float) getLayoutHeight() / drawn.getHeight();
                switch (anchor) {
                    case 5:
                    case 72:
                        scaleX = Math.min(widthRatio, heightRatio);
                        break;
                    case 7:
                    case 8:
                        scaleX = Math.max(widthRatio, heightRatio);
                        break;
                    case 9:
                    case 10:
                        scaleX = Math.min(1.0F, Math.min(widthRatio, heightRatio));
                        break;
                    case 67:
                    case 78:
                        break;
                    default:
                        Logger.log(encodedStrings[1]);
                        break;
                } // switch
                scaleAround(scaleX, 0, 0);
                float dx = (getLayoutWidth() - (drawn.getWidth() * scaleX)) / 2;
                float dy = (getLayoutHeight() - (drawn.getHeight() * scaleX)) / 2;
                translateBy(dx, dy);
                this.currentScale = scaleX;
                this.baseScale = scaleX;
                this.minBounceMargin = (this.minScale * 10.0F) / 100.0F;
                this.maxBounceMargin = (this.maxScale * 10.0F) / 100.0F;
                minScale = baseScale - minBounceMargin;
                maxScale = maxScale + maxBounceMargin;
            } // if
        } else {
            baseMatrix.setRectToRect(getBitmapRect(), getViewRect(), Matrix.ScaleToFit.FILL);
        } // else
        setImageMatrix(computeDisplayMatrix());
    } // applyScaleType()

    /**
     * 
     * 
     * @return an int set in a LayoutParam
     */
    public final int getLayoutWidth() {
        return (getLayoutParams()).width;
    } // getLayoutWidth()

    public final GestureCallback getGestureListener() {
        return gestureListener;
    } // getGestureListener()

    /**
     * @return Returns true if pinch operation is in progress (mode specific!).
     */
    protected boolean isScaleInProgress() {
        return false;
    } // isScaleInProgress()

    public final int getLayoutHeight() {
        return (getLayoutParams()).height;
    } // getLayoutHeight()

    /**
     * Returns the view rect. Included for symmetry and because it's handy to
     * use.
     * 
     * @return Rect version of view dimensions
     */
    protected RectF getViewRect() {
        return new RectF(0, 0, getLayoutWidth(), getLayoutHeight());
    }

    /**
     * Utility to get access to the mode.
     */
    public final TouchMode getMode() {
        return mode;
    }

    /**
     * Idempotent initializer.
     */
    public void initGestureDetector() {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), new ZoomGestureListener(this), null);
        } // if
    } // initGestureDetector()

    public void reset() {
        baseMatrix = null;
        suppMatrix = null;
        displayMatrix = null;
        matrixValues = null;
        gestureDetector = null;
        animationHandler = null;
        gestureListener = null;
    } // reset()

    /**
     * Return the currently set scale factor.
     * 
     * @return
     */
    public final float getCurrentScale() {
        return currentScale;
    } // getCurrentScale()

    /**
     * Generic utility method making multiple calls to mode easier to write.
     */
    public final boolean isModeActive() {
        return mode != TouchMode.AUCUN;
    } // isModeActive()

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isScaleInProgress()) {
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event);
            } // if
        } // if pinching in progress
        if (isTouchUp(event) && isModeActive()) {
            // Bounce back within bounds once the touch is released
            if (getMatrixScale() < (minScale + minBounceMargin)) {
                animateZoomToCenter(minScale + minBounceMargin, BOUNCE_DURATION_MS);
            } else if (currentScale > (maxScale - maxBounceMargin)) {
                animateZoomToCenter(maxScale - maxBounceMargin, BOUNCE_DURATION_MS);
            } // else bounds ok
        } // if touch released
        return super.onTouchEvent(event);
    } // onTouchEvent()

    /**
     *
     * @return
     */
    protected RectF getBitmapRect() {
        RectF rect;
        Bitmap bitmap = getDrawableBitmap();
        if (bitmap != null) {
            rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            rect = new RectF();
        } // else
        return rect;
    } // getBitmapRect()

    /**
     * Return a Rect representing the current placement of the image. i.e. it
     * simulates the onDraw() canvas manipulations without havng to be there.
     * 
     * @return
     */
    protected RectF getDisplayRect() {
        RectF displayRect = null;
        Bitmap bitmap = getDrawableBitmap();
        if (bitmap != null) {
            Matrix matrix = computeDisplayMatrix();
            displayRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(displayRect);
        } // if
        return displayRect;
    } // getDisplayRect()

} // ZoomImageView
