/*
 * Checks how WDTableauSimple is filled from text with chaineVersTableau or depuisChaine and walked
 * with a pourTout loop. noms replays the job's loop. The text goes through a buffer into a text
 * variable and is split into records on "$". Each record is then split on ";" into a second array
 * whose first two elements are copied into shared variables. The returned id=name pairs show order
 * and content.
 */
package fr.pcsoft.wdjava.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.tormezo.stdcall.wdgen.GWDPSTDCall;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.WDParcoursFactory;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Arrays filled from text and walked as Call_frm.init does. */
@RunWith(RobolectricTestRunner.class)
public class WDTableauSimpleTest {
   @Before
   public void projet() {
      // the framework's errors name the running project: the app's project object is there
      GWDPSTDCall.ms_Project.getClass();
   }

   private static WDTableauSimple tableau() {
      // One dimension with no element at first; the two-dimension array further down passes 2 and
      // two sizes.
      return new WDTableauSimple(1, new int[]{0}, 0, 16);
   }

   // Call_frm.init's loop: records on "$", each record on ";", get(1)/get(2) into shared globals
   private static List<String> noms(WDObjet texte, WDObjet tableau, WDObjet rec) {
      WDObjet buffer = new WDBuffer(), info = new WDChaineU(), id = new WDChaineU(), nom = new WDChaineU();
      buffer.setValeur(texte);
      info.setValeur(buffer);
      WDAPITableau.chaineVersTableau(info, tableau, "$");
      List<String> vus = new ArrayList<>();
      IWDParcours parcours = WDParcoursFactory.pourTout(tableau, WDParcoursFactory.creerVariableParcours(tableau), null, null, null, 2);
      try {
         while (parcours.testParcours()) {
            // rec is reused for every record, so each split replaces the fields of the previous
            // record.
            WDAPITableau.chaineVersTableau(parcours.getVariableParcours(), rec, ";");
            id.setValeur(rec.get(1));
            nom.setValeur(rec.get(2));
            vus.add(id.getString() + "=" + nom.getString());
         }
      } finally {
         // finParcours runs in finally, so the walk is closed even when get(2) throws, and
         // testParcours must then stay false.
         parcours.finParcours();
      }
      assertFalse(parcours.testParcours());
      return vus;
   }

   @Test
   public void recordsSplitAndWalkedInOrder() {
      WDTableauSimple arr = tableau(), rec = tableau();
      // Three records separated by "$" give three elements, walked in text order and read back
      // with indexes starting at 1.
      assertEquals(List.of("7=أمل", "9=Sara", "12=Omar"), noms(new WDChaineU("7;أمل$9;Sara$12;Omar"), arr, rec));
      assertEquals(3, arr.getNbElementTotal());
      // a second fill with fewer records shrinks the array: no record of the first fill is left
      assertEquals(List.of("4=Lina"), noms(new WDChaineU("4;Lina"), arr, rec));
      assertEquals(1, arr.getNbElementTotal());
      // a record without a name: get(2) past the end raises the framework's error
      try {
         // The second record "5" has no ";", so rec holds one element and get(2) throws out of
         // noms.
         noms(new WDChaineU("4;Lina$5"), arr, rec);
         fail();
      } catch (WDException e) {
      }
   }

   @Test
   public void emptyPiecesKept() {
      // default separators (GetSTDInfo): elements on CR LF, a "$" stays inside its element
      WDTableauSimple arr = tableau();
      // The leading CR LF and each of the two trailing ones mark an empty element: "" +
      // "7;Amal$9;Sara" + "" + "" gives the four values below.
      WDAPITableau.chaineVersTableau(new WDChaineU("\r\n7;Amal$9;Sara\r\n\r\n"), arr);
      String[] attendus = {"", "7;Amal$9;Sara", "", ""};
      assertEquals(attendus.length, arr.getNbElementTotal());
      for (int i = 1; i <= attendus.length; i++) {
         assertEquals(attendus[i - 1], arr.get(i).getString());
      }
   }

   @Test
   public void surplusFieldsStayInLastColumnWithTheirSeparator() {
      // a two-dimension array takes its column count from the first line
      WDTableauSimple arr = new WDTableauSimple(2, new int[]{0, 0}, 0, 16);
      arr.depuisChaine("7;Amal\r\n9;Sara;Omar", "\r\n", ";");
      assertEquals("Amal", arr.get(1).get(2).getString());
      assertEquals("Sara;Omar", arr.get(2).get(2).getString());
   }
}
