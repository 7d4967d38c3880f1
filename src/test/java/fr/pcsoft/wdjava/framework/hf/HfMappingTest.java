package fr.pcsoft.wdjava.framework.hf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import fr.pcsoft.wdjava.framework.hf.cache.ExtendedEntry;
import fr.pcsoft.wdjava.framework.hf.cache.TripleEntry;
import fr.pcsoft.wdjava.framework.hf.typemap.TypeCodeMapper;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cache entries read from their key and source strings, and type codes mapped both ways. */
@RunWith(RobolectricTestRunner.class)
public class HfMappingTest {
   private static String separator(Class<?> classe) throws Exception {
      Field f = classe.getDeclaredField("separator");
      f.setAccessible(true);
      return (String) f.get(null);
   }

   @Test
   public void sourceOfTwoPartsIsNotTaken() throws Exception {
      // one-letter parts: key "e/n", sources "e/n" (two parts, one short) and "e/n/i"
      String s = separator(TripleEntry.class), e = separator(ExtendedEntry.class);
      assertNull(new TripleEntry("e" + s + "n", "e" + s + "n").getSubKey());
      assertNull(new ExtendedEntry("e" + e + "n", "e" + e + "n", null).getSubKey());
      assertNull(new ExtendedEntry("e" + e + "n", "e" + e + "n" + e + "i", "p" + e + "i").getSubKey());
   }

   @Test
   public void typeCodeRoundTrip() {
      assertEquals(99, TypeCodeMapper.unmapTypeCode(TypeCodeMapper.mapTypeCode(99)));
   }
}
