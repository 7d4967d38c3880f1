/*
 * Base of window controls: binds a control to an Android view, created on the first getVue call
 * with the window's activity as context, or the application context without one. Subclasses supply
 * that view and the displayed value, and may supply separate label, text and focus views; each
 * styling setter returns early when its view is missing. setValeur turns off bAppelPCodeActif
 * around the display update so that listeners can tell programmatic changes from user edits. Many
 * layout setters do nothing on this platform.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Constructor;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.color.ColorConverter;
import fr.pcsoft.wdjava.framework.ihm.utils.ViewUtils;
import fr.pcsoft.wdjava.framework.ihm.widget.ConteneurLayout;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;

/**
 * Champ d'une fenêtre, affiché par une vue Android placée dans la vue de sa fenêtre.
 * Couleurs : couleurs WLangage (0xBBGGRR), -1 pour la couleur par défaut.
 * États : 0 actif, 1 affichage seul, 4 grisé (autre valeur : inactif).
 */
public abstract class Champ extends ElementFenetre implements IhmObjet, EditableField
{
	protected WDFenetre fenetre = null;
	private View vue = null;
	protected int nEtat = 0;
	/**
	 * False only while setValeur runs; listeners read it to skip event code caused by a
	 * programmatic change.
	 */
	boolean bAppelPCodeActif = true;
	private boolean bPCodeMultitouch = false;
	boolean bNavigable = true;
	int nNumTab = 0;
	protected String strLibelle = "";
	private String strValeurInitiale = "";
	/**
	 * Kept together because every placement passes all four; setting the position before the size
	 * places the view with zero size until the size is set.
	 */
	private int nX = 0, nY = 0, nLargeur = 0, nHauteur = 0;

	/** Crée la vue qui affiche le champ. */
	protected abstract View creerVue(Context context);

	/** Valeur affichée par le champ, donnée par programmation. */
	protected abstract void setValeurAffichee(String strValeur);

	/** La valeur du champ. */
	@Override
	public abstract WDObjet getValeur();

	/** Vue qui affiche le libellé du champ, null s'il n'en a pas. */
	protected TextView getVueLibelle()
	{
		return null;
	}

	/** Vue qui affiche le texte du champ (cadrages). */
	protected TextView getVueTexte()
	{
		// Defaults to the label view, so a control with no separate text view aligns and truncates
		// its label.
		return getVueLibelle();
	}

	/** Vue qui prend le focus. */
	protected View getVueFocus()
	{
		return getVue();
	}

	public final View getVue()
	{
		// Runs once, so the context is fixed at that moment; a window attached later does not
		// change it.
		if (vue == null)
			vue = creerVue(fenetre != null && fenetre.getActivite() != null ? fenetre.getActivite() : WDAppManager.getCtxAndroid());
		return vue;
	}

	public void setFenetre(WDFenetre fenetre)
	{
		this.fenetre = fenetre;
	}

	@Override
	public Fenetre getFenetreMere()
	{
		return fenetre;
	}

	@Override
	public WDObjet getPere()
	{
		return fenetre;
	}

	@Override
	public boolean isChamp()
	{
		return true;
	}

	@Override
	public void initialiserObjet()
	{
		initialiserSousObjets();
	}

	/** Initialise les objets contenus dans le champ. */
	public void initialiserSousObjets() {}

	@Override
	public void setValeur(WDObjet valeur)
	{
		bAppelPCodeActif = false;
		try {
			// The finally restores the flag even if the subclass's display update throws.
			setValeurAffichee(valeur.getString());
		}
		finally {
			bAppelPCodeActif = true;
		}
	}

	public void setValeurInitiale(String strValeur)
	{
		// Stored before display so that restaurerValeur and raz later return to this text.
		strValeurInitiale = strValeur;
		setValeur(strValeur);
	}

	@Override
	public void restaurerValeur()
	{
		setValeur(strValeurInitiale);
	}

	/** Réinitialise le champ (valeur initiale ; une liste peut être vidée). */
	public void raz(boolean bViderListe)
	{
		// bViderListe is not used here; only the initial value is restored.
		restaurerValeur();
	}

	public void setLibelle(String strLibelle)
	{
		this.strLibelle = strLibelle;
		TextView vueLibelle = getVueLibelle();
		if (vueLibelle != null)
			vueLibelle.setText(strLibelle);
	}

	public void setPresenceLibelle(boolean bPresent)
	{
		TextView vueLibelle = getVueLibelle();
		// Skipped when the label is the control's own view, so this call never hides the whole
		// control; GONE also frees the layout space.
		if (vueLibelle != null && vueLibelle != getVue())
			vueLibelle.setVisibility(bPresent ? View.VISIBLE : View.GONE);
	}

	public void setStyleLibelle(int nCouleur, Police police, int nPosition)
	{
		// nPosition is not used.
		TextView vueLibelle = getVueLibelle();
		if (vueLibelle != null)
			appliquerStyle(vueLibelle, nCouleur, police);
	}

	public void setStyleLibelle(int nCouleur, int nCouleurFond, Police police, int nPosition)
	{
		setStyleLibelle(nCouleur, police, nPosition);
		// -1 keeps the default background.
		if (nCouleurFond != -1 && getVueLibelle() != null)
			getVueLibelle().setBackgroundColor(ColorConverter.convert(nCouleurFond));
	}

	static void appliquerStyle(TextView vue, int nCouleur, Police police)
	{
		// -1 leaves the current text colour; the font is applied in every case.
		if (nCouleur != -1)
			vue.setTextColor(ColorConverter.convert(nCouleur));
		police.appliquer(vue);
	}

	/** Cadre extérieur : seule sa couleur de fond (2e paramètre) est rendue. */
	public void setCadreExterieur(int nType, int nCouleurFond, int nCouleur, int nCouleur2, int nRayonX, int nRayonY)
	{
		if (nCouleurFond != -1)
			getVue().setBackgroundColor(ColorConverter.convert(nCouleurFond));
	}

	public void setCadrageHorizontal(int nCadrage)
	{
		if (getVueTexte() != null)
			ViewUtils.setAlignementHorizontal(getVueTexte(), nCadrage);
	}

	public void setCadrageVertical(int nCadrage)
	{
		if (getVueTexte() != null)
			ViewUtils.setAlignementVertical(getVueTexte(), nCadrage);
	}

	public void setEllipse(int nEllipse)
	{
		// Any non-zero mode truncates at the end; 0 removes truncation.
		if (getVueTexte() != null)
			getVueTexte().setEllipsize(nEllipse == 0 ? null : TextUtils.TruncateAt.END);
	}

	public void setNavigable(boolean bNavigable)
	{
		this.bNavigable = bNavigable;
		getVueFocus().setFocusable(bNavigable);
	}

	public void setNumTab(int nNumTab)
	{
		this.nNumTab = nNumTab;
	}

	public void setEtatInitial(int nEtat)
	{
		setEtat(nEtat);
	}

	public void setEtat(int nEtat)
	{
		this.nEtat = nEtat;
		// States 0 and 1 keep the view enabled, while 4 and every other value disable it;
		// read-only behaviour for 1 is left to subclasses.
		appliquerEtat(nEtat == 0 || nEtat == 1);
	}

	protected void appliquerEtat(boolean bActif)
	{
		getVue().setEnabled(bActif);
	}

	public void setVisibleInitial(boolean bVisible)
	{
		// INVISIBLE keeps the layout space, unlike GONE.
		getVue().setVisibility(bVisible ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPositionInitiale(int x, int y)
	{
		nX = x;
		nY = y;
		ConteneurLayout.placer(getVue(), nX, nY, nLargeur, nHauteur);
	}

	public void setTailleInitiale(int nLargeur, int nHauteur)
	{
		this.nLargeur = nLargeur;
		this.nHauteur = nHauteur;
		ConteneurLayout.placer(getVue(), nX, nY, nLargeur, nHauteur);
	}

	// Sans effet sous Android : plans, ancrages, tailles limites, ordre d'affichage, lettre d'appel, ascenseurs, saisie et masques des champs sans saisie
	public void setPlan(int nPlan) {}
	public void setAncrage(int nAncrage) {}
	public void setTauxAncrage(int nTauxX, int nTauxY, int nTauxLargeur, int nTauxHauteur) {}
	public void setTailleMin(int nLargeur, int nHauteur) {}
	public void setTailleMax(int nLargeur, int nHauteur) {}
	public void setAltitude(int nAltitude) {}
	public void setLettreAppel(int nLettre) {}
	public void setTypeSaisie(int nTypeSaisie) {}
	public void setModeAscenseur(int nHorizontal, int nVertical) {}
	public void setMasqueSaisie(WDObjet masque) {}

	public void setPCodeMultitouch(boolean bMultitouch)
	{
		bPCodeMultitouch = bMultitouch;
	}

	public boolean isPCodeMultitouch()
	{
		return bPCodeMultitouch;
	}

	/** Un clic sur la vue du champ actif exécute son code de clic. */
	public void activerEcouteurClic()
	{
		getVue().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// nEtat is read at click time, so a read-only, greyed or inactive control ignores
				// clicks while the listener stays installed.
				if (nEtat == 0)
					appelPCode(PCODE_CLIC);
			}
		});
	}

	@Override
	public void prendreFocus()
	{
		getVueFocus().requestFocus();
	}

	@Override
	public void premierPlan()
	{
		getVue().bringToFront();
	}

	@Override
	public String getNom()
	{
		return _getNom();
	}

	/** Champ qui contient ce champ, null s'il est placé directement dans la fenêtre. */
	public EditableField getSuperChamp()
	{
		return null;
	}

	@Override
	public void copier()
	{
		// Puts the control's whole string value on the system clipboard, labelled with the
		// control's name.
		ClipboardManager presse = (ClipboardManager) getVue().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		presse.setPrimaryClip(ClipData.newPlainText(_getNom(), getString()));
	}

	// Un champ sans saisie : couper revient à copier, coller est sans effet
	@Override
	public void couper()
	{
		copier();
	}

	@Override
	public void coller() {}

	/** Crée dans la fenêtre un champ de même classe, initialisé comme celui-ci, sous le nom donné. */
	@Override
	public void clonerChamp(String strNomClone, int nIndiceComplet, int nIndiceDecalage)
	{
		try {
			// Takes the first declared constructor, and reflection does not fix the order of
			// constructors; a one-parameter constructor receives the window, otherwise no argument
			// is passed.
			Constructor<?> constructeur = getClass().getDeclaredConstructors()[0];
			constructeur.setAccessible(true);
			Champ clone = (Champ) (constructeur.getParameterTypes().length == 1 ? constructeur.newInstance(fenetre) : constructeur.newInstance());
			// Only initialiserObjet and the new name are applied; this method copies no property
			// of this control.
			clone.initialiserObjet();
			clone.setNom(strNomClone);
			fenetre.ajouter(strNomClone, clone);
		}
		catch (ReflectiveOperationException e) {
			// Reflection failures are reported through the error manager instead of being thrown.
			WDErreurManager.lancerErreur(e.toString());
		}
	}
}
