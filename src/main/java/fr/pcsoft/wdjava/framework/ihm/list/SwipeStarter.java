/*
 * Runnable that ends a swipe on a row. It records the gesture direction and asks the swipe
 * listener whether to go on. It then either collapses the row or slides the clipped image back to
 * its start.
 */
package fr.pcsoft.wdjava.framework.ihm.list;

import android.view.View;

import fr.pcsoft.wdjava.framework.ihm.multitouch.WDGesture;

class SwipeStarter implements Runnable {
	final int nDirection;
	final View vueLigne;
	final SwipeController controller;

	SwipeStarter(final SwipeController _controller, final int pDirection, final View pVueLigne) {
		controller = _controller;
		nDirection = pDirection;
		vueLigne = pVueLigne;
	}

	@Override
	public void run() {
		WDGesture.Direction.setValeur(nDirection);
		// The listener is called before deleteOnSwipe is checked, so it runs even when
		// deleteOnSwipe is false; with no listener, deleteOnSwipe alone decides.
		boolean bDoDeletion = (controller.swipeListener != null ? controller.swipeListener.onSwipe(controller.swipePosition) : true) && controller.deleteOnSwipe ;

		if (bDoDeletion) {
			// Gère l'effacement de l'élément
			controller.collapser = new ItemCollapser(controller, vueLigne, controller.swipePosition) ;
			controller.collapser.start() ;
			controller.stopSwipe();
		} else {
			// Gère le défilement de l'élément
			controller.scroller = new SwipeScroller(controller, vueLigne) ;
			controller.scroller.start() ;
		}
	}
}
