/*
 * Edit control made of a container holding a label and a single-line text box, created in creerVue
 * on the first getVue call. A text watcher copies typed text into strValeur, except while
 * setValeurAffichee writes the box under bAffectationValeur. installerFiltres picks the input
 * filters from the current format and maximum size and runs again whenever either changes. Most
 * setters call getVue first so that the child views exist before use.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.color.ColorConverter;
import fr.pcsoft.wdjava.framework.ihm.format.EditMask;
import fr.pcsoft.wdjava.framework.ihm.format.InputMask;
import fr.pcsoft.wdjava.framework.ihm.image.DrawableLoader;
import fr.pcsoft.wdjava.framework.ihm.widget.ConteneurLayout;

/**
 * Champ de saisie : un libellé et une zone de saisie placés dans la vue du champ.
 * Sa valeur est gardée à part du texte affiché : un format peut afficher autre chose que la valeur.
 */
public abstract class ChampSaisie extends Champ implements TextInputControl
{
	private ConteneurLayout vueChamp;
	private TextView vueLibelle;
	EditText vueSaisie;
	private String strValeur = "";
	/**
	 * Set once the box gets its own rectangle; from then on setTailleInitiale no longer stretches
	 * it.
	 */
	private boolean bRectSaisie = false;
	private boolean bImageCadre = false;
	/**
	 * Until activerEcouteurModification sets it, edits update the value without running
	 * modification code.
	 */
	private boolean bEcouteModification = false;

	// État lu par le filtre de saisie (TextInputFilter) et les formats
	EditMask format = null;
	EditMask formatSecondaire = null;
	boolean optionsFormat = false;
	int nTypeSaisie = 0;
	int nTailleMax = 0;
	/**
	 * True only while setValeurAffichee writes the box, so the watcher and the read-only filter
	 * let that write through.
	 */
	boolean bAffectationValeur = false;
	boolean bIgnorerSaisie = false;
	boolean bSautAutomatique = false;

	@Override
	protected View creerVue(Context context)
	{
		vueChamp = new ConteneurLayout(context);
		vueLibelle = new TextView(context);
		vueSaisie = new EditText(context);
		vueSaisie.setSingleLine(true);
		vueChamp.addView(vueLibelle);
		vueChamp.addView(vueSaisie);
		vueSaisie.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable texte)
			{
				// A programmatic write has already set strValeur, so the watcher returns early.
				if (bAffectationValeur)
					return;
				strValeur = texte.toString();
				// Both must hold: listening is enabled and the change does not come from
				// Champ.setValeur.
				if (bEcouteModification && bAppelPCodeActif)
					appelPCode(PCODE_MODIFICATION);
			}
		});
		// Installed with the format and size known at creation; setTaille and setMasqueSaisie
		// reinstall them later.
		installerFiltres();
		return vueChamp;
	}

	@Override
	protected TextView getVueLibelle()
	{
		// Forces view creation so vueLibelle is set before it is returned.
		getVue();
		return vueLibelle;
	}

	@Override
	protected View getVueFocus()
	{
		return getVueTexte();
	}

	@Override
	protected TextView getVueTexte()
	{
		getVue();
		return vueSaisie;
	}

	@Override
	public WDObjet getValeur()
	{
		// Returns a new object on each call, built from the stored value rather than the displayed
		// text.
		return new WDChaineU(strValeur);
	}

	@Override
	protected void setValeurAffichee(String strValeur)
	{
		getVue();
		this.strValeur = strValeur;
		bAffectationValeur = true;
		try {
			// setText fires the watcher synchronously, and the flag makes it return at once.
			vueSaisie.setText(strValeur);
		}
		finally {
			bAffectationValeur = false;
		}
	}

	/** Une modification du texte par l'utilisateur exécute le code de modification. */
	public void activerEcouteurModification()
	{
		bEcouteModification = true;
	}

	// Avec un format, la saisie passe par le filtre de saisie ; sinon seuls l'affichage seul et la taille sont contrôlés
	private void installerFiltres()
	{
		if (format != null) {
			// TextInputFilter receives this control and reads its format and related fields.
			vueSaisie.setFilters(new InputFilter[] { new TextInputFilter(this) });
			return;
		}
		InputFilter affichageSeul = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
			{
				// Returning the replaced slice of dest cancels the user's change in read-only
				// state 1, and null accepts the input. For example, typing at position 3 with no
				// selection gives dstart=dend=3 and an empty slice, so nothing is inserted.
				return nEtat == 1 && !bAffectationValeur ? dest.subSequence(dstart, dend) : null;
			}
		};
		// The length filter is added only for a positive size; 0 means no limit.
		vueSaisie.setFilters(nTailleMax > 0 ? new InputFilter[] { affichageSeul, new InputFilter.LengthFilter(nTailleMax) } : new InputFilter[] { affichageSeul });
	}

	@Override
	protected void appliquerEtat(boolean bActif)
	{
		getVue();
		vueSaisie.setEnabled(bActif);
		vueLibelle.setEnabled(bActif);
		// The cursor is hidden in state 1, which stays enabled but rejects edits through the
		// filter.
		vueSaisie.setCursorVisible(nEtat != 1);
	}

	public void setRectLibelle(int x, int y, int nLargeur, int nHauteur)
	{
		ConteneurLayout.placer(getVueLibelle(), x, y, nLargeur, nHauteur);
	}

	public void setRectCompPrincipal(int x, int y, int nLargeur, int nHauteur)
	{
		bRectSaisie = true;
		ConteneurLayout.placer(getVueTexte(), x, y, nLargeur, nHauteur);
	}

	@Override
	public void setTailleInitiale(int nLargeur, int nHauteur)
	{
		super.setTailleInitiale(nLargeur, nHauteur);
		// The call to super has already created the views through getVue; without an explicit
		// rectangle, the box fills the control from 0,0.
		if (!bRectSaisie)
			ConteneurLayout.placer(vueSaisie, 0, 0, nLargeur, nHauteur);
	}

	/** Taille maximale du texte saisi (0 : sans limite). */
	public void setTaille(int nTaille)
	{
		nTailleMax = nTaille;
		getVue();
		installerFiltres();
	}

	@Override
	public void setTypeSaisie(int nTypeSaisie)
	{
		this.nTypeSaisie = nTypeSaisie;
	}

	/** Masque de saisie : pour un texte, numéro du masque (InputMask, 0 : aucun masque), appliqué par le filtre de saisie. */
	@Override
	public void setMasqueSaisie(WDObjet masque)
	{
		// Only text input (type 0) gets a mask, and any other type removes the format, so
		// setTypeSaisie must be called first.
		format = nTypeSaisie == 0 ? new InputMask(masque.getInt()) : null;
		getVue();
		installerFiltres();
	}

	public void setMotDePasse(boolean bMotDePasse)
	{
		getVue();
		vueSaisie.setInputType(InputType.TYPE_CLASS_TEXT | (bMotDePasse ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0));
		// The transformation method masks the shown characters; null shows them plainly again.
		vueSaisie.setTransformationMethod(bMotDePasse ? PasswordTransformationMethod.getInstance() : null);
	}

	public void setIndication(String strIndication)
	{
		getVueTexte().setHint(strIndication);
	}

	public void setEffacementAutomatique(boolean bEffacement)
	{
		getVue();
		vueSaisie.setSelectAllOnFocus(bEffacement);
	}

	public void setClavierEnSaisie(boolean bClavier)
	{
		getVue();
		vueSaisie.setShowSoftInputOnFocus(bClavier);
	}

	public void setFinSaisieAutomatique(boolean bFinSaisieAutomatique)
	{
		bSautAutomatique = bFinSaisieAutomatique;
	}

	public boolean isFinSaisieAutomatique()
	{
		return bSautAutomatique;
	}

	public void setStyleSaisie(int nCouleur, int nCouleurFond, Police police)
	{
		appliquerStyle(getVueTexte(), nCouleur, police);
		// Once an image frame is set, later background colours are ignored.
		if (nCouleurFond != -1 && !bImageCadre)
			vueSaisie.setBackgroundColor(ColorConverter.convert(nCouleurFond));
	}

	/** Cadre de la zone de saisie dessiné par une image (ressource associée). */
	public void setCadreInterne9Images(String strImage, int[] tabModes, int[] tabMarges, int nEtats, int nOptions)
	{
		getVue();
		// Only strImage is read; the modes, margins, states and options are not used.
		vueSaisie.setBackground(DrawableLoader.loadDrawable(strImage));
		bImageCadre = true;
	}

	/** Cadre de la zone de saisie : seule sa couleur de fond (2e paramètre) est rendue. */
	public void setCadreInterne(int nType, int nCouleurFond, int nCouleur, int nCouleur2, int nRayonX, int nRayonY)
	{
		if (nCouleurFond != -1 && !bImageCadre)
			getVueTexte().setBackgroundColor(ColorConverter.convert(nCouleurFond));
	}

	// Sans effet sous Android : masque d'affichage, sélection affichée, bouton d'action du clavier
	public void setMasqueAffichage(WDObjet masque) {}
	public void setSelectionEnAffichage(boolean bSelection) {}
	public void setParamBtnActionClavier(int nAction, String strLibelle) {}

	@Override
	public String getTexteAffiche()
	{
		// May differ from getValeur, which returns the stored value.
		return getVueTexte().getText().toString();
	}

	@Override
	public int getDebutSelection()
	{
		return getVueTexte().getSelectionStart();
	}

	@Override
	public int getFinSelection()
	{
		return getVueTexte().getSelectionEnd();
	}

	@Override
	public void modifValeurInterne(String strValeur)
	{
		// Changes the stored value without touching the displayed text.
		this.strValeur = strValeur;
	}

	public void selectionnerTout()
	{
		getVue();
		vueSaisie.selectAll();
	}

	@Override
	public void copier()
	{
		getVue();
		// Uses the text box's own context-menu action, which acts on the current selection rather
		// than on the whole value as Champ.copier does.
		vueSaisie.onTextContextMenuItem(android.R.id.copy);
	}

	@Override
	public void couper()
	{
		getVue();
		vueSaisie.onTextContextMenuItem(android.R.id.cut);
	}

	@Override
	public void coller()
	{
		getVue();
		vueSaisie.onTextContextMenuItem(android.R.id.paste);
	}
}
