/*
 * Deferred task posted by TabScrollView that smooth-scrolls so one tab is horizontally centred,
 * then clears the view's pendingScroll marker.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

class ScrollToTabRunnable implements Runnable {
	final TabScrollView	scrollView;
	final TabView		tab;

	ScrollToTabRunnable(final TabScrollView scrollView,final TabView tab) {
		this.scrollView = scrollView;
		this.tab = tab;
	}

	@Override
	public void run() {
		// Example: tab left 500, tab width 200 and viewport 400 give x = 500 - (400 - 200) / 2 =
		// 400.
		int x = tab.getLeft() - (scrollView.getWidth() - tab.getWidth()) / 2;
		scrollView.smoothScrollTo(x, 0);
		scrollView.pendingScroll = null;
	}
}
