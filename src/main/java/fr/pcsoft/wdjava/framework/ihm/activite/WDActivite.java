/*
 * Android activity that shows one window and forwards its lifecycle, state saving, intents,
 * results, keys and menu to that window. onCreate gets the window from getFenetre and passes it
 * the parameters read from the intent extras. Each later callback is forwarded only while the
 * window still points back to this activity, so an activity that has lost the window falls back to
 * Android's default behaviour. The current activity known to ActivityHelper is set on create and
 * resume, and cleared on destroy only if it is still this activity.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.display.WDDisplayMode;

/**
 * Activité d'une fenêtre : elle affiche la fenêtre que donne getFenetre() et lui transmet son cycle de vie.
 */
public abstract class WDActivite extends Activity
{
	private WDFenetre fenetre = null;

	/** La fenêtre affichée par l'activité. */
	protected abstract WDFenetre getFenetre();

	// Vrai tant que la fenêtre est affichée par cette activité
	private boolean isActive()
	{
		// The window may now belong to another activity, for example a recreated one; callbacks
		// from this one are then not forwarded.
		return fenetre != null && fenetre.getActivity() == this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityHelper.setCurrentActivity(this);
		fenetre = getFenetre();
		Bundle extras = getIntent().getExtras();
		// Without extras the window receives an empty parameter array, never null.
		fenetre.activity_onCreate(this, extras != null ? ActivityHelper.readParamsFromBundle(extras) : new WDObjet[0]);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		if (isActive())
			fenetre.onStart();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		if (isActive())
			fenetre.onRestart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Set again here, because another activity may have become current since onCreate.
		ActivityHelper.setCurrentActivity(this);
		if (isActive()) {
			fenetre.onResume();
			// Posted so that it runs on the UI thread after the messages already queued, once
			// onResume has returned.
			WDDisplayMode.post(new ActivityResumeTask(fenetre));
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (isActive())
			fenetre.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		if (isActive())
			fenetre.onStop();
	}

	@Override
	protected void onDestroy()
	{
		if (isActive())
			fenetre.onDestroy();
		// An older activity destroyed after a newer one resumed must not clear the newer one's
		// entry.
		if (ActivityHelper.getCurrentActivity() == this)
			ActivityHelper.setCurrentActivity(null);
		// super runs last, so the window is torn down while the activity is still intact.
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		// When the window is not active, the default back handling applies.
		if (isActive())
			fenetre.onBackPressed();
		else
			super.onBackPressed();
	}

	@Override
	protected void onSaveInstanceState(Bundle out)
	{
		super.onSaveInstanceState(out);
		if (isActive())
			fenetre.onSaveState(out);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		if (isActive())
			fenetre.onRestoreState(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		if (isActive())
			fenetre.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (isActive())
			fenetre.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if (isActive())
			fenetre.onConfigChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if (isActive())
			fenetre.onWindowFocusChanged(hasFocus);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The window handles the key first; only if it returns false does Android's default
		// handling run.
		return (isActive() && fenetre.onKeyEvent(keyCode, event)) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Without the active window, false is returned, so no options menu is shown.
		return isActive() && fenetre.onCreateMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return (isActive() && fenetre.onMenuItemSelected(item)) || super.onOptionsItemSelected(item);
	}
}
