/*
 * Feeds the visible panes of the tabs model to a ViewPager. Pager positions are view indices and
 * are translated to model indices through the model's conversion methods. Each page object is the
 * WDVoletOnglet whose panel is added to or removed from the pager. getPageTitle also records the
 * last requested position in pageIndex, which TitleTextWatcher reads to pick the image for a
 * title.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.WDVoletOnglet;

class TabPagerAdapter extends PagerAdapter {
	final TabsManager	tabs;
	/**
	 * Last position passed to getPageTitle; it is -1 until the first title request.
	 */
	int					pageIndex	= -1;

	TabPagerAdapter(final TabsManager tabs) {
		super();
		this.tabs = tabs;
	}

	@Override
	public void destroyItem(final View container,final int position,final Object object) {
		if( object instanceof WDVoletOnglet ) {
			((ViewPager) container).removeView(((WDVoletOnglet) object).getPanel());
		}
	}

	@Override
	public int getCount() {
		return tabs.model != null ? tabs.model.getNbVoletsVisibles() : 0;
	}

	@Override
	public int getItemPosition(final Object object) {
		if( object instanceof WDVoletOnglet ) {
			if( ! ((WDVoletOnglet) object)._isVisible() ) {
				// POSITION_NONE makes the pager destroy the page of a hidden pane when the data
				// set changes.
				return POSITION_NONE;
			}
			return tabs.getModel().convertIndexModelToView(((WDVoletOnglet) object).getIndiceVolet());
		}

		return super.getItemPosition(object);
	}

	@Override
	public CharSequence getPageTitle(final int position) {
		String libelle = "";
		pageIndex = position;
		if( position >= 0 && position < tabs.model.getNbVolets() ) {
			libelle = tabs.model.get(tabs.model.convertIndexViewToModel(position))._getLibelle();
			// An empty label becomes a single space, so TitleTextWatcher keeps the title visible
			// and shows just the image.
			libelle = StringUtils.isEmpty(libelle) ? " " : libelle;
		}
		return libelle;
	}

	@Override
	public Object instantiateItem(final View container,final int position) {
		// A position past the end is clamped to the last page; with a count of zero, pos becomes
		// -1.
		final int pos = position >= getCount() ? getCount() - 1 : position;
		WDVoletOnglet tab = tabs.model.get(tabs.model.convertIndexViewToModel(pos));

		((ViewPager) container).addView(tab.getPanel());

		return tab;
	}

	@Override
	public boolean isViewFromObject(final View view,final Object object) {
		return object instanceof WDVoletOnglet ? ((WDVoletOnglet) object).getPanel() == view : view == object;
	}

}
