/*
 * PagerTabStrip subclass that takes hold of its three title TextViews (left, centre and right).
 * Each label gets a TitleTextWatcher and, when a title background is configured, a background
 * image. The labels are read from the first three children when all of them are TextViews.
 * Otherwise they are read from PagerTitleStrip's private fields by reflection, with the field
 * names taken from STRINGS. onDraw can paint a rectangle behind the centre label with
 * separatorPaint, and drawContent can suppress the default drawing.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.PagerTitleStrip;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.image.DrawableLoader;
import fr.pcsoft.wdjava.framework.ihm.view.ViewHelper;
import fr.pcsoft.wdjava.framework.log.Logger;

class TabPagerStrip extends PagerTabStrip {
	/**
	 * Built once at class load by passing each literal through toChars and then decode. Index 0 is
	 * the first argument to Logger.logError on reflection failure, and indices 1 to 3 are field
	 * names looked up on PagerTitleStrip.
	 */
	private static final String[]	STRINGS			= { TabPagerStrip.decode(TabPagerStrip.toChars("")),
			TabPagerStrip.decode(TabPagerStrip.toChars("")), TabPagerStrip.decode(TabPagerStrip.toChars("")),
			TabPagerStrip.decode(TabPagerStrip.toChars("")) };

	final TabsManager		tabs;

	TextView				leftLabel			= null;
	TextView				centerLabel			= null;
	TextView				rightLabel			= null;
	/**
	 * When false, onDraw skips the PagerTabStrip drawing and paints only the separator rectangle,
	 * if there is one.
	 */
	boolean					drawContent			= true;

	/**
	 * Null until assigned; onDraw paints the rectangle only when both this and centerLabel are
	 * set.
	 */
	Paint					separatorPaint		= null;

	TabPagerStrip(final TabsManager tabs,final Context context) {
		super(context);

		this.tabs = tabs;

		// A child that is not a TextView leaves its slot null, which sends the constructor to the
		// reflection path below.
		if( getChildCount() >= 3 ) {
			for( int i = 0; i < 3; i++ ) {
				final View v = getChildAt(i);
				if( (null == v) || (!(v instanceof TextView)) ) {
					continue;
				}
				switch( i ){
					case 0:
						leftLabel = (TextView) v;
						break;
					case 1:
						centerLabel = (TextView) v;
						break;
					case 2:
						rightLabel = (TextView) v;
						break;
					default:
						break;
				}
			}
		}

		if( (leftLabel == null) || (centerLabel == null) || (rightLabel == null) ) {
			// Fall back on the private fields of PagerTitleStrip
			try {
				final Field fLeft = PagerTitleStrip.class.getDeclaredField(TabPagerStrip.STRINGS[2]);
				fLeft.setAccessible(true);
				leftLabel = (TextView) fLeft.get(this);

				final Field fCent = PagerTitleStrip.class.getDeclaredField(TabPagerStrip.STRINGS[3]);
				fCent.setAccessible(true);
				centerLabel = (TextView) fCent.get(this);

				final Field fRight = PagerTitleStrip.class.getDeclaredField(TabPagerStrip.STRINGS[1]);
				fRight.setAccessible(true);
				rightLabel = (TextView) fRight.get(this);
			} catch( final Exception e ) {
				// On failure the constructor returns early, so no watchers or backgrounds are
				// attached and some label fields may already have been set.
				Logger.logError(TabPagerStrip.STRINGS[0], e);
				return;
			}
		}
		leftLabel.addTextChangedListener(new TitleTextWatcher(this, leftLabel));
		centerLabel.addTextChangedListener(new TitleTextWatcher(this, centerLabel));
		rightLabel.addTextChangedListener(new TitleTextWatcher(this, rightLabel));

		final String titleBackground = tabs.getTitleBackground();
		if( (!StringUtils.isEmpty(titleBackground)) ) {

			applyTitleBackground(leftLabel, titleBackground);
			applyTitleBackground(centerLabel, titleBackground);
			applyTitleBackground(rightLabel, titleBackground);
		}
	}

	/**
	 * Applies the drawable loaded from path and widens the left and right padding by half of
	 * tabPadding each. When loading yields null the label is left untouched. The constructor calls
	 * it once per label, so the padding grows only once.
	 */
	private final void applyTitleBackground(final TextView view,final String path) {
		Drawable d = DrawableLoader.loadDrawable(path);
		if( d != null ) {
			view.setBackgroundDrawable(d);
			view.setPadding(view.getPaddingLeft() + TabsManager.tabPadding / 2, view.getPaddingTop(), view.getPaddingRight() + TabsManager.tabPadding / 2, view
					.getPaddingBottom());
			ViewHelper.applyStyle(view, 1);
		}
	}

	/**
	 * XORs each char in place with a key that cycles every five positions, then returns the
	 * interned result; the input array is modified.
	 */
	private static String decode(final char[] chars) {
		for( int I = 0,len = chars.length; len > I; I++ ) {
			char c;
			switch( I % 5 ){
				case 0:
					c = 'L';
					break;
				case 1:
					c = '"';
					break;
				case 2:
					c = 'U';
					break;
				case 3:
					c = 'z';
					break;
				default:
					c = 'u';
					break;
			}

			c ^= chars[I];
			chars[I] = c;
		}
		return new String(chars).intern();
	}

	/**
	 * A one-char string has its char XORed with 0x75; empty or longer strings pass through
	 * unchanged.
	 */
	private static char[] toChars(final String s) {
		final char[] c = s.toCharArray();
		if( c.length == 1 ) {
			c[0] ^= 0x75;
		}
		return c;
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		if( (separatorPaint != null) && (centerLabel != null) ) {

			// The rectangle spans the full strip height and extends tabPadding beyond each side of
			// the centre label.
			canvas.drawRect(centerLabel.getLeft() - TabsManager.tabPadding, 0, centerLabel.getRight() + TabsManager.tabPadding, getHeight(), separatorPaint);
		}
		if( drawContent ) {
			super.onDraw(canvas);
		}
	}
}
