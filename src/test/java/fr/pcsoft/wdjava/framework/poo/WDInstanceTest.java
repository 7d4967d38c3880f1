/*
 * Checks a WDInstance over a WDClassType subclass whose WDObjet fields act as members. Member
 * names are found without regard to case, and assignment and getClone copy the values. An unknown
 * member, a structure of another type, or reading the whole instance as text raises WDException.
 */
package fr.pcsoft.wdjava.framework.poo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.tormezo.stdcall.wdgen.GWDPSTDCall;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Structure members set and read by name through a WDInstance, as GetSTDInfo does with V1/V2. */
@RunWith(RobolectricTestRunner.class)
public class WDInstanceTest {
   static class STFather extends WDClassType {
      WDObjet sFatherID = new WDChaineU();
      WDObjet FatherRegResult = new WDChaineU();
   }

   /**
    * Has a member of the same name, yet assigning it to an STFather instance must still fail.
    */
   static class STOther extends WDClassType {
      WDObjet sFatherID = new WDChaineU();
   }

   @Test
   public void membersByName() {
      // Loads GWDPSTDCall so its project exists before the framework runs.
      GWDPSTDCall.ms_Project.getClass();
      WDObjet v1 = new WDInstance(new STFather()), v2 = new WDInstance(new STFather());
      v1.get("sFatherID").setValeur(new WDChaineU("42"));
      v1.get("fatherregresult").setValeur("7;Amal");
      assertEquals("42", v1.get("SFATHERID").getString());
      // assignment copies every member; the copy does not follow later changes
      v2.setValeur(v1);
      v1.get("sFatherID").setValeur("43");
      assertEquals("42", v2.get("sFatherID").getString());
      assertEquals("7;Amal", v2.get("FatherRegResult").getString());
      // The clone keeps its values when v2 changes afterwards.
      WDObjet copie = v2.getClone();
      v2.get("FatherRegResult").setValeur("");
      assertEquals("7;Amal", copie.get("FatherRegResult").getString());
      Runnable[] erreurs = {() -> v1.get("sMotherID"), () -> v1.setValeur(new WDInstance(new STOther())), () -> v1.getString()};
      for (Runnable erreur : erreurs) {
         try {
            erreur.run();
            fail();
         } catch (WDException e) {
         }
      }
   }
}
