/*
 * A ViewPager whose swipe gestures can be switched off. Both touch hooks defer to ViewPager only
 * while the view is enabled and bit 1 of the tabs manager's navigationFlags is set. Otherwise they
 * return false and consume nothing.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

class LockableViewPager extends ViewPager {
	final TabsManager	tabs;

	LockableViewPager(final TabsManager tabs,final Context context) {
		super(context);
		this.tabs = tabs;
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		return this.isEnabled() && (tabs.navigationFlags & 1) != 0 ? super.onInterceptTouchEvent(ev) : false;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent ev) {
		return this.isEnabled() && (tabs.navigationFlags & 1) != 0 ? super.onTouchEvent(ev) : false;
	}
}
