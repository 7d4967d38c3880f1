/*
 * Checks that MaskedText upper-cases letters typed at "U" positions, and that SelectionModel trims
 * or keeps its selection as the mode is set.
 */
package fr.pcsoft.wdjava.framework.ihm;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.framework.ihm.format.MaskedText;
import fr.pcsoft.wdjava.framework.ihm.list.SelectionModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Text typed into a mask, and a list's selection when its mode changes. */
@RunWith(RobolectricTestRunner.class)
public class InputMaskAndSelectionTest {
   @Test
   public void upperCasePositionsStoreUpperCase() {
      MaskedText masque = new MaskedText();
      masque.setMask("UU##");
      // With mask "UU##", a and b land on U positions and become A and B, while the digits pass
      // unchanged.
      masque.fill("ab12");
      assertEquals("AB12", masque.getValue());
   }

   @Test
   public void singleSelectionKeepsOneRow() {
      SelectionModel selection = new SelectionModel();
      selection.setSelectionMode(4);
      // Rows 2 to 5 count both ends, which makes 4 rows.
      selection.selectRange(2, 5);
      assertEquals(4, selection.getSelectedCount());
      // Switching to mode 99 cuts the selection to a single row.
      selection.setSelectionMode(99);
      assertEquals(1, selection.getSelectedCount());
      // an unknown mode is refused
      selection.setSelectionMode(7);
      assertEquals(99, selection.getSelectionMode());
   }
}
