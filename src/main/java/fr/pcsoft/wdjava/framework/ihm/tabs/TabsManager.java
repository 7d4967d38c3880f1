/*
 * Builds a tab control around a LockableViewPager. The constructor adds a MeasuredTabStrip for the
 * titles, sets a TabPagerAdapter and registers itself for page changes. Model indices and pager
 * positions differ when tabs are hidden, so every crossing between them goes through the model's
 * conversion methods. Page selections are passed on, as model indices, to the registered
 * TabSelectionListeners.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import fr.pcsoft.wdjava.framework.ihm.WDOnglet;
import fr.pcsoft.wdjava.framework.ihm.laf.style.Style;

/**
 * Affichage d'un champ onglet : les volets défilent dans un ViewPager, leurs titres dans une barre (PagerTabStrip)
 * placée en haut ou en bas ; une TabScrollView peut aussi s'y abonner comme barre d'onglets.
 */
public class TabsManager implements TabController, ViewPager.OnPageChangeListener {
	// Marge horizontale des titres (px) : 8 dp
	static int tabPadding = 0;

	final WDOnglet.ModeleDonneesOnglet model;
	// Bit 1 : passage d'un volet à l'autre par balayage autorisé
	int navigationFlags = 1;
	Style selectedLaf;
	Style unselectedLaf;

	private final int tabHeight;
	private final int tabPosition;
	private final String titleBackground;
	private final Drawable selectedBackground;
	private final Drawable unselectedBackground;
	private final LockableViewPager pager;
	private final ArrayList<TabSelectionListener> listeners = new ArrayList<TabSelectionListener>();

	/**
	 * @param tabPosition position des onglets : 8192 en bas, sinon en haut (l'image du titre se place de même).
	 */
	public TabsManager(final Context context, final WDOnglet.ModeleDonneesOnglet model, final int tabHeight, final int tabPosition,
			final String titleBackground, final Style selectedLaf, final Style unselectedLaf, final Drawable selectedBackground,
			final Drawable unselectedBackground) {
		this.model = model;
		this.tabHeight = tabHeight;
		this.tabPosition = tabPosition;
		this.titleBackground = titleBackground;
		this.selectedLaf = selectedLaf;
		this.unselectedLaf = unselectedLaf;
		this.selectedBackground = selectedBackground;
		this.unselectedBackground = unselectedBackground;

		// tabPadding is static, so each new manager overwrites it for all instances; at density 2
		// it becomes 16 px.
		tabPadding = (int) (8 * context.getResources().getDisplayMetrics().density);
		pager = new LockableViewPager(this, context);
		final ViewPager.LayoutParams params = new ViewPager.LayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.gravity = tabPosition == 8192 ? Gravity.BOTTOM : Gravity.TOP;
		pager.addView(new MeasuredTabStrip(this, context), params);
		pager.setAdapter(new TabPagerAdapter(this));
		pager.addOnPageChangeListener(this);
	}

	/** Vue du champ : le ViewPager des volets. */
	public final View getVue() {
		return pager;
	}

	@Override
	public WDOnglet.ModeleDonneesOnglet getModel() {
		return model;
	}

	@Override
	public int getTabHeight() {
		return tabHeight;
	}

	public int getTabPosition() {
		return tabPosition;
	}

	public String getTitleBackground() {
		return titleBackground;
	}

	@Override
	public Drawable getSelectedBackground() {
		return selectedBackground;
	}

	@Override
	public Drawable getUnselectedBackground() {
		return unselectedBackground;
	}

	@Override
	public int getSelectedIndex() {
		// With no visible tab, the pager's current item means nothing, so -1 is returned.
		// Otherwise the pager position is converted back to a model index.
		return model.getNbVoletsVisibles() > 0 ? model.convertIndexViewToModel(pager.getCurrentItem()) : -1;
	}

	@Override
	public void selectTab(final int index, final boolean bUtilisateur) {
		// A negative converted position leaves the selection as it is. bUtilisateur is passed as
		// ViewPager's smoothScroll flag, so only user selections animate.
		final int position = model.convertIndexModelToView(index);
		if (position >= 0) {
			pager.setCurrentItem(position, bUtilisateur);
		}
	}

	@Override
	public void addSelectionListener(final TabSelectionListener listener, final int position) {
		// The rank is clamped into 0..size. With 2 listeners, a position of 5 appends at index 2,
		// and -1 inserts at index 0.
		listeners.add(Math.max(0, Math.min(position, listeners.size())), listener);
	}

	@Override
	public void removeSelectionListener(final TabSelectionListener listener) {
		// Removes only the first equal entry, so a listener added twice stays registered once.
		listeners.remove(listener);
	}

	@Override
	public void onPageSelected(final int position) {
		// The pager position is converted to a model index before the listeners see it.
		final int index = model.convertIndexViewToModel(position);
		// Listeners are called on a copy of the list, so one may add or remove listeners during
		// the callback without a ConcurrentModificationException.
		for (final TabSelectionListener listener : new ArrayList<TabSelectionListener>(listeners)) {
			listener.onSelectionVolet(index);
		}
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
	}
}
