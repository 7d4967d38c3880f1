/*
 * A single centred, one-line tab label whose width is capped at the tabWidth its TabScrollView
 * computes. A cap of zero or less means no limit.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Onglet d'une TabScrollView : libellé centré, largeur bornée par celle que calcule la barre.
 */
class TabView extends TextView {
	final TabScrollView scrollView;

	TabView(final TabScrollView scrollView, final Context context) {
		super(context);
		this.scrollView = scrollView;
		setGravity(Gravity.CENTER);
		setSingleLine(true);
	}

	// Un même fond sert à plusieurs onglets : chacun en reçoit sa copie
	final void setTabBackground(final Drawable background) {
		// Without a ConstantState, the same drawable is set as is, so it stays shared with the
		// other tabs.
		final Drawable.ConstantState etat = background != null ? background.getConstantState() : null;
		setBackground(etat != null ? etat.newDrawable() : background);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The label is measured freely first and remeasured at exactly tabWidth only when it comes
		// out wider. For example, a 300 px text in a 200 px tab is measured at 200.
		if (scrollView.tabWidth > 0 && getMeasuredWidth() > scrollView.tabWidth) {
			super.onMeasure(MeasureSpec.makeMeasureSpec(scrollView.tabWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
		}
	}
}
