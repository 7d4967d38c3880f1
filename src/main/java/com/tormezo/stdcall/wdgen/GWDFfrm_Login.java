/*
 * Defines a password-change window with three masked edit fields, three labels, two images and a
 * Save button; the controls are inner classes that each set up their own look and position.
 * Control instances are created in creerChamps, which must run before initialiserObjet and
 * declarerGlobale because both dereference the control fields. At init the stored password is
 * loaded from pwd.txt into the window-global gsPwd if the file exists, and the new-password fields
 * and Save are put into state 4. Typing in EDT_pwd0 compares its text with gsPwd and switches
 * those three controls between state 0 and state 4. Save checks that the two new entries are
 * non-empty and equal, writes the first to pwd.txt, and opens Reg_frm.
 */
package com.tormezo.stdcall.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampImage;
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieSimple;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

/**
 * Window class; its control fields stay null until creerChamps runs, and each inner control class
 * reaches back to this instance through GWDFfrm_Login.this.
 */
public class GWDFfrm_Login extends WDFenetre
{

	/**
	 * Activity wrapper that does not hold its own window; it always resolves to the frm_Login
	 * instance kept on the project object, so it shows whatever that field currently refers to.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPSTDCall.ms_Project.mWD_frm_Login;
		}
	}

	/**
	 * One field per control; the inner classes read these fields directly, for example the
	 * EDT_pwd0 change handler toggles mWD_EDT_pwd1, mWD_EDT_pwd2 and mWD_BTN_Save.
	 */
	public GWDfrm_Login mWD_frm_Login;
	public GWDEDT_pwd1 mWD_EDT_pwd1;
	public GWDSTC_Static1 mWD_STC_Static1;
	public GWDEDT_pwd2 mWD_EDT_pwd2;
	public GWDSTC_Static2 mWD_STC_Static2;
	public GWDBTN_Save mWD_BTN_Save;
	public GWDIMG_NoName1 mWD_IMG_NoName1;
	public GWDEDT_pwd0 mWD_EDT_pwd0;
	public GWDSTC_Static3 mWD_STC_Static3;
	/**
	 * Placeholders until declarerGlobale replaces them with string objects and registers them as
	 * window globals.
	 */
	public WDObjet vWD_P0 = WDVarNonAllouee.ref;
	public WDObjet vWD_P1 = WDVarNonAllouee.ref;
	public WDObjet vWD_P2 = WDVarNonAllouee.ref;
	/**
	 * Reference password for the old-password check in EDT_pwd0; it is set from a literal in
	 * declarerGlobale and may be replaced by the contents of pwd.txt in init.
	 */
	public WDObjet vWD_gsPwd = WDVarNonAllouee.ref;

	/**
	 * Creates the window's global string variables and registers each under a name with
	 * ajouterVariableGlobale; the param array is not read.
	 */
	public void declarerGlobale(WDObjet param[])
	{
		vWD_P0 = new WDChaineU();
		// Reads the EDT_pwd0 control, so mWD_EDT_pwd0 must already exist from creerChamps or this
		// call dereferences null.
		vWD_P0.setValeur(mWD_EDT_pwd0);
		ajouterVariableGlobale("P0",vWD_P0);
		vWD_P1 = new WDChaineU();
		vWD_P1.setValeur(mWD_EDT_pwd1);
		ajouterVariableGlobale("P1",vWD_P1);
		vWD_P2 = new WDChaineU();
		vWD_P2.setValeur(mWD_EDT_pwd2);
		ajouterVariableGlobale("P2",vWD_P2);
		vWD_gsPwd = new WDChaineU();
		// If pwd.txt is absent at init, this literal stays the value the old password is compared
		// against.
		vWD_gsPwd.setValeur("YOUR_DEFAULT_PASSWORD");
		ajouterVariableGlobale("gsPwd",vWD_gsPwd);
	}

	/**
	 * Startup logic that runs after the framework's own init and decides where the reference
	 * password comes from.
	 */
	public void init()
	{
		// The base init runs first so the window and its controls are ready before their state is
		// changed below.
		super.init();
		// Only an existing pwd.txt replaces the built-in password; otherwise gsPwd keeps its
		// declared value.
		if(WDAPIFichier.fFichierExiste("pwd.txt").getBoolean())	
		{
			// The whole file text, with nothing trimmed here, becomes the value that EDT_pwd0 must
			// match exactly.
			vWD_gsPwd.setValeur(WDAPIFichier.fChargeTexte("pwd.txt"));
			// Opening the Loginfrm child only happens on the branch where a saved password file
			// exists.
			WDAPIFenetre.ouvreFille(GWDPSTDCall.ms_Project.mWD_Loginfrm);
		}
		
		// Runs on both branches, so the new-password fields and Save always start in state 4, the
		// same state the EDT_pwd0 handler applies while the old password does not match.
		mWD_EDT_pwd1.setEtat(4);
		mWD_EDT_pwd2.setEtat(4);
		mWD_BTN_Save.setEtat(4);
    }

	public void activerEcoute()
	{
	}

	/**
	 * Instantiates every inner control class; the matching initialiserObjet calls are made
	 * separately in the window's initialiserObjet.
	 */
	protected void creerChamps()
	{
		mWD_frm_Login = new GWDfrm_Login();
		mWD_EDT_pwd1 = new GWDEDT_pwd1();
		mWD_STC_Static1 = new GWDSTC_Static1();
		mWD_EDT_pwd2 = new GWDEDT_pwd2();
		mWD_STC_Static2 = new GWDSTC_Static2();
		mWD_BTN_Save = new GWDBTN_Save();
		mWD_IMG_NoName1 = new GWDIMG_NoName1();
		mWD_EDT_pwd0 = new GWDEDT_pwd0();
		mWD_STC_Static3 = new GWDSTC_Static3();
		}	

	public boolean isAvecBarreSysteme()
	{
		return true;
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public boolean isMaximisee()
	{
		return true;
	}

	/**
	 * Sets the window's own properties, then initialises each control and registers it under its
	 * name with ajouter; terminerInitialisation comes last, after all controls are added.
	 */
	public void initialiserObjet()
	{
		setQuid(2750693907692731430l);
		setChecksum("744135704");
		setNom("frm_Login");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("",""));
		setCouleur(0);
		setCouleurFond(16250871);
		setPositionInitiale(0,0);
		// Initial size 326 by 511, which the label column at x 182 plus width 136 (ending at 318)
		// fits inside.
		setTailleInitiale(326,511);
		// Title as a two-language pair: English text first, the alternative-language text second.
		setTitre(WDChaineMultilangue.getString("Login","\u062f\u062e\u0648\u0644"));
		setTailleMin(-1,-1);
		setTailleMax(20000,20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("D:\\STDCall\\Bg_ActivVISTA.gif","D:\\STDCall\\Bg_ActivVISTA.gif"),1,0,1);
		// The window's activerEcoute is empty, so no window-level listener is attached here.
		activerEcoute();
		// Each control must have been created by creerChamps before this; a missing instance fails
		// here with a null dereference.
		mWD_frm_Login.initialiserObjet();
		ajouter("frm_Login",mWD_frm_Login);
		mWD_EDT_pwd1.initialiserObjet();
		ajouter("EDT_pwd1",mWD_EDT_pwd1);
		mWD_STC_Static1.initialiserObjet();
		ajouter("STC_Static1",mWD_STC_Static1);
		mWD_EDT_pwd2.initialiserObjet();
		ajouter("EDT_pwd2",mWD_EDT_pwd2);
		mWD_STC_Static2.initialiserObjet();
		ajouter("STC_Static2",mWD_STC_Static2);
		mWD_BTN_Save.initialiserObjet();
		ajouter("BTN_Save",mWD_BTN_Save);
		mWD_IMG_NoName1.initialiserObjet();
		ajouter("IMG_NoName1",mWD_IMG_NoName1);
		mWD_EDT_pwd0.initialiserObjet();
		ajouter("EDT_pwd0",mWD_EDT_pwd0);
		mWD_STC_Static3.initialiserObjet();
		ajouter("STC_Static3",mWD_STC_Static3);
		// Called after every ajouter so the framework sees the complete set of controls when
		// finishing setup.
		terminerInitialisation();
	}

	public boolean isAvecAscenseurAuto()
	{
		return true;
	}

	public boolean isAvecActionBar()
	{
		return false;
	}

	/**
	 * Name of the style template the window uses; the controls' background and frame images follow
	 * the same naming.
	 */
	public String getNomGabarit()
	{
		return "110 ActivVista";
	}

	/**
	 * Image control that carries the same name as the window; it only shows a picture and has no
	 * listeners.
	 */
	class GWDfrm_Login extends WDChampImage
	{

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Attaches the control to the enclosing window instance, as every control class here
			// does first after the base initialisation.
			setFenetre(GWDFfrm_Login.this.getWDFenetreThis());
			setQuid(2750693907692796966l);
			setChecksum("738768879");
			setNom("frm_Login");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("",""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setNavigable(false);
			setEtatInitial(0);
			// Placed at x 198 with width 119, so its right edge at 317 sits inside the 326-wide
			// window.
			setPositionInitiale(198,3);
			setTailleInitiale(119,87);
			setValeurInitiale(WDChaineMultilangue.getString("D:\\STDCall\\222.png","D:\\STDCall\\222.png"));
			setPlan(0);
			setAncrage(0);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(1000,1000,1000,1000);
			setTransparence(1);
			setParamImage(6,0,true,100);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setChargementEnTacheDeFond(false);
			setOrientationExif(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(2960685,creerPolice("Trebuchet MS",-11.0d,0),0);
			setCadreExterieur(1,-1,2960685,0,4,4);
			activerEcoute();
			terminerInitialisation();
		}

		public void activerEcoute()
		{
		}
	}

	/**
	 * Entry field for the first copy of the new password; it has no listeners, and Save reads it
	 * directly.
	 */
	class GWDEDT_pwd1 extends WDChampSaisieSimple
	{

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFfrm_Login.this.getWDFenetreThis());
			// Label area 51 wide plus main area 144 wide gives 195, matching the control's initial
			// width; 2 plus 32 gives 34 of its 36 height.
			setRectLibelle(0,2,51,32);
			setRectCompPrincipal(51,2,144,32);
			setQuid(2750693907692862502l);
			setChecksum("738831766");
			setNom("EDT_pwd1");
			setType(20001);
			setLibelle(WDChaineMultilangue.getString("",""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			// A negative x of -29 places the control's left edge outside the window, while its
			// entry area still starts at 51 - 29 = 22.
			setPositionInitiale(-29,165);
			setTailleInitiale(195,36);
			setValeurInitiale(WDChaineMultilangue.getString("",""));
			setPlan(0);
			setCadrageHorizontal(0);
			// Masks the typed characters; the value read by Save is still the real text.
			setMotDePasse(true);
			setAncrage(0);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
			setTailleMin(0,0);
			setTailleMax(134217727,134217727);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000,1000,1000,1000);
			setEllipse(0);
			setIndication(WDChaineMultilangue.getString("",""));
			// Tab order runs pwd1 (1), pwd2 (2), Save (3), then pwd0 (4), so the old-password
			// field is last in the sequence.
			setNumTab(1);
			setModeAscenseur(2,2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("","")));
			setParamBtnActionClavier(0,WDChaineMultilangue.getString("",""));
			setPresenceLibelle(true);
			setStyleLibelle(2960685,creerPolice("Trebuchet MS",-11.0d,0), 4);
			setCadreExterieur(1,-1,14737632,8421504,4,4);
			setCadreInterne9Images("D:\\STDCall\\Saisie_ActivVista.gif?E5_3NP_2_2_2_2",new int[] {1,4,1,4,0,4,1,4,1},new int[] {2,2,2,2},1,5);
			setStyleSaisie(2960685,16777215,creerPolice("Trebuchet MS",-11.0d,0));
			activerEcoute();
			terminerInitialisation();
		}

		public void activerEcoute()
		{
		}
	}

	/**
	 * Static caption beside EDT_pwd1; y 170 lines up with the field at y 165 given its 36 height.
	 */
	class GWDSTC_Static1 extends WDLibelle
	{

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFfrm_Login.this.getWDFenetreThis());
			setQuid(2750693907692928038l);
			setChecksum("738897671");
			setNom("STC_Static1");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
			// English caption "New Password" paired with the alternative-language caption.
			setLibelle(WDChaineMultilangue.getString("New Password","\u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631 \u0627\u0644\u062c\u062f\u064a\u062f\u0629"));
			setNote(WDChaineMultilangue.getString("",""));
			setEtatInitial(0);
			setPositionInitiale(182,170);
			setTailleInitiale(136,28);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0,0);
			setTailleMax(134217727,134217727);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(1000,1000,1000,1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(2960685,-1,creerPolice("@Arial Unicode MS",-8.0d,1), 3);
			setCadreExterieur(1,-1,14737632,8421504,4,4);
			activerEcoute();
			terminerInitialisation();
		}

		public void activerEcoute()
		{
		}
	}

	/**
	 * Entry field for the confirmation copy; its layout matches EDT_pwd1 except y 214, altitude 4
	 * and tab number 2.
	 */
	class GWDEDT_pwd2 extends WDChampSaisieSimple
	{

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFfrm_Login.this.getWDFenetreThis());
			setRectLibelle(0,2,51,32);
			setRectCompPrincipal(51,2,144,32);
			setQuid(2750693907692993574l);
			setChecksum("738962838");
			setNom("EDT_pwd2");
			setType(20001);
			setLibelle(WDChaineMultilangue.getString("",""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(-29,214);
			setTailleInitiale(195,36);
			setValeurInitiale(WDChaineMultilangue.getString("",""));
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(true);
			setAncrage(0);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
			setTailleMin(0,0);
			setTailleMax(134217727,134217727);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(1000,1000,1000,1000);
			setEllipse(0);
			setIndication(WDChaineMultilangue.getString("",""));
			setNumTab(2);
			setModeAscenseur(2,2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("","")));
			setParamBtnActionClavier(0,WDChaineMultilangue.getString("",""));
			setPresenceLibelle(true);
			setStyleLibelle(2960685,creerPolice("Trebuchet MS",-11.0d,0), 4);
			setCadreExterieur(1,-1,14737632,8421504,4,4);
			setCadreInterne9Images("D:\\STDCall\\Saisie_ActivVista.gif?E5_3NP_2_2_2_2",new int[] {1,4,1,4,0,4,1,4,1},new int[] {2,2,2,2},1,5);
			setStyleSaisie(2960685,16777215,creerPolice("Trebuchet MS",-11.0d,0));
			activerEcoute();
			terminerInitialisation();
		}

		public void activerEcoute()
		{
		}
	}

	/**
	 * Caption beside EDT_pwd2, placed at y 221.
	 */
	class GWDSTC_Static2 extends WDLibelle
	{

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFfrm_Login.this.getWDFenetreThis());
			setQuid(2750693907693059110l);
			setChecksum("739028743");
			setNom("STC_Static2");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
			// English caption for the confirmation field paired with its alternative-language
			// caption.
			setLibelle(WDChaineMultilangue.getString("Password","\u062A\u0623\u0643\u064A\u062F \u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631"));
			setNote(WDChaineMultilangue.getString("",""));
			setEtatInitial(0);
			setPositionInitiale(182,221);
			setTailleInitiale(136,28);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0,0);
			setTailleMax(134217727,134217727);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(1000,1000,1000,1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(2960685,-1,creerPolice("@Arial Unicode MS",-8.0d,1), 3);
			setCadreExterieur(1,-1,14737632,8421504,4,4);
			activerEcoute();
			terminerInitialisation();
		}

		public void activerEcoute()
		{
		}
	}

	/**
	 * Save button; it is put into state 4 at init and only switched to state 0 by the EDT_pwd0
	 * handler.
	 */
	class GWDBTN_Save extends WDBouton
	{

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFfrm_Login.this.getWDFenetreThis());
			setQuid(2750693907693124646l);
			setChecksum("739094735");
			setNom("BTN_Save");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Save","\u062d\u0641\u0638"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(80,286);
			setTailleInitiale(160,39);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(6);
			setTauxAncrage(1000,1000,1000,1000);
			setNumTab(3);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(4);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("",""),0,2);
			setStyleLibelleRepos(2960685,creerPolice("Trebuchet MS",-12.0d,0));
			setStyleLibelleSurvol(2960685,creerPolice("Trebuchet MS",-12.0d,0));
			setStyleLibelleEnfonce(2960685,creerPolice("Trebuchet MS",-12.0d,0));
			setStyleCadreRepos(2,-1,14737632,6316128,4,4);
			setStyleCadreSurvol(2,-1,14737632,6316128,4,4);
			setStyleCadreEnfonce(2,-1,14737632,6316128,4,4);
			setImageFond9Images();
			setImageFond(WDChaineMultilangue.getString("D:\\STDCall\\Btn_ActivVISTA_anim.gif?E5_2NP","D:\\STDCall\\Btn_ActivVISTA_anim.gif?E5_2NP"),1,0,1,1);
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * Registers the click listener; without it clicSurBoutonGauche would not be dispatched for
		 * this button.
		 */
		public void activerEcoute()
		{
			activerEcouteurClic();
		}

		/**
		 * Validates the two new-password entries and saves the first one if they agree.
		 */
		public void clicSurBoutonGauche()
		{
			// The base click handling runs before the checks below.
			super.clicSurBoutonGauche();
				
			// Save the new password only when it is not empty and both entries match
			if(mWD_EDT_pwd1.opDiff(""))
			{
				// Compares the two fields' contents; for example "abc" and "abd" differ, so only
				// the mismatch message appears and nothing is written.
				if(mWD_EDT_pwd1.opDiff(mWD_EDT_pwd2))
					WDAPIDialogue.info("\u0643\u0644\u0645\u0629\u0627\u0644\u0633\u0631 \u063a\u064a\u0631 \u0645\u062a\u0637\u0627\u0628\u0642\u0629");
				else
				{
					// With "abc" in both fields, "abc" is written to pwd.txt; gsPwd is not changed
					// anywhere in this window, so the new value is only picked up when init reads
					// the file again.
					WDAPIFichier.fSauveTexte("pwd.txt",mWD_EDT_pwd1);
					WDAPIDialogue.info("\u0644\u0642\u062f \u062a\u0645 \u062a\u063a\u064a\u0631 \u0643\u0644\u0645\u0629 \u0627\u0644\u0645\u0631\u0648\u0631 \u0628\u0646\u062c\u0627\u062d");
					// Reached only after a successful save; the mismatch and empty cases never
					// open Reg_frm.
					WDAPIFenetre.ouvreFille(GWDPSTDCall.ms_Project.mWD_Reg_frm);
				}
			}
			else
				WDAPIDialogue.info("\u0627\u0644\u0631\u062c\u0627\u0621 \u0625\u062f\u062e\u0627\u0644 \u0643\u0644\u0645\u0629 \u0627\u0644\u0645\u0631\u0648\u0631");
		}
	}

	/**
	 * Decorative image near the bottom left, at 5,335 and 126 by 142; no listeners.
	 */
	class GWDIMG_NoName1 extends WDChampImage
	{

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFfrm_Login.this.getWDFenetreThis());
			setQuid(2750693907693190182l);
			setChecksum("739162095");
			setNom("IMG_NoName1");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("",""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(5,335);
			setTailleInitiale(126,142);
			setValeurInitiale(WDChaineMultilangue.getString("D:\\STDCall\\Image15.png","D:\\STDCall\\Image15.png"));
			setPlan(0);
			setAncrage(0);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(7);
			setTauxAncrage(1000,1000,1000,1000);
			setTransparence(1);
			setParamImage(6,0,true,100);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setChargementEnTacheDeFond(false);
			setOrientationExif(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(2960685,creerPolice("Trebuchet MS",-11.0d,0),0);
			setCadreExterieur(1,-1,2960685,0,4,4);
			activerEcoute();
			terminerInitialisation();
		}

		public void activerEcoute()
		{
		}
	}

	/**
	 * Old-password entry; its change listener controls whether the new password can be entered at
	 * all.
	 */
	class GWDEDT_pwd0 extends WDChampSaisieSimple
	{

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFfrm_Login.this.getWDFenetreThis());
			setRectLibelle(0,2,51,32);
			setRectCompPrincipal(51,2,144,32);
			// Its identifiers differ in prefix from the other controls', but setup follows the
			// same sequence.
			setQuid(2750885480324476825l);
			setChecksum("649219909");
			setNom("EDT_pwd0");
			setType(20001);
			setLibelle(WDChaineMultilangue.getString("",""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(-29,119);
			setTailleInitiale(195,36);
			setValeurInitiale(WDChaineMultilangue.getString("",""));
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(true);
			setAncrage(0);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
			setTailleMin(0,0);
			setTailleMax(134217727,134217727);
			setVisibleInitial(true);
			setAltitude(8);
			setTauxAncrage(1000,1000,1000,1000);
			setEllipse(0);
			setIndication(WDChaineMultilangue.getString("",""));
			setNumTab(4);
			setModeAscenseur(2,2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("","")));
			setParamBtnActionClavier(0,WDChaineMultilangue.getString("",""));
			setPresenceLibelle(true);
			setStyleLibelle(2960685,creerPolice("Trebuchet MS",-11.0d,0), 4);
			setCadreExterieur(1,-1,14737632,8421504,4,4);
			setCadreInterne9Images("D:\\STDCall\\Saisie_ActivVista.gif?E5_3NP_2_2_2_2",new int[] {1,4,1,4,0,4,1,4,1},new int[] {2,2,2,2},1,5);
			setStyleSaisie(2960685,16777215,creerPolice("Trebuchet MS",-11.0d,0));
			activerEcoute();
			terminerInitialisation();
		}

		public void activerEcoute()
		{
			// Registers the change listener so modification runs on each edit of the field.
			activerEcouteurModification();
		}

		/**
		 * Re-evaluated on every change, so the state follows the current text: with gsPwd "abc",
		 * typing "a" and "ab" keeps state 4, "abc" switches to state 0, and "abcd" returns to
		 * state 4.
		 */
		public void modification()
		{
			// Base handling first, then the comparison with gsPwd.
			super.modification();
				
			// Enable the new-password fields only while the old password matches gsPwd
			if(opEgal(vWD_gsPwd))
			{
				mWD_EDT_pwd1.setEtat(0);
				mWD_EDT_pwd2.setEtat(0);
				mWD_BTN_Save.setEtat(0);
			}
			else
			{
				// Any mismatch, including an emptied field, puts the three controls back into
				// state 4, as at init.
				mWD_EDT_pwd1.setEtat(4);
				mWD_EDT_pwd2.setEtat(4);
				mWD_BTN_Save.setEtat(4);
				}
		}
	}

	/**
	 * Caption beside EDT_pwd0; y 124 lines up with the field at y 119.
	 */
	class GWDSTC_Static3 extends WDLibelle
	{

		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFfrm_Login.this.getWDFenetreThis());
			setQuid(2750885480324607897l);
			setChecksum("649351350");
			setNom("STC_Static3");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
			// English caption "Old Password" paired with the alternative-language caption.
			setLibelle(WDChaineMultilangue.getString("Old Password","\u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631 \u0627\u0644\u0642\u062F\u064A\u0645\u0629"));
			setNote(WDChaineMultilangue.getString("",""));
			setEtatInitial(0);
			setPositionInitiale(182,124);
			setTailleInitiale(136,28);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0,0);
			setTailleMax(134217727,134217727);
			setVisibleInitial(true);
			// Altitude 9 is the highest in the window, continuing the 1 to 8 sequence used by the
			// other controls.
			setAltitude(9);
			setTauxAncrage(1000,1000,1000,1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(2960685,-1,creerPolice("@Arial Unicode MS",-8.0d,1), 3);
			setCadreExterieur(1,-1,14737632,8421504,4,4);
			activerEcoute();
			terminerInitialisation();
		}

		public void activerEcoute()
		{
		}
	}

}
