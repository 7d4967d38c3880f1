/*
 * Builds the Call_frm window, which lists names read from a saved text file and sends a FatherOut
 * request to the StdDBWS web service. init loads StudentsInfo.txt, splits it into '$'-separated
 * records and ';'-separated fields, and fills LIST_STD with each record's second field. The
 * BTN_Call click handler passes the hidden EDT1_FatherID value to FatherOut and shows the reply.
 * Requests, replies, parsed arrays and the father id are static variables on GWDPSTDCall, so this
 * window reads values other project code left there. Closing the window asks for confirmation
 * before ending the program.
 */
package com.tormezo.stdcall.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIListe;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampImage;
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieSimple;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDListe;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.WDParcoursFactory;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.ws.WDWSManager;

public class GWDFCall_frm extends WDFenetre {
   /**
    * Control fields stay null until creerChamps runs; initialiserObjet and init dereference them,
    * so creerChamps must come first.
    */
   public GWDLIST_STD mWD_LIST_STD ;
   public GWDBTN_Call mWD_BTN_Call ;
   public GWDEDT1_FatherID mWD_EDT1_FatherID ;
   public GWDIMG_NoName2 mWD_IMG_NoName2 ;
   public GWDIMG_NoName1 mWD_IMG_NoName1 ;

   @Override
   public void init()
   {
      // The base init runs first so the controls exist and are initialised before the edit field
      // and list are filled below.
      super.init();
      WDObjet MyFile = new WDChaineU();
      // The edit field is hidden (setVisibleInitial(false)), so this copy of vWD_sFatherOutID is
      // the only way it gets a value before BTN_Call sends it.
      mWD_EDT1_FatherID.setValeur(GWDPSTDCall.vWD_sFatherOutID);
      // Loaded by the relative name "StudentsInfo.txt", with no directory prefix.
      MyFile.setValeur("StudentsInfo.txt");
      GWDPSTDCall.vWD_MyBuffer.setValeur(WDAPIFichier.fChargeTexte(MyFile.getString()));
      GWDPSTDCall.vWD_sStdInfo.setValeur(GWDPSTDCall.vWD_MyBuffer);
      // Splits the whole text into records on '$'. For example, "12;Sara$15;Mona" gives two
      // elements, "12;Sara" and "15;Mona".
      WDAPITableau.chaineVersTableau(GWDPSTDCall.vWD_sStdInfo,GWDPSTDCall.vWD_arrSStdArray,"$");
      IWDParcours parcours=null;
      try
      {
         WDObjet element = WDParcoursFactory.creerVariableParcours(GWDPSTDCall.vWD_arrSStdArray);
         // Iterates vWD_arrSStdArray, binding each record to the element variable returned by
         // testParcours/getVariableParcours.
         parcours=WDParcoursFactory.pourTout(GWDPSTDCall.vWD_arrSStdArray,element,null,null,null,2);
         while (parcours.testParcours())
         {
            // Each record is "id;name"
            WDAPITableau.chaineVersTableau(parcours.getVariableParcours(),GWDPSTDCall.vWD_sStSingleRec,";");
            // Array access is 1-based, so element 1 is the id and element 2 is the name. The id is
            // overwritten on every pass, so after "12;Sara$15;Mona" vWD_sStID holds "15".
            GWDPSTDCall.vWD_sStID.setValeur(GWDPSTDCall.vWD_sStSingleRec.get(1));
            GWDPSTDCall.vWD_sStName.setValeur(GWDPSTDCall.vWD_sStSingleRec.get(2));
            // Only the name is shown. Because LIST_STD is sorted (setTriee(true)), the display
            // order is alphabetical, not file order.
            WDAPIListe.listeAjoute(mWD_LIST_STD,GWDPSTDCall.vWD_sStName.getString());
         }
      }
      finally 
      {
         // parcours stays null if pourTout throws, so the guard keeps finParcours from being
         // called on nothing.
         if ( parcours != null )
         {
            parcours.finParcours();
         }
      }
   }

   @Override
   public void fermetureFenetre()
   {
      // The base close handling runs before the confirmation, so the question comes after the
      // framework's own closing steps.
      super.fermetureFenetre();
      WDAPIFenetre.titreSuivant("خروج");
      // The next dialog gets the title set just above. An answer equal to 1 ends the program; any
      // other answer calls ecranPremier on the current object and the program keeps running.
      if (WDAPIDialogue.ouiNon("هل تريد بالفعل الخروج من البرنامج؟").opEgal(1))
      {
         WDAPIVM.finProgramme();
      }
      else
      {
         WDAPIDivers.ecranPremier(WDContexte.getMoiMeme());
      }
   }

   /**
    * The window registers no listeners of its own; only BTN_Call enables one.
    */
   @Override
   public void activerEcoute()
   {
   }

   @Override
   protected void creerChamps()
   {
      mWD_LIST_STD = new GWDLIST_STD();
      mWD_BTN_Call = new GWDBTN_Call();
      mWD_EDT1_FatherID = new GWDEDT1_FatherID();
      mWD_IMG_NoName2 = new GWDIMG_NoName2();
      mWD_IMG_NoName1 = new GWDIMG_NoName1();
   }

   /**
    * Sets window properties, then initialises each control and registers it under its name with
    * ajouter. terminerInitialisation comes last, after every control has been added.
    */
   @Override
   public void initialiserObjet()
   {
      setQuid(2623579372692272725L);
      setChecksum("705766904");
      setNom("Call_frm");
      setType(1);
      setMenuContextuelSysteme();
      setNote(WDChaineMultilangue.getString("","")) ;
      setCouleur(0);
      setCouleurFond(0xF7F7F7);
      setPositionInitiale(0,0);
      // Initial size is 326 by 458, but isMaximisee returns true below.
      setTailleInitiale(326,458);
      setTitre(WDChaineMultilangue.getString("Calling System","نظام المناداة"));
      setTailleMin(-1,-1);
      setTailleMax(20000,20000);
      setVisibleInitial(true);
      setPersistant(true);
      setGFI(true);
      setAnimationFenetre(0);
      // The background image path passes the same value for both language variants, as do the
      // other image paths here.
      setImageFond(WDChaineMultilangue.getString("D:\\STDCall\\Bg_ActivVISTA.gif","D:\\STDCall\\Bg_ActivVISTA.gif"),1,0,1);
      activerEcoute();
      mWD_LIST_STD.initialiserObjet();
      ajouter("LIST_STD", mWD_LIST_STD);
      mWD_BTN_Call.initialiserObjet();
      ajouter("BTN_Call", mWD_BTN_Call);
      mWD_EDT1_FatherID.initialiserObjet();
      ajouter("EDT1_FatherID", mWD_EDT1_FatherID);
      mWD_IMG_NoName2.initialiserObjet();
      ajouter("IMG_NoName2", mWD_IMG_NoName2);
      mWD_IMG_NoName1.initialiserObjet();
      ajouter("IMG_NoName1", mWD_IMG_NoName1);
      terminerInitialisation();
   }

   /**
    * These overrides fix the window's chrome: maximised, with title bar and system bar, no
    * automatic scroll bars and no action bar.
    */
   @Override
   public boolean isMaximisee()
   {
      return true;
   }

   @Override
   public boolean isAvecBarreDeTitre()
   {
      return true;
   }

   @Override
   public boolean isAvecBarreSysteme()
   {
      return true;
   }

   @Override
   public boolean isAvecAscenseurAuto()
   {
      return false;
   }

   @Override
   public boolean isAvecActionBar()
   {
      return false;
   }

   @Override
   public String getNomGabarit()
   {
      // Names the template whose styling the controls below share.
      return "110 ActivVista";
   }

   /**
    * Android activity wrapper that hands the framework the single project-level Call_frm instance,
    * the same object GetSTDInfo opens.
    */
   public static class WDActiviteFenetre extends WDActivite
   {
      @Override
      protected WDFenetre getFenetre()
      {
         return GWDPSTDCall.ms_Project.mWD_Call_frm ;
      }
   }

   /**
    * Champ Liste : LIST_STD
    */
class GWDLIST_STD extends WDListe
{
   @Override
   public void initialiserSousObjets()
   {
      super.initialiserSousObjets();
   }

   @Override
   public void initialiserObjet()
   {
      super.initialiserObjet();
      // Inner (non-static) control classes reach the enclosing window through GWDFCall_frm.this,
      // so they can only be created from a window instance.
      setFenetre(GWDFCall_frm.this.getWDFenetreThis());
      setQuid(2623579497246681271L);
      setChecksum("701221078");
      setNom("LIST_STD");
      setType(7);
      setLibelle(WDChaineMultilangue.getString("Students Name","إسماء الطالبات")) ;
      setMenuContextuelSysteme();
      setNote(WDChaineMultilangue.getString("","")) ;
      setNavigable(true);
      setEtatInitial(0);
      setPositionInitiale(13,91);
      setTailleInitiale(300,122);
      setValeurInitiale(WDChaineMultilangue.getString("","")) ;
      setPlan(0);
      setCadrageHorizontal(2);
      setAncrage(0);
      setContenuInitial(WDChaineMultilangue.getString("","")) ;
      // Sorting reorders the names added in init, so list position does not match record order in
      // StudentsInfo.txt.
      setTriee(true);
      setTailleMin(0,0);
      setTailleMax(2147483647,2147483647);
      setVisibleInitial(true);
      setAltitude(1);
      setTauxAncrage(1000,1000,1000,1000);
      setNumTab(1);
      // Selection mode for LIST_STD; nothing in this window reads the selected entry.
      setModeSelection(4);
      setModeAscenseur(1,1);
      setLettreAppel(65535);
      setRetourneValeurProgrammation(false);
      setPersistant(false);
      setScrollRapide(false, false);
      setPresenceLibelle(false);
      setStyleLibelle(0x2D2D2D, this.creerPolice("Trebuchet MS",-11,0),3);
      setCadreExterieur(1,-1,0xE0E0E0,0x808080,4,4);
      setStyleElement(0x2D2D2D,0xFFFFFF,this.creerPolice("Trebuchet MS",-11,0),30);
      setStyleSelection(0xFFFFFF,0xD3983B,this.creerPolice("Trebuchet MS",-11,0));
      activerEcoute();
      terminerInitialisation();
   }

   @Override
   public void activerEcoute()
   {
   }

}
   /**
    * Bouton : BTN_Call
    */
class GWDBTN_Call extends WDBouton
{
   /**
    * Only delegates to the base class, like the other initialiserSousObjets overrides here.
    */
   @Override
   public void initialiserSousObjets()
   {
      super.initialiserSousObjets();
   }

   @Override
   public void initialiserObjet()
   {
      super.initialiserObjet();
      setFenetre(GWDFCall_frm.this.getWDFenetreThis());
      setQuid(2623580098549648044L);
      setChecksum("708765183");
      setNom("BTN_Call");
      setType(4);
      setLibelle(WDChaineMultilangue.getString("Calling","مناداة")) ;
      setMenuContextuelSysteme();
      setNote(WDChaineMultilangue.getString("","")) ;
      setNavigable(true);
      setEtatInitial(0);
      setPositionInitiale(94,227);
      setTailleInitiale(154,39);
      setPlan(0);
      setAncrage(0);
      setImageEtat(1);
      setImageFondEtat(5);
      setTailleMin(0,0);
      setTailleMax(134217727,134217727);
      setVisibleInitial(true);
      setAltitude(2);
      setTauxAncrage(1000,1000,1000,1000);
      setNumTab(2);
      setLettreAppel(65535);
      setTypeBouton(0);
      setTypeActionPredefinie(0);
      setBoutonOnOff(false);
      setLibelleVAlign(1);
      setLibelleHAlign(1);
      setPresenceLibelle(true);
      this.setImage(WDChaineMultilangue.getString("","") , 0, 1);
      setStyleLibelleRepos(0, this.creerPolice("Trebuchet MS",-12,0));
      setStyleLibelleSurvol(0, this.creerPolice("Trebuchet MS",-12,0));
      setStyleLibelleEnfonce(0, this.creerPolice("Trebuchet MS",-12,0));
      setStyleCadreRepos(2,-1,0xE0E0E0,0x606060,4,4);
      setStyleCadreSurvol(2,-1,0xE0E0E0,0x606060,4,4);
      setStyleCadreEnfonce(2,-1,0xE0E0E0,0x606060,4,4);
      setImageFond9Images();
      // The background image uses a nine-patch style (setImageFond9Images above), so the button
      // can stretch without distorting its corners.
      setImageFond(WDChaineMultilangue.getString("D:\\STDCall\\Btn_ActivVISTA_anim.gif?E5_2NP","D:\\STDCall\\Btn_ActivVISTA_anim.gif?E5_2NP"),1,0,1,1);
      activerEcoute();
      terminerInitialisation();
   }

   /**
    * The base click handling runs before the web call.
    */
   @Override
   public void clicSurBoutonGauche()
   {
      super.clicSurBoutonGauche();
      // Passes the edit field object itself, not its string. Its value was set in init from
      // vWD_sFatherOutID, since the field is hidden.
      GWDPSTDCall.vWD_V3.get("gsFrd1innTag").setValeur(mWD_EDT1_FatherID);
      // Synchronous call to the FatherOut method of the StdDBWS client. It has no local error
      // handling, unlike GetSTDInfo's try/catch around FatherReg.
      GWDPSTDCall.vWD_V4.setValeur(WDWSManager.getClientWS("StdDBWS","StdDBWS").invoquerMethode("FatherOut",GWDPSTDCall.vWD_V3));
      // Shows the raw FatherOutResult text; the reply is not parsed or stored beyond vWD_V4.
      WDAPIDialogue.info(GWDPSTDCall.vWD_V4.get("FatherOutResult").getString());
   }

   /**
    * The only control here that enables a click listener; the other controls' activerEcoute bodies
    * are empty.
    */
   @Override
   public void activerEcoute()
   {
      activerEcouteurClic();
   }

}
   /**
    * Champ Saisie simple : EDT1_FatherID
    */
class GWDEDT1_FatherID extends WDChampSaisieSimple
{
   @Override
   public void initialiserSousObjets()
   {
      super.initialiserSousObjets();
   }

   @Override
   public void initialiserObjet()
   {
      super.initialiserObjet();
      setFenetre(GWDFCall_frm.this.getWDFenetreThis());
      setRectCompPrincipal(0,2,122,40);
      setQuid(2623799622934179428L);
      setChecksum("724913615");
      setNom("EDT1_FatherID");
      setType(20001);
      setLibelle(WDChaineMultilangue.getString("","")) ;
      setMenuContextuelSysteme();
      setNote(WDChaineMultilangue.getString("","")) ;
      setTaille(0);
      setNavigable(true);
      // Initial state differs from the other controls (1 instead of 0), and the field also starts
      // invisible.
      setEtatInitial(1);
      setPositionInitiale(186,12);
      setTailleInitiale(122,44);
      setValeurInitiale(WDChaineMultilangue.getString("","")) ;
      setPlan(0);
      setCadrageHorizontal(0);
      setMotDePasse(false);
      setAncrage(0);
      setTypeSaisie(0);
      // Input mask taken from a multilingual string, the same for both languages.
      setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
      setTailleMin(0,0);
      setTailleMax(134217727,134217727);
      setVisibleInitial(false);
      setAltitude(3);
      setTauxAncrage(1000,1000,1000,1000);
      setEllipse(0);
      setIndication(WDChaineMultilangue.getString("","")) ;
      setNumTab(3);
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
      setStyleLibelle(0x2D2D2D, this.creerPolice("Trebuchet MS",-11,0),4);
      setCadreExterieur(1,-1,0xE0E0E0,0x808080,4,4);
      // Inner frame drawn from a nine-slice image: the first array gives how each of the nine
      // cells is drawn, and the second gives the four border margins.
      this.setCadreInterne9Images("D:\\STDCall\\Saisie_ActivVista.gif?E5_3NP_2_2_2_2", new int[]{1,4,1,4,0,4,1,4,1}, new int[]{2,2,2,2}, 1, 5);
      setStyleSaisie(0x2D2D2D,0xFFFFFF,this.creerPolice("Trebuchet MS",-11,0));
      activerEcoute();
      terminerInitialisation();
   }

   @Override
   public void activerEcoute()
   {
   }

}
   /**
    * Champ Image : IMG_NoName2
    */
class GWDIMG_NoName2 extends WDChampImage
{
   @Override
   public void initialiserSousObjets()
   {
      super.initialiserSousObjets();
   }

   @Override
   public void initialiserObjet()
   {
      super.initialiserObjet();
      setFenetre(GWDFCall_frm.this.getWDFenetreThis());
      setQuid(2632857219432805557L);
      setChecksum("824659110");
      setNom("IMG_NoName2");
      setType(30001);
      setLibelle(WDChaineMultilangue.getString("","")) ;
      setMenuContextuelSysteme();
      setNote(WDChaineMultilangue.getString("","")) ;
      setNavigable(false);
      setEtatInitial(0);
      setPositionInitiale(196,2);
      setTailleInitiale(119,85);
      // The initial value of an image control is its image path; the window loads no other picture
      // into it.
      setValeurInitiale(WDChaineMultilangue.getString("D:\\STDCall\\222.png","D:\\STDCall\\222.png"));
      setPlan(0);
      setAncrage(0);
      setTailleMin(0,0);
      setTailleMax(2147483647,2147483647);
      setVisibleInitial(true);
      setAltitude(4);
      setTauxAncrage(1000,1000,1000,1000);
      setTransparence(1);
      setParamImage(6,0,true,100);
      setZoneClicage(true);
      setPCodeMultitouch(false);
      setChargementEnTacheDeFond(false);
      setOrientationExif(false);
      setSymetrie(0);
      setPresenceLibelle(false);
      setStyleLibelle(0x2D2D2D, this.creerPolice("Trebuchet MS",-11,0),0);
      setCadreExterieur(1,-1,0x2D2D2D,0,4,4);
      activerEcoute();
      terminerInitialisation();
   }

   @Override
   public void activerEcoute()
   {
   }

}
   /**
    * Champ Image : IMG_NoName1
    */
class GWDIMG_NoName1 extends WDChampImage
{
   @Override
   public void initialiserSousObjets()
   {
      super.initialiserSousObjets();
   }

   @Override
   public void initialiserObjet()
   {
      super.initialiserObjet();
      setFenetre(GWDFCall_frm.this.getWDFenetreThis());
      setQuid(2632857219433067747L);
      setChecksum("824921300");
      setNom("IMG_NoName1");
      setType(30001);
      setLibelle(WDChaineMultilangue.getString("","")) ;
      setMenuContextuelSysteme();
      setNote(WDChaineMultilangue.getString("","")) ;
      setNavigable(false);
      setEtatInitial(0);
      setPositionInitiale(2,271);
      setTailleInitiale(126,157);
      // Same setup as IMG_NoName2, differing only in position, size, altitude and image path.
      setValeurInitiale(WDChaineMultilangue.getString("D:\\STDCall\\Image15.png","D:\\STDCall\\Image15.png"));
      setPlan(0);
      setAncrage(0);
      setTailleMin(0,0);
      setTailleMax(2147483647,2147483647);
      setVisibleInitial(true);
      setAltitude(5);
      setTauxAncrage(1000,1000,1000,1000);
      setTransparence(1);
      setParamImage(6,0,true,100);
      setZoneClicage(true);
      setPCodeMultitouch(false);
      setChargementEnTacheDeFond(false);
      setOrientationExif(false);
      setSymetrie(0);
      setPresenceLibelle(false);
      setStyleLibelle(0x2D2D2D, this.creerPolice("Trebuchet MS",-11,0),0);
      setCadreExterieur(1,-1,0x2D2D2D,0,4,4);
      activerEcoute();
      terminerInitialisation();
   }

   @Override
   public void activerEcoute()
   {
   }

}
}
