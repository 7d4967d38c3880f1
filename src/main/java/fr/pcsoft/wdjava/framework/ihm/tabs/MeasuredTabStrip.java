/*
 * Tab title strip whose height is always forced to the tabs manager's tab height. The width spec
 * passes through unchanged.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

import android.content.Context;

class MeasuredTabStrip extends TabPagerStrip {

	final TabsManager	tabs;

	MeasuredTabStrip(final TabsManager tabs,final Context context) {
		super(tabs, context);
		this.tabs = tabs;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec,final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(tabs.getTabHeight(), MeasureSpec.EXACTLY));
	}

}
