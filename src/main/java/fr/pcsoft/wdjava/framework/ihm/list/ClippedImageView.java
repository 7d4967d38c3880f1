/*
 * An image view that, while the controller's touch mode is 2, clips what it draws by how far the
 * touch point has moved from startX.
 */
package fr.pcsoft.wdjava.framework.ihm.list;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

class ClippedImageView extends ImageView {
	final SwipeController controller;

	ClippedImageView(final SwipeController _controller, final Context context) {
		super(context);
		controller = _controller ;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (controller.touchMode == 2) {
			// Applique le clipping si nécessaire en fontion du scrolling en cours
			if (controller.currentPoint.x > controller.startX) {
				// Dragging right by 30 pixels keeps only the part from 0 to width minus 30, and
				// dragging left by 30 keeps the part from 30 onward.
				canvas.clipRect(0, 0, getWidth() - (controller.currentPoint.x - controller.startX), getHeight());
			} else if (controller.currentPoint.x < controller.startX) {
				canvas.clipRect(controller.startX - controller.currentPoint.x, 0, getWidth(), getHeight());
			}
		}

		super.onDraw(canvas);
	}
};
