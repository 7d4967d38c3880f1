/*
 * Checks that WDContexte reports, as the running class, the class name given to
 * initPCodeExecMethodeClasse.
 */
package fr.pcsoft.wdjava.framework.projet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the execution context tells of the code that runs. */
@RunWith(RobolectricTestRunner.class)
public class WDContexteTest {
   @Test
   public void classOfTheRunningMethod() {
      WDContexte contexte = new WDContexte();
      // The second argument is left null; only the class and method names are given.
      contexte.initPCodeExecMethodeClasse("CFamille", null, "Appeler");
      assertEquals("CFamille", contexte.getNomClasseWLEnCours());
   }
}
