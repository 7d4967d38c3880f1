/*
 * Horizontally scrolling row of TabView buttons that mirrors a TabController's model. rebuildTabs
 * creates one view per pane, and clicks are forwarded to the controller's selectTab. The
 * controller's selection callback then repaints the backgrounds and recentres the selected tab.
 * Scrolling is deferred through a single pendingScroll runnable. It is cancelled before being
 * replaced, on rebuild, detach and release, and is reposted on attach. release unregisters from
 * the controller and sets the container to null.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.WDOnglet;
import fr.pcsoft.wdjava.framework.ihm.WDVoletOnglet;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHelper;

public class TabScrollView extends HorizontalScrollView implements View.OnClickListener,TabSelectionListener {
	private LinearLayout	tabContainer;
	TabController			controller;
	/**
	 * Width derived in onMeasure from the number of visible tabs; it is -1 when at most one tab is
	 * visible.
	 */
	int						tabWidth	= -1;

	/**
	 * Holds at most one queued scroll task; ScrollToTabRunnable clears this field when it runs.
	 */
	Runnable				pendingScroll;

	public TabScrollView(final Context context,final TabController controller) {
		super(context);

		this.controller = controller;

		// Registers this view so onSelectionVolet is called on each selection change.
		controller.addSelectionListener(this, 0);

		tabContainer = new LinearLayout(context);

		setHorizontalScrollBarEnabled(false);

		addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

	}

	/**
	 * Cancels any queued scroll first, so quick successive selections centre only the last one. An
	 * out-of-range index, including -1, just cancels.
	 */
	private final void scheduleScrollTo(final int item) {
		if( pendingScroll != null ) {
			removeCallbacks(pendingScroll);
			pendingScroll = null;
		}

		if( item >= 0 && item < tabContainer.getChildCount() ) {
			TabView child = (TabView) tabContainer.getChildAt(item);
			pendingScroll = new ScrollToTabRunnable(this, child);

			post(pendingScroll);
		}
	}

	public final int getTabCount() {
		return tabContainer.getChildCount();
	}

	/**
	 * Returns null instead of throwing for an out-of-range index.
	 */
	public final TextView getTab(final int item) {
		return item >= 0 && item < getTabCount() ? (TextView) tabContainer.getChildAt(item) : null;
	}

	public final void setTabDrawable(final Drawable background,final int item) {
		if( item >= 0 && item < tabContainer.getChildCount() ) {
			((TabView) tabContainer.getChildAt(item)).setTabBackground(background);
		}
	}

	public final void rebuildTabs() {
		if( pendingScroll != null ) {
			removeCallbacks(pendingScroll);
			pendingScroll = null;
		}

		tabContainer.removeAllViews();

		final WDOnglet.ModeleDonneesOnglet modele = controller.getModel();
		final int nb = modele.getNbVolets();
		TabView tabToAdd;
		// Width 0 with weight 1 makes the tabs share the container's width equally; one params
		// object is passed to every child.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		WDVoletOnglet volet;
		Drawable drawable;

		// Iterates every model pane, hidden ones included, so a child's index equals its model
		// index; hidden panes become GONE children.
		for( int i = 0; i < nb; i++ ) {

			tabToAdd = new TabView(this, ActivityHelper.getCurrentActivity());

			tabToAdd.setFocusable(true);

			tabToAdd.setOnClickListener(this);
			// The unselected background is set first and replaced by the pane's own drawable when
			// it has one. updateSelection changes only tabs whose selected state flips, so an
			// unselected tab keeps its pane drawable.
			tabToAdd.setTabBackground(controller.getUnselectedBackground());

			volet = modele.get(i);
			tabToAdd.setText(volet._getLibelle());

			drawable = volet.getDrawable();

			if( drawable != null ) {
				tabToAdd.setTabBackground(drawable);
			}

			if( ! volet._isVisible() ) {
				tabToAdd.setVisibility(GONE);
			}

			tabContainer.addView(tabToAdd, layoutParams);
		}

		updateSelection();

		requestLayout();
	}

	public void updateSelection() {
		final int index = controller.getSelectedIndex();
		final int nb = tabContainer.getChildCount();
		TabView child;

		// An out-of-range selection, such as -1 or an index beyond the rebuilt row, changes
		// nothing.
		if( index >= 0 && index < nb ) {
			boolean isSelected;

			for( int i = 0; i < nb; i++ ) {
				child = (TabView) tabContainer.getChildAt(i);

				isSelected = i == index;

				// Only tabs whose selected state flips get a new background, so repeated calls do
				// not reset every tab.
				if( child.isSelected() != isSelected ) {

					child.setTabBackground(isSelected ? controller.getSelectedBackground() : controller.getUnselectedBackground());
					child.setSelected(isSelected);
				}

				if( isSelected ) {
					scheduleScrollTo(index);
				}
			}
		}
	}

	public final void release() {
		if( controller != null ) {
			controller.removeSelectionListener(this);
			controller = null;
		}
		tabContainer = null;

		if( pendingScroll != null ) {
			removeCallbacks(pendingScroll);
			pendingScroll = null;
		}

		removeAllViews();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if( pendingScroll != null ) {
			post(pendingScroll);
		}
	}

	@Override
	public void onClick(final View v) {
		final int index = tabContainer.indexOfChild(v);

		// Clicking the already selected tab does nothing. indexOfChild gives the model index
		// because every pane has a child.
		if( index != controller.getSelectedIndex() ) {
			controller.selectTab(index, true);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if( pendingScroll != null ) {
			removeCallbacks(pendingScroll);
		}
	}

	@Override
	public void onMeasure(final int widthMeasureSpec,final int heightMeasureSpec) {

		// Stretches the container to at least the scroll view's width, so the weighted tabs fill
		// it when they fit.
		setFillViewport(true);

		int childCount = tabContainer.getChildCount();

		// Counts only VISIBLE children, so GONE tabs for hidden panes are left out.
		for( int i = childCount - 1; i >= 0; i-- ) {
			if( tabContainer.getChildAt(i).getVisibility() != VISIBLE ) {
				childCount--;
			}
		}

		this.tabWidth = -1;

		// Example: a 1000-pixel spec gives 400 with three or more visible tabs, 500 with two, and
		// -1 with one or none.
		if( childCount > 1 ) {
			if( childCount > 2 ) {
				this.tabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
			} else {
				this.tabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
			}
		}

		final int oldWidth = getMeasuredWidth();

		// Height is forced to the controller's tab height regardless of the parent's spec.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(controller.getTabHeight(), MeasureSpec.EXACTLY));

		final int newWidth = getMeasuredWidth();

		if( oldWidth != newWidth ) {
			// Re-center the selected tab when the width changed
			scheduleScrollTo(controller.getSelectedIndex());
		}

	}

	@Override
	public void onSelectionVolet(final int index) {
		updateSelection();
	}
}
