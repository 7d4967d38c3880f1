/*
 * Shows or hides the soft keyboard for the view that holds focus in the current activity. Both
 * calls resolve that view first, and they do nothing when no activity is current.
 */
package fr.pcsoft.wdjava.framework.ihm.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHelper;

/**
 * Affichage et masquage du clavier virtuel pour la vue qui a le focus dans l'activité en cours.
 */
public final class KeyboardHelper
{
	private KeyboardHelper()
	{
	}

	public static void showKeyboard()
	{
		View vue = getVueFocus();
		if (vue != null)
			getClavier(vue).showSoftInput(vue, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void hideKeyboard()
	{
		View vue = getVueFocus();
		if (vue != null)
			getClavier(vue).hideSoftInputFromWindow(vue.getWindowToken(), 0);
	}

	private static View getVueFocus()
	{
		Activity activite = ActivityHelper.getCurrentActivity();
		if (activite == null)
			return null;
		View vue = activite.getCurrentFocus();
		// With no focused view, the window's decor view stands in, so hiding still has a window
		// token to pass to hideSoftInputFromWindow.
		return vue != null ? vue : activite.getWindow().getDecorView();
	}

	private static InputMethodManager getClavier(View vue)
	{
		return (InputMethodManager) vue.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
