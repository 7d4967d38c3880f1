/*
 * Checks that zoom views tolerate missing input: scaling a ZoomImageView that has no image, and a
 * fling whose first event is null on a MultiTouchImageView.
 */
package fr.pcsoft.wdjava.framework.ihm.multitouch;

import static org.junit.Assert.assertFalse;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Zoom and fling on an image view when part of the gesture or the image is missing. */
@RunWith(RobolectricTestRunner.class)
public class ZoomGestureTest {
   @Test
   public void missingImageOrFirstEventIsNoZoom() {
      new ZoomImageView(RuntimeEnvironment.getApplication()).setScale(2f);
      MultiTouchImageView vue = new MultiTouchImageView(RuntimeEnvironment.getApplication());
      vue.setImageDrawable(new ColorDrawable(0xFF336699));
      MotionEvent fin = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300, 40, 0);
      // A null starting event makes onFling return false, despite a horizontal velocity of 5000.
      assertFalse(new ZoomGestureListener(vue).onFling(null, fin, 5000, 0));
   }
}
