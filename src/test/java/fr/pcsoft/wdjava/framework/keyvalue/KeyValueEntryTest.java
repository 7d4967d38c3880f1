/*
 * Checks that a KeyValueEntry with a null value, and then cleared, still writes as "key = value"
 * with empty parts.
 */
package fr.pcsoft.wdjava.framework.keyvalue;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A key/value entry written out as text. */
@RunWith(RobolectricTestRunner.class)
public class KeyValueEntryTest {
   @Test
   public void entryWithoutValueIsWritten() {
      KeyValueEntry entree = new KeyValueEntry("nom", "Omar");
      entree.setValue(null);
      assertEquals("nom = ", entree.toString());
      // clear empties the key as well as the value.
      entree.clear();
      assertEquals(" = ", entree.toString());
   }
}
