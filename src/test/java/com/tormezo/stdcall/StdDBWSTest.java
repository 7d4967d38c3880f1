/*
 * Calls the StdDBWS operations FatherReg and FatherOut through the framework's web service client,
 * as the program does, and checks the answers for two known IDs and the fault for an unknown one.
 * The request and response messages are XSD entity instances built fresh before each test. call
 * sets the request's ID member, invokes the operation, copies the reply into the response and
 * reads its Result member.
 */
package com.tormezo.stdcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.tormezo.stdcall.wdgen.GWDPSTDCall;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurNonFatale;
import fr.pcsoft.wdjava.framework.poo.WDInstance;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.ws.WDWSEntiteXSD;
import fr.pcsoft.wdjava.framework.ws.WDWSManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** StdDBWS called as GWDCPSET_GetInfo (FatherReg) and Call_frm's BTN_Call (FatherOut) call it, answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StdDBWSTest {
   private WDObjet v1, v2, v3, v4;

   @Before
   public void structures() throws Exception {
      assertNotNull(GWDPSTDCall.ms_Project); // the program declares StdDBWS as it loads
      // as GWDPSTDCall.initProjet builds V1..V4
      v1 = new WDInstance(new WDWSEntiteXSD("StdDBWS", "FatherReg"));
      v2 = new WDInstance(new WDWSEntiteXSD("StdDBWS", "FatherRegResponse"));
      v3 = new WDInstance(new WDWSEntiteXSD("StdDBWS", "FatherOut"));
      v4 = new WDInstance(new WDWSEntiteXSD("StdDBWS", "FatherOutResponse"));
   }

   /**
    * Sets the ID as a Unicode string and copies the client's reply into out. It then reads the
    * member named after the operation, such as FatherRegResult. in is reused, so each call
    * overwrites the previous ID.
    */
   private String call(String operation, WDObjet in, String member, WDObjet out, String id) {
      in.get(member).setValeur(new WDChaineU(id));
      out.setValeur(WDWSManager.getClientWS("StdDBWS", "StdDBWS").invoquerMethode(operation, in));
      return out.get(operation + "Result").getString();
   }

   @Test
   public void fatherRegAndFatherOutAnswerEachFather() {
      // FatherReg answers "id;name" records joined by '$', and FatherOut answers one sentence
      // naming the same father's children.
      assertEquals("11;Ali Hassan$12;Sara Hassan", call("FatherReg", v1, "sFatherID", v2, "1001"));
      assertEquals("Called out: Ali Hassan, Sara Hassan", call("FatherOut", v3, "gsFrd1innTag", v4, "1001"));
      assertEquals("21;Omar Khaled$22;Lina Khaled$23;Yusuf Khaled", call("FatherReg", v1, "sFatherID", v2, "1002"));
      assertEquals("Called out: Omar Khaled, Lina Khaled, Yusuf Khaled", call("FatherOut", v3, "gsFrd1innTag", v4, "1002"));
   }

   // The client reports the service's fault as a non-fatal error (no exception) and answers an empty result.
   @Test
   public void unknownFatherIsANonFatalError() {
      WDContexte contexte = WDAppelContexte.getContexte();
      // A successful call first, so that the error recorded by the failing call can be told apart
      // from any earlier one.
      call("FatherReg", v1, "sFatherID", v2, "1001");
      WDErreurNonFatale before = contexte.getDerniereErreurNonFatale();
      contexte.isErreurDetectee(true);
      assertEquals("", call("FatherReg", v1, "sFatherID", v2, "9999"));
      assertTrue(contexte.isErreurDetectee(false));
      // The failing call must have recorded a new non-fatal error object.
      assertNotSame(before, contexte.getDerniereErreurNonFatale());
   }
}
