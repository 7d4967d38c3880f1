/*
 * Holds the application's single project object, its global variables and its four windows. Class
 * loading creates ms_Project, whose field initialisers build every window before the constructor
 * registers each one by name and declares the StdDBWS web service. initProjet replaces each
 * global's unallocated placeholder with a real value and registers it by name. The launcher's init
 * must run before run, which then starts the application at frm_Login. Windows such as Reg_frm
 * read and write these static globals directly.
 */
package com.tormezo.stdcall.wdgen;

public class GWDPSTDCall extends fr.pcsoft.wdjava.framework.projet.WDProjet{
/**
 * Every global starts as the shared WDVarNonAllouee.ref and is replaced only in initProjet, so
 * code that reads a global earlier gets that shared reference.
 */
public static fr.pcsoft.wdjava.framework.WDObjet vWD_V1 = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_V2 = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_arrSStdArray = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_sStID = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_sStName = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_sStSingleRec = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_V3 = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_V4 = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_sFatherOutID = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_sStdInfo = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_MyBuffer = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_gsMyString = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
/**
 * The instance fields below are initialised before the constructor body runs, so ajouterFenetre
 * never receives a null window.
 */
public static GWDPSTDCall ms_Project=new GWDPSTDCall();
public GWDFfrm_Login mWD_frm_Login=new GWDFfrm_Login();
public GWDFLoginfrm mWD_Loginfrm=new GWDFLoginfrm();
public GWDFCall_frm mWD_Call_frm=new GWDFCall_frm();
public GWDFReg_frm mWD_Reg_frm=new GWDFReg_frm();
public GWDFfrm_Login getfrm_Login()
{
   // Each getter calls verifierOuverte before returning its window.
   mWD_frm_Login.verifierOuverte();
   return mWD_frm_Login;
}
public GWDFLoginfrm getLoginfrm()
{
   mWD_Loginfrm.verifierOuverte();
   return mWD_Loginfrm;
}
public GWDFCall_frm getCall_frm()
{
   mWD_Call_frm.verifierOuverte();
   return mWD_Call_frm;
}
public GWDFReg_frm getReg_frm()
{
   mWD_Reg_frm.verifierOuverte();
   return mWD_Reg_frm;
}
public GWDPSTDCall() {
ajouterFenetre("frm_Login",mWD_frm_Login);
ajouterFenetre("Loginfrm",mWD_Loginfrm);
ajouterFenetre("Call_frm",mWD_Call_frm);
ajouterFenetre("Reg_frm",mWD_Reg_frm);
// The service name "StdDBWS" is the one the entity types in initProjet refer to.
fr.pcsoft.wdjava.framework.ws.WDWSManager.declarerWebService("StdDBWS","http://webservice.example/stddbws/stddbws_web/StdDBWS.awws?wsdl");
// WsdlParser reads no WSDL (its names are hidden strings): StdDBWS's model is cached under that address.
fr.pcsoft.wdjava.framework.ws.model.StdDBWSModel.declarer("http://webservice.example/stddbws/stddbws_web/StdDBWS.awws?wsdl");

}
@Override
public void initProjet() {
// Initialisation des descripteurs de variable globale
vWD_V1 = new fr.pcsoft.wdjava.framework.poo.WDInstance(new fr.pcsoft.wdjava.framework.ws.WDWSEntiteXSD("StdDBWS", "FatherReg"));
ajouterVariableGlobale("V1", vWD_V1);
vWD_V2 = new fr.pcsoft.wdjava.framework.poo.WDInstance(new fr.pcsoft.wdjava.framework.ws.WDWSEntiteXSD("StdDBWS", "FatherRegResponse"));
ajouterVariableGlobale("V2", vWD_V2);
// sStSingleRec is built with the same constructor arguments.
vWD_arrSStdArray = new fr.pcsoft.wdjava.framework.WDTableauSimple(1, new int[]{0},0, 16);
ajouterVariableGlobale("arrSStdArray", vWD_arrSStdArray);
vWD_sStID = new fr.pcsoft.wdjava.framework.WDChaineU();
ajouterVariableGlobale("sStID", vWD_sStID);
vWD_sStName = new fr.pcsoft.wdjava.framework.WDChaineU();
ajouterVariableGlobale("sStName", vWD_sStName);
vWD_sStSingleRec = new fr.pcsoft.wdjava.framework.WDTableauSimple(1, new int[]{0},0, 16);
ajouterVariableGlobale("sStSingleRec", vWD_sStSingleRec);
vWD_V3 = new fr.pcsoft.wdjava.framework.poo.WDInstance(new fr.pcsoft.wdjava.framework.ws.WDWSEntiteXSD("StdDBWS", "FatherOut"));
ajouterVariableGlobale("V3", vWD_V3);
vWD_V4 = new fr.pcsoft.wdjava.framework.poo.WDInstance(new fr.pcsoft.wdjava.framework.ws.WDWSEntiteXSD("StdDBWS", "FatherOutResponse"));
ajouterVariableGlobale("V4", vWD_V4);
// Reg_frm.init overwrites this value with the contents of FatherInfo.txt.
vWD_sFatherOutID = new fr.pcsoft.wdjava.framework.WDChaineU();
ajouterVariableGlobale("sFatherOutID", vWD_sFatherOutID);
vWD_sStdInfo = new fr.pcsoft.wdjava.framework.WDChaineU();
ajouterVariableGlobale("sStdInfo", vWD_sStdInfo);
vWD_MyBuffer = new fr.pcsoft.wdjava.framework.WDBuffer();
ajouterVariableGlobale("MyBuffer", vWD_MyBuffer);
vWD_gsMyString = new fr.pcsoft.wdjava.framework.WDChaineU();
ajouterVariableGlobale("gsMyString", vWD_gsMyString);
}

@Override
public String getVersionApplication()
{
return "1.0.37.15";
}

@Override
public String getNomAPK()
{
return "AutoCalling";
}

@Override
public int getIdNomApplication()
{
return com.tormezo.stdcall.R.string.app_name;
}
@Override
public boolean isModeAnsi()
{
return false;
}
@Override
public boolean isAffectationTableauParCopie()
{
return false;
}
@Override
public String getPackageRacine()
{
return "com.tormezo.stdcall";
}

@Override
public int getIdIconeApplication()
{
return com.tormezo.stdcall.R.drawable.image15_0 ;
}

@Override
public int getInfoPlateforme(fr.pcsoft.wdjava.framework.projet.EWDInfoPlateforme peInfo)
{
// Starting at 0 means that any EWDInfoPlateforme value not listed here returns 0. For example,
// DPI_ECRAN returns 240.
int i = 0 ;
switch(peInfo)
{
case LARGEUR_ECRAN:
i = 320 ;
break ;
case HAUTEUR_ECRAN:
i = 533 ;
break ;
case HAUTEUR_BARRE_TITRE:
i = 25 ;
break ;
case HAUTEUR_BARRE_SYSTEME:
i = 25 ;
break ;
case HAUTEUR_ACTION_BAR:
i = 48 ;
break ;
case DPI_ECRAN:
i = 240 ;
break ;
case HAUTEUR_BARRE_BAS:
i = 0 ;
break ;
}
return i ;
}
@Override
protected void declarerRessources()
{
// Each entry maps a design-time path to an Android resource ID. image15_0 is also the application
// icon and the splash logo.
ajouterFichierAssocie("D:\\STDCall\\Image15.png",com.tormezo.stdcall.R.drawable.image15_0,"");
// The WSDL address declared in the constructor is served from the raw resource stddbws_2.
ajouterFichierAssocie("http://webservice.example/stddbws/stddbws_web/StdDBWS.awws?wsdl",com.tormezo.stdcall.R.raw.stddbws_2,"");
ajouterFichierAssocie("D:\\STDCALL\\222.PNG",com.tormezo.stdcall.R.drawable.a22_3,"");
ajouterFichierAssocie("D:\\STDCALL\\BG_ACTIVVISTA.GIF",com.tormezo.stdcall.R.drawable.bg_activvista_4,"");
ajouterFichierAssocie("D:\\STDCALL\\BTN_ACTIVVISTA_ANIM.GIF?E5_2NP",com.tormezo.stdcall.R.drawable.btn_activvista_anim_5_np2_selector,"");
ajouterFichierAssocie("D:\\STDCALL\\CADREEXT_ACTIVVISTA.GIF",com.tormezo.stdcall.R.drawable.cadreext_activvista_6,"");
ajouterFichierAssocie("D:\\STDCALL\\SAISIE_ACTIVVISTA.GIF?E5_3NP_2_2_2_2",com.tormezo.stdcall.R.drawable.saisie_activvista_7_np3_2_2_2_2_selector,"");
}
static void GWDPSTDCall_InitProjet(String[] asParamLigneCde)
{
// The launcher passes null for the command-line parameters.
ms_Project.initialiserProjet("STDCall","Android application",asParamLigneCde);
}
protected static void GWDPSTDCall_TermineProjet()
{
// After this, ms_Project is null, so any later access through it, such as from Reg_frm.init,
// WDActiviteFenetre or the launcher's run, fails.
ms_Project=null;
}
public static class WDLanceur extends fr.pcsoft.wdandroid.WDAbstractLanceur {
@Override
public void init() {
GWDPSTDCall_InitProjet(null);
}
@Override
public void run() {
// "frm_Login" must match the name registered in the constructor.
ms_Project.lancerProjet("frm_Login");
}
}
static {
// This static block follows the static ms_Project initialiser in the source, so ms_Project is
// already built when these calls run.
ms_Project.setLangueProjet(new int[]{2,31},new int[]{0,178},31);
// GWDCPSET_GetInfo is the procedure collection that Reg_frm's Register button calls.
ms_Project.setNomCollectionProcedure(new String[]{"GWDCPSET_GetInfo"});
}
}
