/*
 * Lists the lifecycle, state, key, focus and options-menu callbacks that the framework window
 * object forwards from its Android activity. It also exposes that activity, the matching WDFenetre
 * and a finishing flag. ActivityResumeTask reads getWindow and getActivity together to pass a
 * resume on to the window.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

/**
 * Interface répertoriant les callbacks qui doivent être implantées
 * par la fenêtre Framework WL.
 *
 */
public interface ActivityCallbacks {

	//Cycle de vie de l'activité
	
	public void onDestroy();
	
	public void onActivityResult(int requestCode, int resultCode, Intent data);
	
	public void onNewIntent(Intent data);
	
	public void onConfigChanged(Configuration newConfig);
	
	public void onSaveState(Bundle out);
	
	public void onWindowFocusChanged(boolean hasFocus);
	
	/**
	 * The boolean result reports whether the key event was handled, like the Android key
	 * callbacks.
	 */
	public boolean onKeyEvent(int keyCode, KeyEvent event);
	
	//Menu options
	
	public boolean onCreateMenu(Menu menu);
	
	public boolean onMenuItemSelected(MenuItem menuItem);	
	
	public void onPause();
	
	public void onRestoreState(Bundle savedInstanceState);

	public void onResume();

	public Activity getActivity();

	public void onStart();

	public void onBackPressed();
	
	public boolean isFinishingState();

	public void onStop();

	/**
	 * Returns the framework window that ActivityResumeTask calls activity_onResume on.
	 */
	public WDFenetre getWindow();

	public void onRestart();

	public void onCreateState();
}
