/*
 * Checks WLangage text values as the jobs use them. It covers equality and difference between
 * controls, texts, numbers and buffers, and path and error concatenation. It also covers text
 * carried through a WDBuffer and the error raised by every use of an unallocated variable. Before
 * each test the app's project is loaded and the framework gets a Robolectric context.
 */
package fr.pcsoft.wdjava.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tormezo.stdcall.wdgen.GWDPSTDCall;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieSimple;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Texts compared, concatenated and passed through a buffer as the jobs do. */
@RunWith(RobolectricTestRunner.class)
public class WDChaineTest {
   @Before
   public void projet() {
      // Reading the static field loads GWDPSTDCall, so its project exists before any framework
      // call; getClass() is there because Java does not allow a bare field read as a statement.
      GWDPSTDCall.ms_Project.getClass();
      WDAppManager.setCtxAndroid(RuntimeEnvironment.getApplication());
   }

   @Test
   public void textComparisons() {
      WDObjet gsPwd = new WDChaineU();
      gsPwd.setValeur("YOUR_DEFAULT_PASSWORD");
      WDChampSaisieSimple saisie = new WDChampSaisieSimple();
      saisie.setValeur("YOUR_DEFAULT_PASSWORD");
      assertTrue(saisie.opEgal(gsPwd));
      assertFalse(saisie.opDiff(gsPwd));
      saisie.setValeur("your_default_password");
      // The comparison is case sensitive: the same letters in lower case are not equal.
      assertFalse(saisie.opEgal(gsPwd));
      // A non-empty control differs from the empty text, and once emptied it no longer does.
      assertTrue(saisie.opDiff(""));
      saisie.setValeur("");
      assertFalse(saisie.opDiff(""));
      // digits stay text: "0123" is not "123"
      WDObjet p1 = new WDChaineU("0123"), p2 = new WDChaineU();
      p2.setValeur(new WDChaineU("123"));
      assertTrue(p1.opDiff(p2));
      assertTrue(p1.opEgal("0123"));
      // a text against a number compares numbers; the dialog's answer against 1
      assertTrue(new WDChaineU("1").opEgal(1));
      assertFalse(new WDEntier(2).opEgal(1));
      WDObjet buffer = new WDBuffer();
      // Arabic text stored in a buffer still equals the same text held as WDChaineU.
      buffer.setValeur("سر");
      assertTrue(new WDChaineU("سر").opEgal(buffer));
   }

   @Test
   public void concatenation() {
      String dir = new File("x").getAbsoluteFile().getParent();
      // completeRep adds the platform separator to a folder that lacks one; on the next line a
      // trailing "/" is kept without being doubled.
      assertEquals(dir + File.separator + "FatherInfo.txt", WDAPIChaine.completeRep(dir).opPlus("FatherInfo.txt").getString());
      assertEquals(dir + "/FatherInfo.txt", WDAPIChaine.completeRep(dir + "/").opPlus("FatherInfo.txt").getString());
      WDObjet erreur = new WDChaineU("Error : ").opPlus(new WDChaineU("timeout"));
      assertEquals("Error : timeout", erreur.getString());
      assertEquals(16, erreur.getTypeVar());
      // A number joined to text becomes its digits, not a sum: "a" + 1 gives "a1", then + "2"
      // gives "a12".
      assertEquals("a12", new WDChaineU("a").opPlus(1).opPlus("2").getString());
   }

   @Test
   public void bufferKeepsFileText() {
      // CR LF, "$", Arabic and accented letters must all come back unchanged after passing from
      // buffer to text.
      String texte = "7;أمل\r\n$9;Sara é";
      WDObjet buffer = new WDBuffer(), info = new WDChaineU();
      buffer.setValeur(new WDChaineU(texte));
      info.setValeur(buffer);
      assertEquals(texte, info.getString());
      buffer.setValeur(new WDChaineU(""));
      info.setValeur(buffer);
      assertEquals("", info.getString());
   }

   @Test
   public void unallocatedVariableRaises() {
      WDObjet v = WDVarNonAllouee.ref;
      Runnable[] usages = {
         () -> v.getString(), () -> v.setValeur("x"), () -> v.opEgal(""), () -> v.get(1), () -> v.get("sFatherID"),
         () -> WDAPITableau.chaineVersTableau(new WDChaineU("a$b"), v, "$"), () -> new WDChaineU("a").opPlus(v)};
      // fail() throws AssertionError, which the catch of WDException does not take, so any usage
      // that returns normally fails the test.
      for (Runnable usage : usages) {
         try {
            usage.run();
            fail();
         } catch (WDException e) {
         }
      }
   }

   @Test
   public void binaryMemoKeepsItsText() {
      assertEquals("7;Amal", new BinaryMemo("7;Amal").getString());
   }
}
