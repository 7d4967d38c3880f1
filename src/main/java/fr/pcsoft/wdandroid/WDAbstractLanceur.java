/*
 * Runs the launch activity. onCreate registers the activity as context and current activity, then
 * looks for a splash screen class in the subclass's own package by reflection and builds its view
 * in code. It then posts a task to the decor view that calls the subclass's init() and then run(),
 * and finishes the activity in every case. Without a splash class no content view is set, but the
 * same sequence runs.
 */
package fr.pcsoft.wdandroid;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHelper;
import fr.pcsoft.wdjava.framework.ihm.color.ColorConverter;
import fr.pcsoft.wdjava.framework.ihm.laf.style.degrade.IWDDegrade;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;

/**
 * Activité de lancement de l'application : elle affiche l'écran de démarrage, puis init() initialise le projet et
 * run() ouvre sa première fenêtre ; le lanceur se termine ensuite.
 */
public abstract class WDAbstractLanceur extends Activity {
	private static final String NOM_SPLASH_SCREEN = "WDSplashScreenGen";

	public abstract void init();

	public abstract void run();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WDAppManager.setCtxAndroid(this);
		ActivityHelper.setCurrentActivity(this);
		IWDSplashScreen splash = getEcranDemarrage();
		if (splash != null) {
			setContentView(creerEcranDemarrage(splash));
		}
		// Le projet démarre une fois l'écran de démarrage affiché
		getWindow().getDecorView().post(() -> {
			// init() runs before run(), so an exception from init() skips run(). Any Throwable,
			// errors included, goes to WDErreurManager instead of escaping the posted task.
			try {
				init();
				run();
			} catch (Throwable t) {
				WDErreurManager.traiterException(t);
			}
			finish();
		});
	}

	/**
	 * @return l'écran de démarrage décrit par la classe WDSplashScreenGen du package du lanceur, null s'il n'y en a pas
	 */
	private IWDSplashScreen getEcranDemarrage() {
		String nomClasse = getClass().getName();
		// For a launcher class a.b.MonLanceur this yields a.b.WDSplashScreenGen. In the default
		// package lastIndexOf gives -1, the +1 keeps nothing, and the name is just
		// WDSplashScreenGen.
		nomClasse = nomClasse.substring(0, nomClasse.lastIndexOf('.') + 1) + NOM_SPLASH_SCREEN;
		try {
			// The class is loaded and initialised with the launcher's class loader and built
			// through its no-argument constructor. A missing class, a missing or inaccessible
			// constructor, or a constructor that throws all land in the catch and leave the screen
			// without a splash.
			return (IWDSplashScreen) Class.forName(nomClasse, true, getClass().getClassLoader()).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	/**
	 * Fond (dégradé, ou couleur de fond) et image de fond, puis au centre : logo, titre, version et message de chargement
	 * avec son animation.
	 */
	private View creerEcranDemarrage(IWDSplashScreen splash) {
		FrameLayout ecran = new FrameLayout(this);
		IWDDegrade degrade = splash.getFondDegrade();
		// A gradient takes precedence, so getCouleurFond() is read only when getFondDegrade()
		// returns null.
		if (degrade != null) {
			ecran.setBackground(degrade.getGradientDrawable());
		} else {
			ecran.setBackgroundColor(ColorConverter.convert(splash.getCouleurFond()));
		}
		if (splash.getIdImageFond() != IWDSplashScreen.NOIMAGE) {
			// The image is added first so it sits under the centred content, because a FrameLayout
			// draws later children on top. CENTER_CROP fills the screen and crops the overflow.
			ImageView fond = new ImageView(this);
			fond.setImageResource(splash.getIdImageFond());
			fond.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ecran.addView(fond, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		LinearLayout contenu = new LinearLayout(this);
		contenu.setOrientation(LinearLayout.VERTICAL);
		contenu.setGravity(Gravity.CENTER);
		int couleurLibelle = ColorConverter.convert(splash.getCouleurLibelle());
		if (splash.getIdLogo() != IWDSplashScreen.NOIMAGE) {
			ImageView logo = new ImageView(this);
			logo.setImageResource(splash.getIdLogo());
			contenu.addView(logo);
		}
		contenu.addView(creerLibelle(this, splash.getIdNomApplication(), couleurLibelle));
		contenu.addView(creerLibelle(this, splash.getIdInfoVersion(), couleurLibelle));
		if (splash.isAvecAnimationChargement()) {
			ProgressBar animation = new ProgressBar(this);
			animation.setIndeterminate(true);
			contenu.addView(animation);
			contenu.addView(creerLibelle(this, splash.getIdMessageChargement(), couleurLibelle));
		}
		ecran.addView(contenu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return ecran;
	}

	private static TextView creerLibelle(Context ctx, int idTexte, int couleur) {
		TextView libelle = new TextView(ctx);
		// setText(int) resolves idTexte as a string resource, not as a number to display.
		libelle.setText(idTexte);
		libelle.setTextColor(couleur);
		libelle.setGravity(Gravity.CENTER);
		return libelle;
	}
}
