/*
 * A FOR EACH traversal over a WL array that adds two checks to the generic collection traversal.
 * The array must be allocated, and the loop variable's type code must equal the array's element
 * type. Each failure raises a WL error whose text comes from WDMSG, keyed by strings built once at
 * class load.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.collection.ElementCollection;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.pourtout.collection.ParcoursCollection;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

class ParcoursTableau extends ParcoursCollection
{

   /**
    * Index 0 is the key for the unallocated-array error and index 1 the key for the element-type
    * error; each is produced by prepareChars followed by decodeChars.
    */
   private static final String[] messages = {
         decodeChars(prepareChars("")),
         decodeChars(prepareChars(""))
   };

   final WDTableau tableau;

   /**
    * Changes the array in place, XORing each character with a key chosen by its position modulo 5,
    * and returns the interned result.
    */
   private static String decodeChars(char[] chars)
   {
      int length = chars.length;
      for (int i = 0; length > i; i++)
      {
         char c = chars[i];
         int key;
         switch (i % 5)
         {
            default:
               key = 88;
               break;
            case 3:
               key = 91;
               break;
            case 2:
               key = 82;
               break;
            case 1:
               key = 17;
               break;
            case 0:
               key = 120;
               break;
         }
         chars[i] = (char) (key ^ c);
      }
      return new String(chars).intern();
   }

   /**
    * Only a one-character input is XORed here, with a fixed value; any other length is returned as
    * is.
    */
   private static char[] prepareChars(String s)
   {
      char[] chars = s.toCharArray();
      if (chars.length == 1)
      {
         chars[0] = (char) (0x58 ^ chars[0]);
      }
      return chars;
   }

   ParcoursTableau(WDTableau tableau, ElementCollection source, WDObjet variable, WDObjet debut,
         WDObjet fin, boolean croissant, boolean base1)
   {
      // The generic traversal gets the element source, bounds, direction and whether indices start
      // at 1; the array itself is kept for the checks below.
      super(source, variable, debut, fin, croissant, base1);
      this.tableau = tableau;
   }

   @Override
   protected void checkCollection()
   {
      // The inherited check runs first, so generic collection problems are reported before the
      // allocation error.
      super.checkCollection();
      if (!tableau.isAlloue())
      {
         WDErreurManager.lancerErreur(WDMSG.getMessage(messages[0]));
      }
   }

   @Override
   protected void checkVariable()
   {
      super.checkVariable();
      // Type codes must be equal. The message gets the expected element type's name substituted in
      // through ValueConverter.
      if (tableau.getTypeElement() != variable.getTypeVar())
      {
         WDErreurManager.lancerErreur(WDMSG.changerValeursChaine(messages[1], ValueConverter
               .getMessageForCode(tableau.getTypeElement())));
      }
   }

}
