/*
 * Registers a father id with the StdDBWS web service and keeps what comes back. The id goes into
 * the shared request structure vWD_V1 and the FatherReg reply lands in vWD_V2. Its result text is
 * shown, split into vWD_arrSStdArray, and written with the id to two text files in the
 * storage-card directory. Call_frm then opens as a child window, and a WDException at any step is
 * reported in a dialog instead.
 */
package com.tormezo.stdcall.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDSTD.WDAPISys;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.ws.WDWSManager;

class GWDCPSET_GetInfo extends WDCollProcAndroid {
   
   public static void fWD_getSTDInfo(WDObjet FatherID)
   {
      // Paired with finExecProcGlobale in the inner finally, so the pair closes even if the reset
      // throws.
      initExecProcGlobale("GetSTDInfo");
      try
      {
         try
         {
            GWDPSTDCall.vWD_V1.get("sFatherID").setValeur(FatherID);
            GWDPSTDCall.vWD_V2.setValeur(WDWSManager.getClientWS("StdDBWS","StdDBWS").invoquerMethode("FatherReg",GWDPSTDCall.vWD_V1));
            WDAPIDialogue.info(GWDPSTDCall.vWD_V2.get("FatherRegResult").getString());
            WDAPITableau.chaineVersTableau(GWDPSTDCall.vWD_V2.get("FatherRegResult"),GWDPSTDCall.vWD_arrSStdArray);
            // completeRep makes the directory end with a separator before the file name is
            // appended; FatherInfo.txt holds only the raw id.
            WDAPIFichier.fSauveTexte(WDAPIChaine.completeRep(WDAPISys.sysRepCarteStockage().getString()).opPlus("FatherInfo.txt").getString(),FatherID);
            WDAPIFichier.fSauveTexte(WDAPIChaine.completeRep(WDAPISys.sysRepCarteStockage().getString()).opPlus("StudentsInfo.txt").getString(),GWDPSTDCall.vWD_V2.get("FatherRegResult"));
            WDAPIFenetre.ouvreFille(GWDPSTDCall.ms_Project.mWD_Call_frm);
         }
         catch (WDException e)
         {
            // Steps after the failing call are skipped, so an error means Call_frm is not opened.
            WDAPIDialogue.info(new WDChaineU("Error : ").opPlus(WDAPIVM.exceptionInfo(1)).getString());
         }
      }
      finally
      {
         try
         {
            WDException.reset();
         }
         finally
         {
            finExecProcGlobale();
         }
      }
   }
}
