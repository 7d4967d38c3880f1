/*
 * A ValueExtractor that reads an element's value from one reflected Java field. It works like
 * BinarySearchPropertyExtractor, which reads a WL property instead.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.log.Logger;

import java.lang.reflect.Field;

class BinarySearchFieldExtractor implements ValueExtractor
{
   /**
    * Computed once at class load by passing a literal through prepareChars and then decodeChars.
    */
   private static final String logTag = decodeChars(prepareChars(""));
   final WDTableauSimple tableau;
   final Field field;

   BinarySearchFieldExtractor(WDTableauSimple tableau, Field field)
   {
      this.tableau = tableau;
      this.field = field;
   }

   /**
    * Changes the array in place, XORing each character with a key that repeats every five
    * positions, and returns the interned string built from the result.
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
               key = 37;
               break;
            case 3:
               key = 124;
               break;
            case 2:
               key = 82;
               break;
            case 1:
               key = 22;
               break;
            case 0:
               key = 14;
               break;
         }
         chars[i] = (char) (key ^ c);
      }
      return new String(chars).intern();
   }

   /**
    * A one-character input is first XORed with a fixed value; empty or longer inputs pass through
    * unchanged.
    */
   private static char[] prepareChars(String s)
   {
      char[] chars = s.toCharArray();
      if (chars.length == 1)
      {
         chars[0] = (char) (0x25 ^ chars[0]);
      }
      return chars;
   }

   @Override
   public WDObjet extractValue(WDObjet o)
   {
      try
      {
         // The cast needs the field to hold a WDObjet or null; a field of another type throws
         // ClassCastException.
         return (WDObjet) field.get(o);
      }
      catch (IllegalAccessException e)
      {
         // An inaccessible field is logged under logTag and gives null instead of an exception, so
         // callers must accept a null value.
         Logger.logError(logTag,e);
         return null;
      }
   }

}
