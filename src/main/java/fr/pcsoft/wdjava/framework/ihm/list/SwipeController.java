/*
 * Lets a list row be dragged sideways. A touch on a row arms the gesture, and movement past the
 * touch slop replaces the row with a bitmap on the list overlay. On release, a drag past half the
 * row width goes to SwipeStarter, and anything shorter animates back through SwipeScroller.
 * touchMode carries the state from one event to the next, and stopSwipe removes the image and
 * resets the position and mode.
 */
package fr.pcsoft.wdjava.framework.ihm.list;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Gestion du "swipe" horizontal des lignes d'une liste : l'image de la ligne suit le doigt ; lâchée au-delà de la
 * moitié de sa largeur, la ligne est balayée (SwipeStarter), sinon son image revient en place (SwipeScroller).
 */
public class SwipeController implements View.OnTouchListener {
	final ListView listView;
	final SwipeListener swipeListener;
	final boolean deleteOnSwipe;

	// 0 : aucun appui, 1 : appui sur une ligne, 2 : balayage en cours
	int touchMode = 0;
	final Point currentPoint = new Point();
	int startX;
	/**
	 * Holds -1 while no row is under the finger; it is set from pointToPosition on each down
	 * event.
	 */
	int swipePosition = -1;

	ClippedImageView swipeImage;
	int imageOriginX;
	private int imageOriginY;
	private View vueLigne;

	Drawable savedSelector;
	ItemCollapser collapser;
	SwipeScroller scroller;

	public SwipeController(final ListView listView, final SwipeListener swipeListener, final boolean deleteOnSwipe) {
		this.listView = listView;
		this.swipeListener = swipeListener;
		this.deleteOnSwipe = deleteOnSwipe;
		listView.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent ev) {
		// While a return or collapse animation runs, every event is consumed, so no new gesture
		// can start on a row that is still moving.
		if ((scroller != null && scroller.isRunning()) || (collapser != null && collapser.isRunning())) {
			return true;
		}
		final int x = (int) ev.getX();
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				swipePosition = listView.pointToPosition(x, (int) ev.getY());
				if (swipePosition != AdapterView.INVALID_POSITION) {
					startX = x;
					currentPoint.set(x, (int) ev.getY());
					touchMode = 1;
				}
				// A down event is never consumed, so the list keeps its normal press and click
				// handling until a swipe begins.
				return false;
			case MotionEvent.ACTION_MOVE:
				if (touchMode == 1 && Math.abs(x - startX) > ViewConfiguration.get(listView.getContext()).getScaledTouchSlop()) {
					demarrerSwipe(ev);
				}
				if (touchMode == 2) {
					// The image x is its origin plus the finger's shift. A row at left 0, dragged
					// from 100 to 160, is drawn at 60.
					moveImage(imageOriginX + x - startX, 0);
					swipeImage.invalidate();
					return true;
				}
				return false;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (touchMode == 2) {
					// moveImage keeps currentPoint.x equal to the last drawn finger x. With startX
					// 100 and a 480 px row, a release at 400 gives dx 300, which is above 240, so
					// the row is swiped right.
					final int dx = currentPoint.x - startX;
					if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > vueLigne.getWidth() / 2) {
						listView.post(new SwipeStarter(this, dx > 0 ? Gravity.RIGHT : Gravity.LEFT, vueLigne));
					} else {
						scroller = new SwipeScroller(this, vueLigne);
						scroller.start();
					}
					return true;
				}
				touchMode = 0;
				return false;
			default:
				return touchMode == 2;
		}
	}

	// La ligne est remplacée par son image, posée sur la liste
	private void demarrerSwipe(final MotionEvent ev) {
		// Child views cover only the visible rows, so the adapter position is offset by the first
		// visible position.
		vueLigne = listView.getChildAt(swipePosition - listView.getFirstVisiblePosition());
		// A row that is off screen or not yet laid out can't be captured, so the gesture falls
		// back to a plain touch.
		if (vueLigne == null || vueLigne.getWidth() <= 0 || vueLigne.getHeight() <= 0) {
			touchMode = 0;
			return;
		}
		final Bitmap image = Bitmap.createBitmap(vueLigne.getWidth(), vueLigne.getHeight(), Bitmap.Config.ARGB_8888);
		vueLigne.draw(new Canvas(image));
		swipeImage = new ClippedImageView(this, listView.getContext());
		swipeImage.setImageBitmap(image);
		imageOriginX = vueLigne.getLeft();
		imageOriginY = vueLigne.getTop();
		listView.getOverlay().add(swipeImage);
		swipeImage.layout(imageOriginX, imageOriginY, imageOriginX + image.getWidth(), imageOriginY + image.getHeight());
		vueLigne.setVisibility(View.INVISIBLE);

		// The current selector is kept in savedSelector and replaced with a transparent one, so no
		// press highlight shows under the moving image.
		savedSelector = listView.getSelector();
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// A copy of the event, turned into a cancel, ends the list's own press handling; only the
		// copy is recycled.
		final MotionEvent annulation = MotionEvent.obtain(ev);
		annulation.setAction(MotionEvent.ACTION_CANCEL);
		listView.onTouchEvent(annulation);
		annulation.recycle();
		listView.requestDisallowInterceptTouchEvent(true);
		touchMode = 2;
	}

	/**
	 * Place l'image de la ligne à l'abscisse x (décalage vertical y) ; le point courant suit l'image.
	 */
	final void moveImage(final int x, final int y) {
		currentPoint.x = startX + x - imageOriginX;
		swipeImage.layout(x, imageOriginY + y, x + swipeImage.getWidth(), imageOriginY + y + swipeImage.getHeight());
	}

	/**
	 * Fin du "swipe" : l'image de la ligne est retirée.
	 */
	final void stopSwipe() {
		if (swipeImage != null) {
			listView.getOverlay().remove(swipeImage);
			swipeImage = null;
		}
		vueLigne = null;
		touchMode = 0;
		swipePosition = -1;
	}
}
