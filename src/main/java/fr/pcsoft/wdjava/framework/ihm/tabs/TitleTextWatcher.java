/*
 * Watches one title label of a TabPagerStrip and restyles it whenever its text changes. It hides
 * the label when the text is empty and looks up the image of the page the adapter last titled. It
 * colours the side labels with the unselected look and the centre label with the selected look. It
 * then places the image around the text according to the tab position. It casts the strip's parent
 * to ViewPager and that pager's adapter to TabPagerAdapter.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.laf.color.LafColor;

class TitleTextWatcher implements TextWatcher {
	final TabPagerStrip	strip;
	private TextView	label;

	public TitleTextWatcher(final TabPagerStrip strip,final TextView label) {
		this.strip = strip;
		this.label = label;
	}

	@Override
	public void afterTextChanged(final Editable s) {
	}

	@Override
	public void beforeTextChanged(final CharSequence s,final int start,final int count,final int after) {

	}

	@Override
	public void onTextChanged(final CharSequence s,final int start,final int before,final int count) {
		final String string = s.toString();
		Drawable drawable = null;
		if( ! string.equals("") ) {
			// pageIndex is the position most recently passed to getPageTitle, so the image belongs
			// to the page whose title was last requested.
			final TabPagerAdapter adapter = (TabPagerAdapter) ((ViewPager) strip.getParent()).getAdapter();
			if( (adapter.pageIndex >= 0) & (adapter.pageIndex < adapter.getCount()) ) {
				drawable = strip.tabs.getModel().get(strip.tabs.getModel().convertIndexViewToModel(adapter.pageIndex)).getDrawable();
			}
			label.setVisibility(View.VISIBLE);
		} else {
			label.setVisibility(View.INVISIBLE);
		}
		// Blank text, such as the single space getPageTitle returns for an empty label, keeps the
		// label visible and shows only the image on the left, without recolouring.
		if( string.trim().equals("") ) {
			label.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		} else {
			if( (label == strip.rightLabel) || (label == strip.leftLabel) ) {
				if( strip.tabs.unselectedLaf != null ) {
					label.setTextColor(((LafColor) strip.tabs.unselectedLaf.getValue(2, false)).getColor());
				}
				label.setSelected(false);
			} else if( label == strip.centerLabel ) {
				if( strip.tabs.selectedLaf != null ) {
					label.setTextColor(((LafColor) strip.tabs.selectedLaf.getValue(2, false)).getColor());
				}
				label.setSelected(true);
			}

			// Place the image according to the tab position
			switch( strip.tabs.getTabPosition() ) {
				// 8192 puts the image below the text, 16384 to its left, 32768 to its right, and
				// any other value above it.
				case 8192:
					label.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
					break;
				case 16384:
					label.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
					break;
				case 32768:
					label.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
					break;
				default:
					label.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
					break;
			}
		}
	}
}
