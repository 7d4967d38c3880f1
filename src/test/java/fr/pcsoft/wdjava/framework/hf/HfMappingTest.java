/*
 * Checks hf cache entries, type code mapping and the SQL limit built by RequeteSqlGenerator, with
 * no data file open. Keys and sources are built with each class's own private separator, so the
 * tests hold whatever that string is.
 */
package fr.pcsoft.wdjava.framework.hf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import fr.pcsoft.wdjava.framework.hf.cache.ExtendedEntry;
import fr.pcsoft.wdjava.framework.hf.cache.SimpleEntry;
import fr.pcsoft.wdjava.framework.hf.cache.TripleEntry;
import fr.pcsoft.wdjava.framework.hf.requete.RequeteSqlGenerator;
import fr.pcsoft.wdjava.framework.hf.requete.WDDescRequeteWDR;
import fr.pcsoft.wdjava.framework.hf.typemap.TypeCodeMapper;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cache entries read from their key and source strings, type codes mapped both ways, and limit clauses. */
@RunWith(RobolectricTestRunner.class)
public class HfMappingTest {
   private static String separator(Class<?> classe) throws Exception {
      // The field is private and static: it is made accessible and read with a null instance.
      Field f = classe.getDeclaredField("separator");
      f.setAccessible(true);
      return (String) f.get(null);
   }

   @Test
   public void sourceOfTwoPartsIsNotTaken() throws Exception {
      // one-letter parts: key "e/n", sources "e/n" (two parts, one short) and "e/n/i"
      String s = separator(TripleEntry.class), e = separator(ExtendedEntry.class);
      // A source of only two parts gives no sub key, for the three-part and the extended entry
      // alike.
      assertNull(new TripleEntry("e" + s + "n", "e" + s + "n").getSubKey());
      assertNull(new ExtendedEntry("e" + e + "n", "e" + e + "n", null).getSubKey());
      // Even a three-part source gives no sub key when paired with this third argument.
      assertNull(new ExtendedEntry("e" + e + "n", "e" + e + "n" + e + "i", "p" + e + "i").getSubKey());
   }

   @Test
   public void typeCodeRoundTrip() {
      // Mapping 99 and unmapping the result must give 99 back.
      assertEquals(99, TypeCodeMapper.unmapTypeCode(TypeCodeMapper.mapTypeCode(99)));
   }

   @Test
   public void entryWithoutStoreIsDisabled() {
      // no file is open: each kind of entry takes the new key and turns itself off
      SimpleEntry[] entrees = { new SimpleEntry("e", "n"), new TripleEntry("e", "n", "p", "c", "a"),
            new ExtendedEntry("e", "n", "p", "c", "a", "x", "y", "z") };
      for (SimpleEntry entree : entrees) {
         // With no store behind it, setting an alternate key turns the entry off; clear and
         // getDisplayName must then run without throwing.
         entree.setAltKey("k");
         assertFalse(entree.isEnabled());
         entree.clear();
         entree.getDisplayName();
      }
   }

   @Test
   public void lastRecordsLimitIsBuilt() throws Exception {
      // type 2: the last records, taken by reversing the sort
      RequeteSqlGenerator generateur = new RequeteSqlGenerator(null);
      // The limit clause of type 2 must equal that of type 1 with the same other two arguments.
      assertEquals(generateur.toSqlLimit(new WDDescRequeteWDR.Limit(1, 0, 5)),
            generateur.toSqlLimit(new WDDescRequeteWDR.Limit(2, 0, 5)));
   }
}
