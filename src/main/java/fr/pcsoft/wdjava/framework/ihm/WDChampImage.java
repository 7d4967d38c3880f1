/*
 * Image field whose value is the image name. Assigning a value loads the drawable and remembers
 * the name so it can be read back. Clicks go through ImageClickListener, and touches are left to
 * the multitouch code when the field has one.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.image.DrawableLoader;

/**
 * Champ image : sa valeur est le nom de l'image affichée (ressource associée ou fichier).
 */
public class WDChampImage extends Champ
{
	private ImageView vueImage;
	private String strImage = "";

	@Override
	protected View creerVue(Context context)
	{
		// Kept in a field so that the image methods can reach the ImageView without casting
		// getVue.
		vueImage = new ImageView(context);
		vueImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return vueImage;
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDChaineU(strImage);
	}

	@Override
	protected void setValeurAffichee(String strValeur)
	{
		strImage = strValeur;
		// vueImage is assigned only in creerVue; getVue is called first so that the view exists
		// before it is used.
		getVue();
		vueImage.setImageDrawable(DrawableLoader.loadDrawable(strValeur));
	}

	/** Mode d'affichage : 1 étirée, sinon homothétique centrée. */
	public void setParamImage(int nMode, int nOptions, boolean bHauteQualite, int nZoom)
	{
		getVue();
		// Mode 1 stretches the image to the view regardless of its ratio. Any other mode keeps the
		// ratio and centres the image.
		vueImage.setScaleType(nMode == 1 ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
	}

	@Override
	public void activerEcouteurClic()
	{
		getVue().setOnClickListener(new ImageClickListener(this));
	}

	/** Les touchers vont au code multitouch : ils ne sont pas des clics. */
	boolean isBloqueTouchEvent()
	{
		// True whenever the field has a multitouch code, so touches are then not taken as clicks.
		return isPCodeMultitouch();
	}

	// Sans effet sous Android : transparence, zone de clic, chargement en tâche de fond, orientation EXIF, symétrie
	public void setTransparence(int nTransparence) {}
	public void setZoneClicage(boolean bZone) {}
	public void setChargementEnTacheDeFond(boolean bTacheDeFond) {}
	public void setOrientationExif(boolean bExif) {}
	public void setSymetrie(int nSymetrie) {}
}
