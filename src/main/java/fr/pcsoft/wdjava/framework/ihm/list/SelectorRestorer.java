/*
 * Runnable that puts back the list selector saved in the scroller's controller, then clears the
 * saved value so it is restored only once.
 */
package fr.pcsoft.wdjava.framework.ihm.list;

class SelectorRestorer implements Runnable {
	final SwipeScroller scroller;

	SelectorRestorer(final SwipeScroller _scroller) {
		this.scroller = _scroller ;
	}

	@Override
	public void run() {
		if ((scroller.controller.savedSelector != null)) {
			scroller.controller.listView.setSelector(scroller.controller.savedSelector);
			scroller.controller.savedSelector = null;
		}
	}
}
