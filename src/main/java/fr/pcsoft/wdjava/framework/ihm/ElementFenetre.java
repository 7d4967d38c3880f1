/*
 * Base of a window and of its fields. It holds the name, the QUID, the checksum and the
 * persistence node, and it runs an element's codes through the execution context. appelPCode wraps
 * executerPCode between initPCode and finPCode of the current context, and it hands anything
 * thrown to the error manager, so a failing code never reaches the caller. executerPCode maps code
 * identifiers to methods that generated code redefines, and subclasses extend that switch. Police
 * turns a font name, a size and attribute bits into a typeface, a size and an underline flag, then
 * applies them to a TextView.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Élément d'une fenêtre (la fenêtre ou un de ses champs) : ses codes s'exécutent dans le contexte du
 * framework, et ce qui s'en échappe passe par la gestion des erreurs.
 */
public abstract class ElementFenetre extends WDObjet implements WDObjetAPCodeExtended
{
	/** Identifiants des codes. */
	public static final int PCODE_INIT = 12;
	public static final int PCODE_FERMETURE = 13;
	public static final int PCODE_MODIFICATION = 17;
	public static final int PCODE_CLIC = 18;

	private String strNom = "";
	private long lQuid = 0;
	private String strChecksum = "";
	private String strNomNoeudPersistance = "";
	/**
	 * Stays -1, with the node name "", until setNomNoeudPersistance records the support type that
	 * the node was computed for.
	 */
	private int nTypeSupportPersistance = -1;
	/**
	 * Set only by terminerInitialisation; isInitialise exposes it to subclasses, and a window
	 * reports itself as created only after that.
	 */
	private boolean bInitialise = false;
	/**
	 * Protected so that a window can clear it when it is created and set it when it is destroyed.
	 */
	protected boolean bReleased = false;

	@Override
	public String _getNom()
	{
		return strNom;
	}

	public void setNom(String strNom)
	{
		this.strNom = strNom;
	}

	public void setQuid(long lQuid)
	{
		this.lQuid = lQuid;
	}

	public long getQUID()
	{
		return lQuid;
	}

	public void setChecksum(String strChecksum)
	{
		this.strChecksum = strChecksum;
	}

	public String getChecksum()
	{
		return strChecksum;
	}

	@Override
	public void setNomNoeudPersistance(String strNoeud, int nTypeSupport)
	{
		strNomNoeudPersistance = strNoeud;
		nTypeSupportPersistance = nTypeSupport;
	}

	public String getNomNoeudPersistance()
	{
		return strNomNoeudPersistance;
	}

	public int getTypeSupportPersistance()
	{
		return nTypeSupportPersistance;
	}

	@Override
	public boolean isFenetre()
	{
		return false;
	}

	@Override
	public boolean isColonne()
	{
		return false;
	}

	@Override
	public boolean isObjetAPCode()
	{
		return true;
	}

	/** Exécute un code de l'élément comme le fait l'interface : dans son propre PCode du contexte. */
	public void appelPCode(int nIdPCode)
	{
		WDContexte contexte = WDAppelContexte.getContexte();
		// When the context has code calls turned off, the call is dropped before initPCode, so
		// nothing is pushed and nothing needs popping.
		if (!contexte.isAppelPCodeActif())
			return;
		contexte.initPCode(nIdPCode, this);
		try {
			executerPCode(nIdPCode);
		}
		catch (Throwable erreur) {
			// Every Throwable, Errors included, goes to the error manager, so the caller sees a
			// normal return.
			WDErreurManager.traiterException(erreur);
		}
		finally {
			// Runs even after an exception, so every initPCode has its matching finPCode.
			contexte.finPCode();
		}
	}

	@Override
	public void executerPCode(int nIdPCode)
	{
		// PCODE_FERMETURE and unknown identifiers reach default and do nothing here; a window
		// catches the closing code before it calls this.
		switch (nIdPCode) {
		case PCODE_INIT:
			init();
			break;
		case PCODE_MODIFICATION:
			modification();
			break;
		case PCODE_CLIC:
			clicSurBoutonGauche();
			break;
		default:
			break;
		}
	}

	// Codes de l'élément : ceux du code généré les redéfinissent.
	public void init() {}
	public void modification() {}
	public void clicSurBoutonGauche() {}

	/** Branche les écouteurs des événements que l'élément traite. */
	public void activerEcoute() {}
	public void initialiserObjet() {}

	public void terminerInitialisation()
	{
		bInitialise = true;
	}

	protected final boolean isInitialise()
	{
		return bInitialise;
	}

	public void setType(int nType)
	{
		// Le type est porté par la classe de l'élément
	}

	public void setNote(String strNote)
	{
		// Note du développeur : sans effet à l'exécution
	}

	public void setPersistant(boolean bPersistant)
	{
		// Sans effet : la persistance des valeurs n'est pas gérée ici
	}

	public void setMenuContextuelSysteme()
	{
		// Le menu contextuel système est celui des vues Android
	}

	public ElementFenetre getMonParent()
	{
		// A null parent gives null; a parent that is not an ElementFenetre makes the cast throw.
		return (ElementFenetre) getPere();
	}

	/** Source de données de la fenêtre de l'élément. */
	public WDObjet getMaSource()
	{
		Fenetre fenetre = getFenetreMere();
		// Only a FrameWindow has a browsed file. Any other window, or no window, gives null.
		return fenetre instanceof FrameWindow ? ((FrameWindow) fenetre).getFichierParcouru() : null;
	}

	/** Nom complet : nom de la fenêtre, puis nom du champ. */
	public WDObjet getNomComplet()
	{
		Fenetre fenetre = getFenetreMere();
		// A field "BTN_OK" in the window "FEN_Main" gives "FEN_Main.BTN_OK"; a window, or a field
		// with no window, gives its bare name.
		return new WDChaineU(isFenetre() || fenetre == null ? _getNom() : fenetre.getNomFenetre() + "." + _getNom());
	}

	public boolean isReleased()
	{
		return bReleased;
	}

	public boolean isSuperChamp()
	{
		return false;
	}

	public abstract void prendreFocus();

	/** Remet l'élément à sa valeur initiale. */
	public void restaurerValeur() {}

	/** Passe l'élément au premier plan. */
	public abstract void premierPlan();

	public Police creerPolice(String strNom, double dTaille, int nAttributs)
	{
		return new Police(strNom, dTaille, nAttributs);
	}

	/**
	 * The int size widens to double and gets the same handling as the other overload.
	 */
	public Police creerPolice(String strNom, int nTaille, int nAttributs)
	{
		return new Police(strNom, nTaille, nAttributs);
	}

	/**
	 * Police d'un texte : nom (sans le préfixe '@' d'écriture verticale), taille en pixels
	 * indépendants de la densité (valeur absolue), attributs 1 gras, 2 italique, 4 souligné.
	 */
	public static final class Police
	{
		private final Typeface typeface;
		private final float fTaille;
		private final boolean bSouligne;

		Police(String strNom, double dTaille, int nAttributs)
		{
			// A leading '@' is removed, so "@Arial" and "Arial" give the same typeface. Bits 1 and
			// 2 become BOLD and ITALIC, so attributes 3 give bold italic.
			typeface = Typeface.create(strNom.startsWith("@") ? strNom.substring(1) : strNom,
					((nAttributs & 1) != 0 ? Typeface.BOLD : 0) | ((nAttributs & 2) != 0 ? Typeface.ITALIC : 0));
			// A negative size is taken as its absolute value: -12 gives 12.
			fTaille = (float) Math.abs(dTaille);
			bSouligne = (nAttributs & 4) != 0;
		}

		void appliquer(TextView vue)
		{
			vue.setTypeface(typeface);
			// The unit is dip, not sp, so the user's font scale setting does not change the size.
			vue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fTaille);
			// Only the underline bit changes: it is set when bit 4 is on and cleared otherwise,
			// and every other paint flag already on the view is kept.
			vue.setPaintFlags(bSouligne ? vue.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG : vue.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
		}
	}
}
