/*
 * Tab host built in code rather than from a layout. The constructor creates the tab strip and the
 * content frame with the ids the platform requires, then calls setup. Tabs are added through
 * addTabWithContent, which keeps its own count. The title and icon helpers reach into each tab
 * indicator and expect the icon at child 0 and the title text view at child 1.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.utils.ViewUtils;

@SuppressWarnings("deprecation")
class TabHostCompat
  extends TabHost
{
  /**
   * This is the owning tab control; its tab style is applied to each new title view.
   */
  final WDOnglet_old onglet;
  /**
   * Nombre d'onglets ajoutés
   */
  private int     tabCount = 0;
  
  public TabHostCompat(final WDOnglet_old onglet, final Context context)
  {
    super(context,null);
    this.onglet = onglet;
    
    final TabWidget tabWidget = new TabWidget(super.getContext());
    // TabHost.setup finds its two children by android.R.id.tabs and android.R.id.tabcontent, so
    // both ids must be set, and both views added, before setup is called.
    tabWidget.setId(android.R.id.tabs);
    addView(tabWidget,new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
        Gravity.TOP));
    final FrameLayout frameLayout = new FrameLayout(super.getContext());
    frameLayout.setId(android.R.id.tabcontent);
    final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
        Gravity.BOTTOM);
    requestLayout();
    
    // A fixed 65-pixel top margin, not converted for screen density, pushes the content frame down
    // so it starts below the top-aligned tab strip.
    layoutParams.setMargins(0,65,0,0);
    addView(frameLayout,layoutParams);
    super.setup();
  }
  
  /**
   * Récupération du texte du TAB index
   */
  private String getTabTitle(final int index)
  {
    // The indicator at index must be a ViewGroup whose child 1 is a TextView; any other shape
    // makes the casts throw.
    return ((TextView)((ViewGroup)super.getTabWidget()
        .getChildAt(index)).getChildAt(1)).getText()
        .toString();
  }
  
  public void reset()
  {
    // Tab 0 is selected before clearAllTabs, and the counter is zeroed so that later additions
    // index from 0 again.
    super.setCurrentTab(0);
    super.clearAllTabs();
    tabCount = 0;
  }
  
  public void setTabIcon(final int index, final Drawable icon)
  {
    final View child = super.getTabWidget()
        .getChildAt(index);
    // Indicators that are not ViewGroups are left unchanged.
    if (child instanceof ViewGroup) {
      final ImageView iconView = (ImageView)((ViewGroup)child)
          .getChildAt(0);
      iconView.setImageDrawable(icon);
      final TextView title = (TextView)((ViewGroup)child)
          .getChildAt(1);
      // With no icon, the title takes the full width and height of the indicator and gets
      // alignment value 1 in both directions.
      if (icon == null) {
        final ViewGroup.LayoutParams params = title.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        ViewUtils.setAlignementVertical(title,1);
        ViewUtils.setAlignementHorizontal(title,1);
      }
      else {
        // With an icon inside a RelativeLayout indicator, the title spans the full width and is
        // pinned to the parent's bottom; it then gets vertical alignment 2.
        if (child instanceof RelativeLayout) {
          final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT,
              RelativeLayout.LayoutParams.WRAP_CONTENT);
          params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,1);
          title.setLayoutParams(params);
        }
        ViewUtils.setAlignementVertical(title,2);
        ViewUtils.setAlignementHorizontal(title,1);
      }
    }
  }
  
  public void setTabTitle(final int index, final String title)
  {
    ((TextView)((ViewGroup)super.getTabWidget()
        .getChildAt(index)).getChildAt(1)).setText(title);
  }
  
  public void addTabWithContent(final View content, final String title)
  {
    // The title also serves as the tab tag, so duplicate titles produce duplicate tags.
    final TabSpec spec = super.newTabSpec(title);
    spec.setContent(new OngletContentFactory(this,content));
    // The indicator is created with the title and no icon; setTabIcon can add one later.
    spec.setIndicator(title,null);
    // The count is incremented before addTab, so tabCount - 1 is the new tab's child index; the
    // third tab added is child 2.
    tabCount++;
    super.addTab(spec);
    final View child = super.getTabWidget().getChildAt(tabCount - 1);
    if (child instanceof ViewGroup) {
      final TextView titleView = (TextView)((ViewGroup)child)
          .getChildAt(1);
      onglet.styleOnglets.appliquer(titleView);
    }
  }
  
  /**
   * Nombre d'onglets ajoutés
   */
  public int getTabCount()
  {
    // Counts only the tabs added through addTabWithContent since the last reset.
    return tabCount;
  }
}
