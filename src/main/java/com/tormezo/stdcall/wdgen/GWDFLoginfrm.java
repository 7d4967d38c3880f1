/*
 * Builds a login window that holds a logo image, a masked password field, a caption and a login
 * button, and checks the typed password against a text file. creerChamps must run before
 * initialiserObjet, because initialiserObjet configures each control and then registers it under
 * its name with ajouter, and the fields are null until creerChamps has run. The controls are inner
 * classes, so each one reaches this window through GWDFLoginfrm.this. The only behaviour is the
 * button's click handler. It reads pwd.txt from the storage card and either opens the project's
 * Reg_frm window as a child or shows an info message.
 */
package com.tormezo.stdcall.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDSTD.WDAPISys;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampImage;
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieSimple;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

public class GWDFLoginfrm extends WDFenetre
{
   /**
    * The controls are public fields so that the click handler can reach the password field through
    * the enclosing window. Each field stays null until creerChamps assigns it.
    */
   public GWDfrm_Login mWD_frm_Login;
   public GWDBTN_Save mWD_BTN_Save;
   public GWDIMG_NoName1 mWD_IMG_NoName1;
   public GWDEDT_pwd4 mWD_EDT_pwd4;
   public GWDSTC_Static3 mWD_STC_Static3;

   /**
    * The window listens for nothing itself, so this override is empty even though initialiserObjet
    * still calls it.
    */
   @Override
   public void activerEcoute()
   {
   }

   @Override
   protected void creerChamps()
   {
    // Only the objects are constructed here. Because they are inner classes, each one is bound to
    // this window instance, which its own initialiserObjet later passes to setFenetre.
    mWD_frm_Login = new GWDfrm_Login();
    mWD_BTN_Save = new GWDBTN_Save();
    mWD_IMG_NoName1 = new GWDIMG_NoName1();
    mWD_EDT_pwd4 = new GWDEDT_pwd4();
    mWD_STC_Static3 = new GWDSTC_Static3();
   }
   @Override
   public void initialiserObjet()
   {
    setQuid(2750910404125112846L);
    setChecksum("760078055");
    setNom( "Loginfrm");
    setType(1);
    setMenuContextuelSysteme();
    setNote(WDChaineMultilangue.getString( "", ""));
    setCouleur(0);
    setCouleurFond(16250871);
    setPositionInitiale(0, 0);
    setTailleInitiale(326, 511);
    setTitre(WDChaineMultilangue.getString( "", ""));
    setTailleMin(-1, -1);
    setTailleMax(20000, 20000);
    setVisibleInitial(true);
    // The window is marked persistent, while the password field sets its own persistence to false.
    setPersistant(true);
    setGFI(true);
    setAnimationFenetre(0);
    setImageFond(WDChaineMultilangue.getString( "D:\\STDCall\\Bg_ActivVISTA.gif", "D:\\STDCall\\Bg_ActivVISTA.gif"), 1, 0, 1);
    activerEcoute();
    // Each control is fully configured by its own initialiserObjet before ajouter registers it.
    // The names passed to ajouter match the setNom values inside the controls, and the altitudes 1
    // to 5 that the controls set follow this same order.
    mWD_frm_Login.initialiserObjet();
    ajouter("frm_Login", mWD_frm_Login);
    mWD_BTN_Save.initialiserObjet();
    ajouter("BTN_Save", mWD_BTN_Save);
    mWD_IMG_NoName1.initialiserObjet();
    ajouter("IMG_NoName1", mWD_IMG_NoName1);
    mWD_EDT_pwd4.initialiserObjet();
    ajouter("EDT_pwd4", mWD_EDT_pwd4);
    mWD_STC_Static3.initialiserObjet();
    ajouter("STC_Static3", mWD_STC_Static3);
    // This runs last, after every control has been added to the window.
    terminerInitialisation();
   }
   /**
    * This and the following overrides return fixed flags: the window is maximised, has a title
    * bar, a system bar and automatic scroll bars, and has no action bar.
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
      return true;
   }
   @Override
   public boolean isAvecActionBar()
   {
      return false;
   }

   @Override
   public String getNomGabarit()
   {
      String nomGabarit = "110 ActivVista";
      return nomGabarit;
   }

    /**
     * The activity does not create a window of its own. It returns the single Loginfrm instance
     * held by the project object GWDPSTDCall.ms_Project, so that instance must exist before the
     * activity asks for it.
     */
    public static class WDActiviteFenetre extends WDActivite {

        @Override
        protected WDFenetre getFenetre() {
            return GWDPSTDCall.ms_Project.mWD_Loginfrm;
        }
    }
    class GWDBTN_Save extends WDBouton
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
         // The button attaches itself to the enclosing window before any other property is set.
         setFenetre(GWDFLoginfrm.this.getWDFenetreThis());
         setQuid(2750910404125243918L);
         setChecksum("754774942");
         setNom( "BTN_Save");
         setType(4);
         setLibelle(WDChaineMultilangue.getString( "Login", "دخول"));
         setMenuContextuelSysteme();
         setNote(WDChaineMultilangue.getString( "", ""));
         setNavigable(true);
         setEtatInitial(0);
         setPositionInitiale(37, 255);
         setTailleInitiale(203, 39);
         setPlan(0);
         setAncrage(0);
         setImageEtat(1);
         setImageFondEtat(5);
         setTailleMin(0, 0);
         // Both maximum dimensions equal Integer.MAX_VALUE.
         setTailleMax(2147483647, 2147483647);
         setVisibleInitial(true);
         setAltitude(2);
         setTauxAncrage(1000, 1000, 1000, 1000);
         // The button takes tab number 1 and the password field takes 2.
         setNumTab(1);
         setLettreAppel(65535);
         setTypeBouton(0);
         setTypeActionPredefinie(0);
         setBoutonOnOff(false);
         setLibelleVAlign(1);
         setLibelleHAlign(4);
         setPresenceLibelle(true);
         setImage(WDChaineMultilangue.getString( "", ""), 0, 2);
         setStyleLibelleRepos(2960685, creerPolice("Trebuchet MS", -12.0, 0));
         setStyleLibelleSurvol(2960685, creerPolice("Trebuchet MS", -12.0, 0));
         setStyleLibelleEnfonce(2960685, creerPolice("Trebuchet MS", -12.0, 0));
         setStyleCadreRepos(2, -1, 14737632, 6316128, 4, 4);
         setStyleCadreSurvol(2, -1, 14737632, 6316128, 4, 4);
         setStyleCadreEnfonce(2, -1, 14737632, 6316128, 4, 4);
         setImageFond9Images();
         setImageFond(WDChaineMultilangue.getString( "D:\\STDCall\\Btn_ActivVISTA_anim.gif?E5_2NP", "D:\\STDCall\\Btn_ActivVISTA_anim.gif?E5_2NP"), 1, 0, 1, 1);
         activerEcoute();
         terminerInitialisation();
      }
      @Override
      public void activerEcoute()
      {
         // This is the only control whose activerEcoute does anything. It enables the click
         // listener through which clicSurBoutonGauche is reached.
         activerEcouteurClic();
      }

      @Override
      public void clicSurBoutonGauche()
      {
         // The base click handling runs first. completeRep makes sure the storage-card directory
         // ends with a separator before pwd.txt is appended, so a card directory "/x" gives the
         // path "/x/pwd.txt". The whole loaded text is then compared with the field's value.
         super.clicSurBoutonGauche();
         // The entered password is compared with the content of pwd.txt on the storage card
         if (GWDFLoginfrm.this.mWD_EDT_pwd4.opEgal(WDAPIFichier.fChargeTexte(WDAPIChaine.completeRep(WDAPISys.sysRepCarteStockage().getString()).opPlus("pwd.txt").getString())))
         {
            // On a match, the child window is opened from the project-wide instance mWD_Reg_frm
            // rather than from a newly created window.
            WDAPIFenetre.ouvreFille(GWDPSTDCall.ms_Project.mWD_Reg_frm);
         }
         else
         {
            // Any mismatch ends in this fixed Arabic info message, and the field keeps its
            // content.
            WDAPIDialogue.info("كلمة المرور غير صحيحة ");
         }
      }
   }
   /**
    * A decorative image that cannot take focus and registers no listeners.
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
         setFenetre(GWDFLoginfrm.this.getWDFenetreThis());
         setQuid(2750910404125309454L);
         setChecksum("754842302");
         setNom( "IMG_NoName1");
         setType(30001);
         setLibelle(WDChaineMultilangue.getString( "", ""));
         setMenuContextuelSysteme();
         setNote(WDChaineMultilangue.getString( "", ""));
         setNavigable(false);
         setEtatInitial(0);
         setPositionInitiale(5, 334);
         setTailleInitiale(126, 142);
         // The image comes from the initial value, a file path that is the same in both language
         // variants.
         setValeurInitiale(WDChaineMultilangue.getString( "D:\\STDCall\\Image15.png", "D:\\STDCall\\Image15.png"));
         setPlan(0);
         setAncrage(0);
         setTailleMin(0, 0);
         setTailleMax(2147483647, 2147483647);
         setVisibleInitial(true);
         setAltitude(3);
         setTauxAncrage(1000, 1000, 1000, 1000);
         setTransparence(1);
         setParamImage(6, 0, true, 100);
         setZoneClicage(true);
         setPCodeMultitouch(false);
         setChargementEnTacheDeFond(false);
         setOrientationExif(false);
         setSymetrie(0);
         setPresenceLibelle(false);
         setStyleLibelle(2960685, creerPolice("Trebuchet MS", -11.0, 0), 0);
         setCadreExterieur(1, -1, 2960685, 0, 4, 4);
         activerEcoute();
         terminerInitialisation();
      }
      @Override
      public void activerEcoute()
      {
      }
   }
   class GWDEDT_pwd4 extends WDChampSaisieSimple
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
         setFenetre(GWDFLoginfrm.this.getWDFenetreThis());
         // The label and input areas split the control's width: a 33-pixel label plus a 178-pixel
         // input starting at x 33 gives 33 + 178 = 211, the width set in setTailleInitiale. Both
         // areas are 32 high, starting 2 pixels down inside the 36-pixel height.
         setRectLibelle(0, 2, 33, 32);
         setRectCompPrincipal(33, 2, 178, 32);
         setQuid(2750910404125374990L);
         setChecksum("754905189");
         setNom( "EDT_pwd4");
         setType(20001);
         setLibelle(WDChaineMultilangue.getString( "", ""));
         setMenuContextuelSysteme();
         setNote(WDChaineMultilangue.getString( "", ""));
         setTaille(0);
         setNavigable(true);
         setEtatInitial(0);
         setPositionInitiale(-14, 161);
         setTailleInitiale(211, 36);
         setValeurInitiale(WDChaineMultilangue.getString( "", ""));
         setPlan(0);
         setCadrageHorizontal(0);
         // Typed characters are masked. The click handler reads the real value through opEgal.
         setMotDePasse(true);
         setAncrage(0);
         setTypeSaisie(0);
         setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString( "0", "0")));
         setTailleMin(0, 0);
         setTailleMax(134217727, 134217727);
         setVisibleInitial(true);
         setAltitude(4);
         setTauxAncrage(1000, 1000, 1000, 1000);
         setEllipse(0);
         setIndication(WDChaineMultilangue.getString( "", ""));
         setNumTab(2);
         setModeAscenseur(2, 2);
         setEffacementAutomatique(true);
         setFinSaisieAutomatique(false);
         setLettreAppel(65535);
         setSelectionEnAffichage(true);
         // Unlike the window, this field is not persistent, so no typed password is kept through
         // persistence.
         setPersistant(false);
         setClavierEnSaisie(true);
         setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString( "", "")));
         setParamBtnActionClavier(0, WDChaineMultilangue.getString( "", ""));
         setPresenceLibelle(true);
         setStyleLibelle(2960685, creerPolice("Trebuchet MS", -11.0, 0), 4);
         setCadreExterieur(1, -1, 14737632, 8421504, 4, 4);
         setCadreInterne9Images("D:\\STDCall\\Saisie_ActivVista.gif?E5_3NP_2_2_2_2", new int[]{1, 4, 1, 4, 0, 4, 1, 4, 1}, new int[]{2, 2, 2, 2}, 1, 5);
         setStyleSaisie(2960685, 16777215, creerPolice("Trebuchet MS", -11.0, 0));
         activerEcoute();
         terminerInitialisation();
      }
      @Override
      public void activerEcoute()
      {
      }
   }
   /**
    * A static caption placed to the right of the password field, at nearly the same height (y 166
    * against the field's 161). It has no behaviour.
    */
   class GWDSTC_Static3 extends WDLibelle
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
         setFenetre(GWDFLoginfrm.this.getWDFenetreThis());
         setQuid(2750910404125440526L);
         setChecksum("754971094");
         setNom( "STC_Static3");
         setType(3);
         setTypeSaisie(0);
         setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString( "0", "0")));
         // Like the button label, the caption has an English and an Arabic variant.
         setLibelle(WDChaineMultilangue.getString( "Password", "كلمة السر "));
         setNote(WDChaineMultilangue.getString( "", ""));
         setEtatInitial(0);
         setPositionInitiale(213, 166);
         setTailleInitiale(136, 28);
         setPlan(0);
         setCadrageHorizontal(0);
         setCadrageVertical(0);
         setAncrage(0);
         setTailleMin(0, 0);
         setTailleMax(134217727, 134217727);
         setVisibleInitial(true);
         setAltitude(5);
         setTauxAncrage(1000, 1000, 1000, 1000);
         setEllipse(0);
         setPresenceLibelle(true);
         setStyleLibelle(2960685, -1, creerPolice("@Arial Unicode MS", -8.0, 1), 3);
         setCadreExterieur(1, -1, 14737632, 8421504, 4, 4);
         activerEcoute();
         terminerInitialisation();
      }
      @Override
      public void activerEcoute()
      {
      }
   }
   /**
    * Despite its name, this is an image control, not a form. It sits in the top right corner: x
    * 198 plus width 119 reaches 317, inside the window's width of 326. Its altitude of 1 is the
    * lowest of the five controls.
    */
   class GWDfrm_Login extends WDChampImage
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
         setFenetre(GWDFLoginfrm.this.getWDFenetreThis());
         setQuid(2750910404125178382L);
         setChecksum("754711230");
         setNom( "frm_Login");
         setType(30001);
         setLibelle(WDChaineMultilangue.getString( "", ""));
         setMenuContextuelSysteme();
         setNote(WDChaineMultilangue.getString( "", ""));
         setNavigable(false);
         setEtatInitial(0);
         setPositionInitiale(198, 2);
         setTailleInitiale(119, 87);
         // The logo is loaded from a file path given as the initial value, with the same path for
         // both language variants.
         setValeurInitiale(WDChaineMultilangue.getString( "D:\\STDCall\\222.png", "D:\\STDCall\\222.png"));
         setPlan(0);
         setAncrage(0);
         setTailleMin(0, 0);
         setTailleMax(2147483647, 2147483647);
         setVisibleInitial(true);
         setAltitude(1);
         setTauxAncrage(1000, 1000, 1000, 1000);
         setTransparence(1);
         setParamImage(6, 0, true, 100);
         setZoneClicage(true);
         setPCodeMultitouch(false);
         setChargementEnTacheDeFond(false);
         setOrientationExif(false);
         setSymetrie(0);
         setPresenceLibelle(false);
         setStyleLibelle(2960685, creerPolice("Trebuchet MS", -11.0, 0), 0);
         setCadreExterieur(1, -1, 2960685, 0, 4, 4);
         activerEcoute();
         terminerInitialisation();
      }
      @Override
      public void activerEcoute()
      {
      }
   }
}
