/*
 * Button field whose value is its label: reading it gives the label and assigning it sets the
 * label. A click runs the predefined action, if one is set, before the generated click code. The
 * rest and pressed label colors are kept in fields, so either setter can rebuild the
 * ColorStateList whichever is called first. Hover, frame states, button type and on/off have no
 * Android counterpart here and do nothing.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.action.WDActionPredefinie;
import fr.pcsoft.wdjava.framework.ihm.color.ColorConverter;
import fr.pcsoft.wdjava.framework.ihm.image.DrawableLoader;
import fr.pcsoft.wdjava.framework.ihm.utils.ViewUtils;

/**
 * Bouton : son libellé est sa valeur ; un clic exécute son action prédéfinie puis son code de clic.
 */
public class WDBouton extends Champ
{
	private int nActionPredefinie = 0;
	/**
	 * -1 means no color has been set; appliquerCouleurs checks for it.
	 */
	private int nCouleurRepos = -1;
	private int nCouleurEnfonce = -1;

	@Override
	protected View creerVue(Context context)
	{
		Button bouton = new Button(context);
		// Keeps the label as written instead of the platform's upper-case button style.
		bouton.setAllCaps(false);
		return bouton;
	}

	@Override
	protected TextView getVueLibelle()
	{
		// The Button is its own label view, so label alignment and style act on the Button itself.
		return (TextView) getVue();
	}

	private Button getBouton()
	{
		return (Button) getVue();
	}

	@Override
	public WDObjet getValeur()
	{
		// Built from the label on every call, so it always matches what setLibelle last set.
		return new WDChaineU(strLibelle);
	}

	@Override
	protected void setValeurAffichee(String strValeur)
	{
		setLibelle(strValeur);
	}

	@Override
	public void executerPCode(int nIdPCode)
	{
		// On a click, the predefined action runs first, then the click code; action 0 means none.
		// Every other code goes straight to the base switch.
		if (nIdPCode == PCODE_CLIC && nActionPredefinie != 0)
			WDActionPredefinie.executeActionPredefinie(nActionPredefinie, null);
		super.executerPCode(nIdPCode);
	}

	public void setTypeActionPredefinie(int nAction)
	{
		nActionPredefinie = nAction;
	}

	public void setLibelleHAlign(int nCadrage)
	{
		ViewUtils.setAlignementHorizontal(getVueLibelle(), nCadrage);
	}

	public void setLibelleVAlign(int nCadrage)
	{
		ViewUtils.setAlignementVertical(getVueLibelle(), nCadrage);
	}

	/** Image affichée à côté du libellé (ressource associée ; vide : aucune). */
	public void setImage(String strImage, int nPosition, int nEtats)
	{
		// The image always goes on the left of the label, and each call replaces the previous one.
		getBouton().setCompoundDrawablesWithIntrinsicBounds(DrawableLoader.loadDrawable(strImage), null, null, null);
	}

	/** Image de fond du bouton : ressource associée, qui porte les images de chaque état. */
	public void setImageFond(String strImage, int nMode, int nOptions, int nEtats, int nAnimation)
	{
		getBouton().setBackground(DrawableLoader.loadDrawable(strImage));
	}

	public void setStyleLibelleRepos(int nCouleur, Police police)
	{
		nCouleurRepos = nCouleur;
		// The color is not given to appliquerStyle (it gets -1). appliquerCouleurs sets it
		// instead, as a list that covers both the rest and the pressed states.
		appliquerStyle(getBouton(), -1, police);
		appliquerCouleurs();
	}

	public void setStyleLibelleEnfonce(int nCouleur, Police police)
	{
		nCouleurEnfonce = nCouleur;
		// The pressed color has no effect until a rest color exists, and the order of the two
		// setters does not matter because both end here.
		appliquerCouleurs();
	}

	// Couleur du libellé au repos et bouton enfoncé
	private void appliquerCouleurs()
	{
		// With no rest color, the text color is left as it is.
		if (nCouleurRepos == -1)
			return;
		int nRepos = ColorConverter.convert(nCouleurRepos);
		// With no pressed color, the label keeps the rest color when the button is pressed.
		int nEnfonce = nCouleurEnfonce != -1 ? ColorConverter.convert(nCouleurEnfonce) : nRepos;
		// A state list takes the first entry that matches, so {state_pressed} must come before the
		// empty default. In the other order, the empty set would match every state and hide the
		// pressed color.
		getBouton().setTextColor(new ColorStateList(new int[][] { { android.R.attr.state_pressed }, {} }, new int[] { nEnfonce, nRepos }));
	}

	/** Cadre au repos : seule sa couleur de fond (2e paramètre) est rendue. */
	public void setStyleCadreRepos(int nType, int nCouleurFond, int nCouleur, int nCouleur2, int nRayonX, int nRayonY)
	{
		setCadreExterieur(nType, nCouleurFond, nCouleur, nCouleur2, nRayonX, nRayonY);
	}

	// Sans effet sous Android : survol, cadres enfoncé et survolé (l'image de fond porte les états), type de bouton, bouton on/off
	public void setStyleLibelleSurvol(int nCouleur, Police police) {}
	public void setStyleCadreSurvol(int nType, int nCouleurFond, int nCouleur, int nCouleur2, int nRayonX, int nRayonY) {}
	public void setStyleCadreEnfonce(int nType, int nCouleurFond, int nCouleur, int nCouleur2, int nRayonX, int nRayonY) {}
	public void setImageEtat(int nEtats) {}
	public void setImageFondEtat(int nEtats) {}
	public void setImageFond9Images() {}
	public void setTypeBouton(int nType) {}
	public void setBoutonOnOff(boolean bOnOff) {}
}
