/*
 * Window bound to one Android activity at a time. ouvrir starts the nested activity class and
 * passes the parameters as string extras. activity_onCreate attaches that activity, and
 * onCreateState then rebuilds the view tree, the fields and the globals in a fixed order before it
 * runs the init code. Fields are kept in a case-insensitive container that also serves name
 * lookup, focus order and reset. Closing runs the closing code under a flag that lets premierPlan
 * cancel the finish. onDestroy drops the activity and its views, so a new activity can rebuild the
 * same object.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import java.util.HashMap;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityCallbacks;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHelper;
import fr.pcsoft.wdjava.framework.ihm.color.ColorConverter;
import fr.pcsoft.wdjava.framework.ihm.image.DrawableLoader;
import fr.pcsoft.wdjava.framework.ihm.widget.IhmUtils;
import fr.pcsoft.wdjava.framework.procedure.ProcedureExposable;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;

/**
 * Fenêtre WLangage. Elle s'affiche dans son activité, la classe imbriquée
 * {@code <classe de la fenêtre>$WDActiviteFenetre} : à la création de l'activité, les champs sont créés
 * (creerChamps), décrits (initialiserObjet), les globales de la fenêtre déclarées (declarerGlobale) puis
 * son code d'initialisation (init) exécuté. La touche Retour la ferme par son code de fermeture.
 */
@SuppressWarnings("deprecation")
public abstract class WDFenetre extends FrameWindow implements ActivityCallbacks, ProcedureExposable
{
	/**
	 * Set by activity_onCreate and cleared by onDestroy. Most methods use it without a null check,
	 * so they need an open window.
	 */
	private Activity activite = null;
	/**
	 * Root layout that receives the fields' views; null before creation and after onDestroy.
	 */
	private FenetreFocusLayout vueFenetre = null;
	private final WDConteneurManager champs = new WDConteneurManager();
	/**
	 * Keys are lower-cased like field names. get checks fields first, so a field hides a global
	 * that has the same name.
	 */
	private final HashMap<String, WDObjet> globales = new HashMap<String, WDObjet>();
	/**
	 * Parameters of the last opening, passed to declarerGlobale during creation; an empty array
	 * before that.
	 */
	private WDObjet[] tabParametres = new WDObjet[0];
	private String strTitre = "";
	/**
	 * Name of the last field that lost focus. The focus listener updates it, and each creation
	 * resets it.
	 */
	private String strChampPrecedent = null;
	private WDObjet valeurRenvoyee = null;
	private ProgressBar jauge = null;
	/**
	 * bEnFermeture is true only while the closing code runs. A premierPlan call during that time
	 * sets bFermetureAnnulee, and ferme checks it before finishing the activity.
	 */
	private boolean bEnFermeture = false;
	private boolean bFermetureAnnulee = false;

	/** Crée les objets des champs de la fenêtre. */
	protected abstract void creerChamps();

	/** Déclare les variables globales de la fenêtre, à partir des paramètres d'ouverture. */
	public void declarerGlobale(WDObjet[] tabParametres) {}

	public final WDFenetre getWDFenetreThis()
	{
		return this;
	}

	public Activity getActivite()
	{
		return activite;
	}

	//------------------------------------------------------------------------
	// Ouverture
	//------------------------------------------------------------------------

	/** Démarre l'activité de la fenêtre depuis l'activité en cours (la ramène au premier plan si elle est ouverte). */
	void ouvrir(WindowType type, WDObjet[] tabParametres)
	{
		// An open window is brought to the front instead of starting a second activity.
		if (isOuverte()) {
			premierPlan();
			return;
		}
		Activity courante = ActivityHelper.getCurrentActivity();
		// With no current activity, the application context is used, and starting an activity from
		// it needs FLAG_ACTIVITY_NEW_TASK.
		Context context = courante != null ? courante : WDAppManager.getCtxAndroid();
		Intent intent = new Intent(context, getClasseActivite());
		if (courante == null)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Parameters travel only as strings: a count extra plus one string extra per index, so two
		// parameters give the count 2 and keys ending in 0 and 1. A null array sends a count of 0.
		int nParametres = tabParametres != null ? tabParametres.length : 0;
		intent.putExtra(ActivityHelper.EXTRA_NB_PARAM, nParametres);
		for (int i = 0; i < nParametres; i++)
			intent.putExtra(ActivityHelper.EXTRA_PARAM_STRING + i, tabParametres[i].getString());
		context.startActivity(intent);
	}

	private Class<?> getClasseActivite()
	{
		try {
			// The activity class is the window class's nested WDActiviteFenetre, found by its
			// binary name, for example FEN_Main$WDActiviteFenetre.
			return Class.forName(getClass().getName() + "$WDActiviteFenetre");
		}
		catch (ClassNotFoundException e) {
			WDErreurManager.lancerErreur(e.toString());
			return null;
		}
	}

	/** Rattache la fenêtre à l'activité qui vient d'être créée pour elle. */
	public void activity_onCreate(Activity activite, WDObjet[] tabParametres)
	{
		// Both fields must be set before onCreateState, which uses the activity at every step and
		// hands the parameters to declarerGlobale.
		this.activite = activite;
		this.tabParametres = tabParametres;
		onCreateState();
	}

	/** Construit la fenêtre dans son activité puis exécute son code d'initialisation. */
	@Override
	public void onCreateState()
	{
		// Reset comes first because the object may be rebuilt in a new activity after onDestroy.
		// Old fields, the gauge and the focus history must not carry over.
		bReleased = false;
		champs.vider();
		jauge = null;
		strChampPrecedent = null;
		// requestWindowFeature only works before setContentView, which is why the window features
		// are handled before any view is built.
		if (!isAvecBarreDeTitre())
			activite.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (!isAvecBarreSysteme())
			activite.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ActionBar barre = activite.getActionBar();
		// The action bar is hidden only when the activity has one and the window does not want it.
		if (barre != null && !isAvecActionBar())
			barre.hide();
		vueFenetre = new FenetreFocusLayout(this, activite);
		// getChampDeVue climbs up from the view that lost focus, so focus leaving a child view of
		// a field counts for that field. When focus leaves a view that belongs to no field, or the
		// old view is null, the last name is kept.
		vueFenetre.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
			@Override
			public void onGlobalFocusChanged(View ancienne, View nouvelle)
			{
				Champ champ = getChampDeVue(ancienne);
				if (champ != null)
					strChampPrecedent = champ._getNom();
			}
		});
		// Order matters. vueFenetre must exist before creerChamps, because ajouter adds each
		// field's view to it. Fields are described before the globals are declared, and the init
		// code runs last, once the content view is set.
		creerChamps();
		initialiserObjet();
		View racine = vueFenetre;
		// With automatic scrollbars, the layout is wrapped in a ScrollView that fills the
		// viewport, so short content still takes the whole screen.
		if (isAvecAscenseurAuto()) {
			ScrollView defilement = new ScrollView(activite);
			defilement.setFillViewport(true);
			defilement.addView(vueFenetre);
			racine = defilement;
		}
		activite.setContentView(racine);
		declarerGlobale(tabParametres);
		appelPCode(PCODE_INIT);
	}

	// Champ dont la vue contient la vue donnée
	private Champ getChampDeVue(View vue)
	{
		// Walks up the parent chain and compares every field at each level, so the cost grows with
		// depth times the number of fields. Returns null for a null view or when the chain ends
		// with no match.
		while (vue != null) {
			for (ElementFenetre element : champs.getElements())
				if (element instanceof Champ && ((Champ) element).getVue() == vue)
					return (Champ) element;
			ViewParent parent = vue.getParent();
			vue = parent instanceof View ? (View) parent : null;
		}
		return null;
	}

	/** Vérifie que la fenêtre est ouverte. */
	public void verifierOuverte()
	{
		if (!isOuverte())
			WDErreurManager.lancerErreur("Window not opened: " + _getNom());
	}

	public boolean isOuverte()
	{
		// False before the first activity, after onDestroy, and as soon as the activity is
		// finishing, even though activite is still set at that point.
		return activite != null && !bReleased && !activite.isFinishing();
	}

	//------------------------------------------------------------------------
	// Description de la fenêtre (code généré)
	//------------------------------------------------------------------------

	public void ajouter(String strNom, Champ champ)
	{
		// Only valid during creation, after vueFenetre exists. If a field is added under a name
		// already used, lookups see the new field, but both views stay in the layout.
		champs.ajouter(strNom, champ);
		vueFenetre.addView(champ.getVue());
	}

	/** Déclare une variable globale de la fenêtre. */
	public void ajouterVariableGlobale(String strNom, WDObjet variable)
	{
		// Lower-cased so that get finds the variable whatever case the caller uses.
		globales.put(strNom.toLowerCase(), variable);
	}

	@Override
	public WDObjet getChamp(String strNom)
	{
		return champs.getElement(strNom);
	}

	/** Champ ou variable globale de la fenêtre. */
	@Override
	public WDObjet get(String strMembre)
	{
		WDObjet membre = getChamp(strMembre);
		if (membre == null)
			membre = globales.get(strMembre.toLowerCase());
		// Lookup order: field, then global variable, then the members of the base class.
		return membre != null ? membre : super.get(strMembre);
	}

	public void setTitre(String strTitre)
	{
		this.strTitre = strTitre;
		activite.setTitle(strTitre);
	}

	public void setCouleurFond(int nCouleur)
	{
		// -1 leaves the theme's background as it is.
		if (nCouleur != -1)
			activite.getWindow().setBackgroundDrawable(new ColorDrawable(ColorConverter.convert(nCouleur)));
	}

	/** Image de fond de la fenêtre (ressource associée), étirée sur la fenêtre. */
	public void setImageFond(String strImage, int nMode, int nOptions, int nEtats)
	{
		vueFenetre.setBackground(DrawableLoader.loadDrawable(strImage));
	}

	/** Taille de la fenêtre : taille minimale de sa vue, qui occupe l'écran. */
	public void setTailleInitiale(int nLargeur, int nHauteur)
	{
		vueFenetre.setMinimumWidth(IhmUtils.convertirDimension(nLargeur));
		vueFenetre.setMinimumHeight(IhmUtils.convertirDimension(nHauteur));
	}

	// Sans effet sous Android (la fenêtre occupe l'écran) : position, tailles limites, visibilité, couleur du texte, grisage des fenêtres inaccessibles, animation
	public void setPositionInitiale(int x, int y) {}
	public void setTailleMin(int nLargeur, int nHauteur) {}
	public void setTailleMax(int nLargeur, int nHauteur) {}
	public void setVisibleInitial(boolean bVisible) {}
	public void setCouleur(int nCouleur) {}
	public void setGFI(boolean bGFI) {}
	public void setAnimationFenetre(int nAnimation) {}

	/**
	 * Defaults that generated windows can override: system bar and title bar shown, action bar
	 * hidden, no automatic scrollbar.
	 */
	public boolean isAvecBarreSysteme()
	{
		return true;
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public boolean isAvecActionBar()
	{
		return false;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	@Override
	public boolean isMaximisee()
	{
		return false;
	}

	public String getNomGabarit()
	{
		return "";
	}

	//------------------------------------------------------------------------
	// Fermeture
	//------------------------------------------------------------------------

	/** Code de fermeture de la fenêtre : le code généré le redéfinit. */
	public void fermetureFenetre() {}

	@Override
	public void executerPCode(int nIdPCode)
	{
		// The closing code is dispatched here because the base switch ignores PCODE_FERMETURE.
		if (nIdPCode == PCODE_FERMETURE)
			fermetureFenetre();
		else
			super.executerPCode(nIdPCode);
	}

	@Override
	public void ferme(boolean bExecuterCodeFermeture, boolean bTerminerActivite, WDObjet valeurRenvoyee)
	{
		// A null value keeps whatever setValeurRenvoyee stored before.
		if (valeurRenvoyee != null)
			setValeurRenvoyee(valeurRenvoyee);
		// Reset on every call, so a cancellation from an earlier closing does not block this one.
		bFermetureAnnulee = false;
		if (bExecuterCodeFermeture) {
			// Cleared in finally, so a later premierPlan outside the closing code is never taken
			// as a cancellation.
			bEnFermeture = true;
			try {
				appelPCode(PCODE_FERMETURE);
			}
			finally {
				bEnFermeture = false;
			}
		}
		// If the closing code calls premierPlan, bFermetureAnnulee becomes true and the activity
		// stays. With bTerminerActivite false, the code runs but the activity is never finished.
		if (!bFermetureAnnulee && bTerminerActivite && activite != null)
			activite.finish();
	}

	/** Ramène la fenêtre au premier plan ; pendant son code de fermeture, annule la fermeture. */
	@Override
	public void premierPlan()
	{
		// Outside the closing code, this only reorders activities.
		if (bEnFermeture)
			bFermetureAnnulee = true;
		// REORDER_TO_FRONT brings the existing activity instance forward instead of creating a new
		// one. Nothing happens when the window is closed or its activity is already current.
		if (isOuverte() && ActivityHelper.getCurrentActivity() != activite) {
			Intent intent = new Intent(activite, activite.getClass());
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activite.startActivity(intent);
		}
	}

	@Override
	public void setValeurRenvoyee(WDObjet valeur)
	{
		valeurRenvoyee = valeur;
	}

	//------------------------------------------------------------------------
	// Actions sur la fenêtre
	//------------------------------------------------------------------------

	@Override
	public void prendreFocus()
	{
		focusInitial();
	}

	/** Donne le focus au premier champ de l'ordre de navigation qui peut le prendre. */
	public void focusInitial()
	{
		// Takes the lowest nNumTab among the fields that are navigable, in state 0 and visible.
		// Only a strictly lower number replaces the current choice, so with tab numbers 3, 1, 1
		// the first field numbered 1 wins. With no such field, focus is not touched.
		Champ premier = null;
		for (ElementFenetre element : champs.getElements()) {
			if (!(element instanceof Champ))
				continue;
			Champ champ = (Champ) element;
			if (champ.bNavigable && champ.nEtat == 0 && champ.getVue().getVisibility() == View.VISIBLE && (premier == null || champ.nNumTab < premier.nNumTab))
				premier = champ;
		}
		if (premier != null)
			premier.prendreFocus();
	}

	@Override
	public void raz(boolean bViderListes)
	{
		champs.raz(bViderListes);
	}

	@Override
	public void iconise()
	{
		// Sends the whole task to the back, not only this activity.
		activite.moveTaskToBack(true);
	}

	// Une fenêtre Android occupe toujours l'écran : maximiser et restaurer sont sans effet
	@Override
	public void maximise() {}
	@Override
	public void restaure() {}

	/** Enregistre l'image de la fenêtre dans les images de l'appareil. */
	@Override
	public void captureEcran()
	{
		View decor = activite.getWindow().getDecorView();
		// Each side is at least 1 pixel because createBitmap rejects a zero size, as happens
		// before layout.
		Bitmap image = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(image));
		// The window title becomes the title of the saved image.
		MediaStore.Images.Media.insertImage(activite.getContentResolver(), image, strTitre, null);
	}

	@Override
	public String getChampPrecedent()
	{
		return strChampPrecedent;
	}

	// La fenêtre n'est reliée à aucun fichier
	@Override
	public WDObjet getFichierParcouru()
	{
		return null;
	}

	@Override
	public WDObjet getRubriqueParcourue()
	{
		return null;
	}

	/** Jauge de progression en haut de la fenêtre. */
	@Override
	public void afficherJauge(String strMessage, int nMax, int nValeur)
	{
		// The bar is built once and placed at 0,0 across the full width; later calls only update
		// the maximum and the progress. The message is not drawn and serves only as the
		// accessibility description.
		if (jauge == null) {
			jauge = new ProgressBar(activite, null, android.R.attr.progressBarStyleHorizontal);
			vueFenetre.addView(jauge, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0));
		}
		jauge.setMax(nMax);
		jauge.setProgress(nValeur);
		jauge.setContentDescription(strMessage);
	}

	@Override
	public void masquerJauge()
	{
		// The bar is removed and forgotten, so the next afficherJauge builds a new one.
		if (jauge != null)
			vueFenetre.removeView(jauge);
		jauge = null;
	}

	//------------------------------------------------------------------------
	// Fenêtre
	//------------------------------------------------------------------------

	@Override
	public String getNomFenetre()
	{
		return _getNom();
	}

	@Override
	public String getTitreFenetre()
	{
		return strTitre;
	}

	@Override
	public Object getUIComp()
	{
		return activite;
	}

	@Override
	public boolean isFenetreCree()
	{
		// True from terminerInitialisation until onDestroy; a destroyed window then reports false
		// even though it was initialised.
		return isInitialise() && !bReleased;
	}

	@Override
	public Fenetre getFenetreMere()
	{
		// A window is its own parent window and has no parent, so getMonParent gives null and
		// getNomComplet gives the bare name.
		return this;
	}

	@Override
	public WDObjet getPere()
	{
		return null;
	}

	//------------------------------------------------------------------------
	// Cycle de vie de l'activité
	//------------------------------------------------------------------------

	@Override
	public Activity getActivity()
	{
		return activite;
	}

	@Override
	public WDFenetre getWindow()
	{
		return this;
	}

	/** Après la reprise de l'activité : le focus va au champ initial si aucun champ ne l'a. */
	public void activity_onResume(Activity activite)
	{
		// Only a resume of the activity bound to this window counts, and a view that already holds
		// focus keeps it.
		if (activite == this.activite && activite.getCurrentFocus() == null)
			focusInitial();
	}

	@Override
	public void onBackPressed()
	{
		// The Back key goes through the closing code like a programmatic close, so premierPlan in
		// that code can cancel it.
		ferme(true, true, null);
	}

	@Override
	public boolean isFinishingState()
	{
		return activite != null && activite.isFinishing();
	}

	@Override
	public void onDestroy()
	{
		// Marks the window released, then drops the fields, the views and the activity so that
		// nothing keeps the destroyed activity alive. isOuverte is false from here on.
		bReleased = true;
		champs.vider();
		vueFenetre = null;
		jauge = null;
		activite = null;
	}

	// Événements de l'activité que la fenêtre ne traite pas
	@Override
	public void onStart() {}
	@Override
	public void onRestart() {}
	@Override
	public void onResume() {}
	@Override
	public void onPause() {}
	@Override
	public void onStop() {}
	@Override
	public void onSaveState(Bundle out) {}
	@Override
	public void onRestoreState(Bundle savedInstanceState) {}
	@Override
	public void onNewIntent(Intent data) {}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
	@Override
	public void onConfigChanged(Configuration newConfig) {}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {}

	@Override
	public boolean onKeyEvent(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	public boolean onCreateMenu(Menu menu)
	{
		return false;
	}

	@Override
	public boolean onMenuItemSelected(MenuItem menuItem)
	{
		return false;
	}
}
