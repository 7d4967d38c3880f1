package fr.pcsoft.wdjava.framework.ihm.list;

import android.view.View;

import fr.pcsoft.wdjava.framework.ihm.navigation.ActivityNavigator;
import fr.pcsoft.wdjava.framework.ihm.display.WDDisplayMode;

final class SwipeScroller implements Runnable {
	// Vue de la ligne
	private View view;
	private boolean running;
	final SwipeController controller;


	/**
	 * Constructeur.
	 *
	 * @param view
	 *            Vue en cours de défilement.
	 */
	SwipeScroller(final SwipeController _controller, final View view) {
		controller = _controller ;
		this.running = false ;
		this.view = view;
	}

	/**
	 * Indique que la vue ne doit plus être utilisée. Cela permet que la vue puisse être recyclée.
	 */
	public final void releaseView() {
		this.view = null;
	}

	public void start() {
		this.running = true;

		if (controller.swipeImage != null) {
			// Affiche la vue clippée et déclenche le défilement
			controller.swipeImage.setAlpha(255);
			controller.listView.getHandler().post(this);
		}
	}

	public final boolean isRunning() {
		return running;
	}

	public void finish() {
		if (running) {
			running = false;

			// Arrête l'animation
			controller.listView.removeCallbacks(this);

			if ((controller.swipeImage != null) && (controller.swipeImage.getParent() != null)) {
				// Décale la vue clippée
				controller.moveImage(controller.imageOriginX, 0);
			}

			if (view != null) {
				view.setVisibility(View.VISIBLE);
			}

			// Rétablit le sélecteur
			WDDisplayMode.post(new SelectorRestorer(this));

			// Arrête le "swipe"
			controller.stopSwipe() ;
		}
	}

	@Override
	public void run() {
		int newX;

		if ((controller.swipeImage != null) && (controller.swipeImage.getParent() != null)) {
			final int curX = controller.currentPoint.x;
			if (curX < controller.startX) {
				newX = Math.min(controller.startX, curX + ActivityNavigator.toPixels(10));
				if (newX >= controller.startX) {
					// Animation terminée
					finish();
					return;
				}
			} else {
				newX = Math.max(controller.startX, curX - ActivityNavigator.toPixels(10));
				if (newX <= controller.startX) {
					// Animation terminée
					finish();
					return;
				}

			}

			// Décale la vue clippée
			controller.moveImage(controller.imageOriginX + (newX - controller.startX), 0);
			controller.swipeImage.invalidate();

			// Relance l'animation
			controller.listView.getHandler().postDelayed(this, 5);
		}
	}
};
