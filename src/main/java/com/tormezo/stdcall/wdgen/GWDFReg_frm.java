/*
 * A registration window that either skips itself or asks for a father ID. During init, if
 * FatherInfo.txt exists, its text is copied into the project-wide global sFatherOutID and Call_frm
 * is opened as a child window. Otherwise the window stays up with an edit field and a Register
 * button whose click hands the edit control to GWDCPSET_GetInfo.fWD_getSTDInfo. creerChamps
 * allocates the five controls, and initialiserObjet configures the window, then initialises each
 * control, registers it by name and finishes with terminerInitialisation. The controls are inner
 * classes, so each binds itself to the enclosing window through GWDFReg_frm.this.
 */
package com.tormezo.stdcall.wdgen;

public class GWDFReg_frm extends fr.pcsoft.wdjava.framework.ihm.WDFenetre {
public GWDBTN_Reg mWD_BTN_Reg;
public GWDEDT_FatherID mWD_EDT_FatherID;
public GWDSTC_FatherID mWD_STC_FatherID;
public GWDIMG_NoName1 mWD_IMG_NoName1;
public GWDIMG_NoName2 mWD_IMG_NoName2;
@Override
public void init() {
// The base window setup runs first, so the file check below works on an already initialised
// window.
super.init();
// When the file is absent, init does nothing more, and the user must enter an ID and press
// Register.
if(fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier.fFichierExiste("FatherInfo.txt").getBoolean()) {
// The file's whole text becomes the global, with no trimming or checking, so an empty file yields
// an empty ID.
com.tormezo.stdcall.wdgen.GWDPSTDCall.vWD_sFatherOutID.setValeur(fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier.fChargeTexte("FatherInfo.txt"));

// Call_frm is reached through the mWD_Call_frm field of the shared project instance, which is the
// same object GWDPSTDCall registered under the name "Call_frm".
fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre.ouvreFille(com.tormezo.stdcall.wdgen.GWDPSTDCall.ms_Project.mWD_Call_frm);
}
}
@Override
public void activerEcoute() {
}
@Override
protected void creerChamps() {
// initialiserObjet dereferences all five fields, so they must be allocated before it runs or it
// throws NullPointerException.
mWD_BTN_Reg=new GWDBTN_Reg();
mWD_EDT_FatherID=new GWDEDT_FatherID();
mWD_STC_FatherID=new GWDSTC_FatherID();
mWD_IMG_NoName1=new GWDIMG_NoName1();
mWD_IMG_NoName2=new GWDIMG_NoName2();
}
@Override
public void initialiserObjet() {
setQuid(2623578930305885369L);
setChecksum( "701010933") ;
setNom( "Reg_frm") ;
setType(1) ;
setMenuContextuelSysteme() ;
setNote( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("","")) ;
setCouleur( 0) ;
setCouleurFond( 16250871) ;
setPositionInitiale(0, 0) ;
setTailleInitiale(326, 458) ;
// Each multilingual string carries one variant per project language, matching the two languages
// set in GWDPSTDCall's static block.
setTitre( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("Registration Info","بيانات التسجيل")) ;
setTailleMin(-1, -1) ;
setTailleMax(20000, 20000) ;
setVisibleInitial( true) ;
setPersistant( true) ;
setGFI(true) ;
setAnimationFenetre( 0) ;
// The background is named by a design-time path; GWDPSTDCall.declarerRessources lists an
// upper-case form of this path against a bundled drawable.
setImageFond( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("D:\\STDCall\\Bg_ActivVISTA.gif","D:\\STDCall\\Bg_ActivVISTA.gif"), 1, 0, 1) ;
activerEcoute();
// Each control is initialised before it is added, and the name passed to ajouter matches the one
// that control sets with setNom.
mWD_BTN_Reg.initialiserObjet();
ajouter( "BTN_Reg",mWD_BTN_Reg);
mWD_EDT_FatherID.initialiserObjet();
ajouter( "EDT_FatherID",mWD_EDT_FatherID);
mWD_STC_FatherID.initialiserObjet();
ajouter( "STC_FatherID",mWD_STC_FatherID);
mWD_IMG_NoName1.initialiserObjet();
ajouter( "IMG_NoName1",mWD_IMG_NoName1);
mWD_IMG_NoName2.initialiserObjet();
ajouter( "IMG_NoName2",mWD_IMG_NoName2);
// Called only after every control is added, so the window completes with its full control set.
terminerInitialisation() ;
} 
@Override
public boolean isMaximisee() {
 // Returns true, so the window is treated as maximised; it also keeps a title bar, a system bar
 // and automatic scroll bars, but no action bar.
 return true; 
}
@Override
public boolean isAvecBarreDeTitre() {
 return true; 
}
@Override
public boolean isAvecBarreSysteme() {
 return true; 
}
@Override
public boolean isAvecAscenseurAuto() {
 return true; 
}
@Override
public boolean isAvecActionBar() {
	return false;
}
/**
 * The Android activity wrapper resolves its window through ms_Project, so the activity and the
 * project share the single Reg_frm instance.
 */
public static class WDActiviteFenetre extends fr.pcsoft.wdjava.framework.ihm.activite.WDActivite
{
	@Override
	protected fr.pcsoft.wdjava.framework.ihm.WDFenetre getFenetre()
	{
		return com.tormezo.stdcall.wdgen.GWDPSTDCall.ms_Project.mWD_Reg_frm;
	}
}
@Override
public String getNomGabarit() {
 return "110 ActivVista";
}
class GWDBTN_Reg extends fr.pcsoft.wdjava.framework.ihm.WDBouton {

@Override
public void clicSurBoutonGauche() {
super.clicSurBoutonGauche();
// The super call keeps the base click handling. The edit control object itself is passed, not a
// copy of its text.
com.tormezo.stdcall.wdgen.GWDCPSET_GetInfo.fWD_getSTDInfo(GWDFReg_frm.this.mWD_EDT_FatherID);
}
@Override
public void initialiserSousObjets() {
super.initialiserSousObjets();
}
@Override
public void initialiserObjet() {
super.initialiserObjet();
// The control is attached to the outer window instance, which it reaches through the inner-class
// reference.
setFenetre(GWDFReg_frm.this.getWDFenetreThis());
setQuid(2623578930305950905L);
setChecksum( "696172284") ;
setNom( "BTN_Reg") ;
setType(4) ;
setLibelle( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("Register","تسجيل البيانات")) ;
setMenuContextuelSysteme() ;
setNote( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("","")) ;
setNavigable( true) ;
setEtatInitial( 0) ;
// The button spans x 72 to 229 and y 208 to 248, just below the edit field, which ends at y 192.
setPositionInitiale(72, 208) ;
setTailleInitiale(157, 40) ;
setPlan( 0) ;
setAncrage( 0) ;
setImageEtat( 1) ;
setImageFondEtat( 5) ;
setTailleMin(0, 0) ;
// Integer.MAX_VALUE in both directions leaves the maximum size unbounded.
setTailleMax(2147483647, 2147483647) ;
setVisibleInitial( true) ;
setAltitude( 1) ;
setTauxAncrage(1000, 1000, 1000, 1000) ;
// The button has tab number 1 and the edit field has 2, so the button is first in tab order.
setNumTab( 1) ;
setLettreAppel( 65535) ;
setTypeBouton( 0) ;
setTypeActionPredefinie( 0) ;
setBoutonOnOff( false) ;
setLibelleVAlign( 1) ;
setLibelleHAlign( 1) ;
setPresenceLibelle( true) ;
setImage( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("","") , 0, 2) ;
setStyleLibelleRepos( 0,creerPolice("Trebuchet MS", -12.0, 0)) ;
setStyleLibelleSurvol( 0,creerPolice("Trebuchet MS", -12.0, 0)) ;
setStyleLibelleEnfonce( 0,creerPolice("Trebuchet MS", -12.0, 0)) ;
setStyleCadreRepos( 2, -1, 14737632, 6316128, 4, 4) ;
setStyleCadreSurvol( 2, -1, 14737632, 6316128, 4, 4) ;
setStyleCadreEnfonce( 2, -1, 14737632, 6316128, 4, 4) ;
setImageFond9Images() ;
// The same path with the same suffix appears in upper case in declarerRessources, mapped to a
// selector drawable.
setImageFond( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("D:\\STDCall\\Btn_ActivVISTA_anim.gif?E5_2NP","D:\\STDCall\\Btn_ActivVISTA_anim.gif?E5_2NP"), 1, 0, 1, 1) ;
activerEcoute();
terminerInitialisation() ;
} 
@Override
public void activerEcoute() {
// Of the five controls, only this button enables a click listener; the others have empty
// activerEcoute bodies.
activerEcouteurClic();
}
}
class GWDEDT_FatherID extends fr.pcsoft.wdjava.framework.ihm.WDChampSaisieSimple {
@Override
public void initialiserSousObjets() {
super.initialiserSousObjets();
}
@Override
public void initialiserObjet() {
super.initialiserObjet();
setFenetre(GWDFReg_frm.this.getWDFenetreThis());
// The main component fills the control's full 260 width and 42 of its 46 height, starting 2 below
// its top edge.
setRectCompPrincipal(0, 2, 260, 42);
setQuid(2623578930306016441L);
setChecksum( "696236908") ;
setNom( "EDT_FatherID") ;
setType(20001) ;
setLibelle( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("Father ID","رقم ولي الأمر")) ;
setMenuContextuelSysteme() ;
setNote( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("","")) ;
setTaille( 0) ;
setNavigable( true) ;
setEtatInitial( 0) ;
// The field spans x 29 to 289 and y 146 to 192; the label above it ends at y 144.
setPositionInitiale(29, 146) ;
setTailleInitiale(260, 46) ;
setValeurInitiale( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("","")) ;
setPlan( 0) ;
setCadrageHorizontal( 1) ;
setMotDePasse( false) ;
setAncrage( 0) ;
setTypeSaisie( 0) ;
setMasqueSaisie( new fr.pcsoft.wdjava.framework.WDChaineU( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("0","0"))) ;
setTailleMin(0, 0) ;
setTailleMax(134217727, 134217727) ;
setVisibleInitial( true) ;
setAltitude( 2) ;
setTauxAncrage(1000, 1000, 1000, 1000) ;
setEllipse( 0) ;
setIndication( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("","")) ;
setNumTab( 2) ;
setModeAscenseur( 2, 2) ;
setEffacementAutomatique( true) ;
setFinSaisieAutomatique( false) ;
setLettreAppel( 65535) ;
setSelectionEnAffichage( true) ;
// Unlike the window, which is marked persistent, this field's value is set non-persistent.
setPersistant( false) ;
setClavierEnSaisie( true) ;
setMasqueAffichage( new fr.pcsoft.wdjava.framework.WDChaineU( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("",""))) ;
setParamBtnActionClavier( 0, fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("","")) ;
setPresenceLibelle( true) ;
setStyleLibelle( 2960685,creerPolice("Trebuchet MS", -11.0, 0), 4) ;
setCadreExterieur( 1, -1, 14737632, 8421504, 4, 4) ;
setCadreInterne( 9, -1, 8421504, 2960685, 4, 4) ;
setStyleSaisie( 2960685, 16777215,creerPolice("Trebuchet MS", -11.0, 0)) ;
activerEcoute();
terminerInitialisation() ;
} 
@Override
public void activerEcoute() {
}
}
class GWDSTC_FatherID extends fr.pcsoft.wdjava.framework.ihm.WDLibelle {
@Override
public void initialiserSousObjets() {
super.initialiserSousObjets();
}
@Override
public void initialiserObjet() {
super.initialiserObjet();
setFenetre(GWDFReg_frm.this.getWDFenetreThis());
setQuid(2623578930306081977L);
setChecksum( "696302900") ;
setNom( "STC_FatherID") ;
setType(3) ;
setTypeSaisie( 0) ;
setMasqueSaisie( new fr.pcsoft.wdjava.framework.WDChaineU( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("0","0"))) ;
// The label uses the same two-language text as the edit field's own label.
setLibelle( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("Father ID","رقم ولي الأمر")) ;
setNote( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("","")) ;
setEtatInitial( 0) ;
// With a height of 43, this label covers y 101 to 144, directly above the edit field.
setPositionInitiale(101, 101) ;
setTailleInitiale(140, 43) ;
setPlan( 0) ;
setCadrageHorizontal( 0) ;
setCadrageVertical( 0) ;
setAncrage( 0) ;
setTailleMin(0, 0) ;
setTailleMax(134217727, 134217727) ;
setVisibleInitial( true) ;
// The five controls get distinct altitudes from 1 to 5, in the same order in which they are added
// to the window.
setAltitude( 3) ;
setTauxAncrage(1000, 1000, 1000, 1000) ;
setEllipse( 0) ;
setPresenceLibelle( true) ;
setStyleLibelle( 2960685, -1,creerPolice("Trebuchet MS", -12.0, 0), 3) ;
setCadreExterieur( 1, -1, 14737632, 8421504, 4, 4) ;
activerEcoute();
terminerInitialisation() ;
} 
@Override
public void activerEcoute() {
}
}
class GWDIMG_NoName1 extends fr.pcsoft.wdjava.framework.ihm.WDChampImage {
@Override
public void initialiserSousObjets() {
super.initialiserSousObjets();
}
@Override
public void initialiserObjet() {
super.initialiserObjet();
setFenetre(GWDFReg_frm.this.getWDFenetreThis());
setQuid(2632857455656521370L);
setChecksum( "825173698") ;
setNom( "IMG_NoName1") ;
setType(30001) ;
setLibelle( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("","")) ;
setMenuContextuelSysteme() ;
setNote( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("","")) ;
setNavigable( false) ;
setEtatInitial( 0) ;
// The image covers x 2 to 128 and y 271 to 428, inside the window's 326 by 458 initial size.
setPositionInitiale(2, 271) ;
setTailleInitiale(126, 157) ;
// The image's initial value is a design-time path that declarerRessources maps to the image15_0
// drawable.
setValeurInitiale( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("D:\\STDCall\\Image15.png","D:\\STDCall\\Image15.png")) ;
setPlan( 0) ;
setAncrage( 0) ;
setTailleMin(0, 0) ;
setTailleMax(2147483647, 2147483647) ;
setVisibleInitial( true) ;
setAltitude( 4) ;
setTauxAncrage(1000, 1000, 1000, 1000) ;
setTransparence( 1) ;
setParamImage( 6, 0, true, 100) ;
setZoneClicage( true) ;
setPCodeMultitouch( false) ;
setChargementEnTacheDeFond( false) ;
setOrientationExif( false) ;
setSymetrie( 0) ;
setPresenceLibelle( false) ;
setStyleLibelle( 2960685,creerPolice("Trebuchet MS", -11.0, 0), 0) ;
setCadreExterieur( 1, -1, 2960685, 0, 4, 4) ;
activerEcoute();
terminerInitialisation() ;
} 
@Override
public void activerEcoute() {
}
}
class GWDIMG_NoName2 extends fr.pcsoft.wdjava.framework.ihm.WDChampImage {
@Override
public void initialiserSousObjets() {
super.initialiserSousObjets();
}
@Override
public void initialiserObjet() {
super.initialiserObjet();
setFenetre(GWDFReg_frm.this.getWDFenetreThis());
setQuid(2632857455656783529L);
setChecksum( "825435857") ;
setNom( "IMG_NoName2") ;
setType(30001) ;
setLibelle( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("","")) ;
setMenuContextuelSysteme() ;
setNote( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("","")) ;
setNavigable( false) ;
setEtatInitial( 0) ;
// The image covers x 196 to 315 and y 2 to 87, which is the top-right corner of the window.
setPositionInitiale(196, 2) ;
setTailleInitiale(119, 85) ;
// declarerRessources lists this file as D:\STDCALL\222.PNG, mapped to the a22_3 drawable.
setValeurInitiale( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString("D:\\STDCall\\222.png","D:\\STDCall\\222.png")) ;
setPlan( 0) ;
setAncrage( 0) ;
setTailleMin(0, 0) ;
setTailleMax(2147483647, 2147483647) ;
setVisibleInitial( true) ;
setAltitude( 5) ;
setTauxAncrage(1000, 1000, 1000, 1000) ;
setTransparence( 1) ;
setParamImage( 6, 0, true, 100) ;
setZoneClicage( true) ;
setPCodeMultitouch( false) ;
setChargementEnTacheDeFond( false) ;
setOrientationExif( false) ;
setSymetrie( 0) ;
setPresenceLibelle( false) ;
setStyleLibelle( 2960685,creerPolice("Trebuchet MS", -11.0, 0), 0) ;
setCadreExterieur( 1, -1, 2960685, 0, 4, 4) ;
activerEcoute();
terminerInitialisation() ;
} 
@Override
public void activerEcoute() {
}
}
}
