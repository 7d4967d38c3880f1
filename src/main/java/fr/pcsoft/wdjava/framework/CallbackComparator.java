/*
 * Orders two framework values by calling a procedure callback and using the integer it returns as
 * the comparison result. Both operands go to the callback in order, as one array. An
 * IllegalArgumentException from the callback is passed to the error manager, and any other
 * exception makes the pair compare as equal. A missing result is reported with a message looked up
 * by a key built when the class loads.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.Comparator;

/**
 * Classe Comparator fournie à la classe Collection.
 * 
 */
class CallbackComparator implements Comparator
{

   private final WDCallback callback;
   private static final String errorKey = decodeChars(prepareChars(""));

   private static String decodeChars(char[] chars)
   {
      int length = chars.length;
      for (int i = 0; length > i; i++)
      {
         char c = chars[i];
         int key;
         // The key depends on the position modulo 5 and is XORed into each character.
         switch (i % 5)
         {
            default:
               key = 79;
               break;
            case 3:
               key = 62;
               break;
            case 2:
               key = 71;
               break;
            case 1:
               key = 126;
               break;
            case 0:
               key = 48;
               break;
         }
         chars[i] = (char) (key ^ c);
      }
      return new String(chars).intern();
   }

   private static char[] prepareChars(String s)
   {
      char[] chars = s.toCharArray();
      if (chars.length == 1)
      {
         chars[0] = (char) (0x4f ^ chars[0]);
      }
      return chars;
   }

   /**
    * Constructeur.
    * 
    * @param callback
    */
   public CallbackComparator(WDCallback callback)
   {
      this.callback = callback;
   }

   /**
    * Surcharge de la méthode compare(Object,Object).
    * 
    * {@inheritDoc}
    */
   @Override
   public int compare(Object o1, Object o2)
   {
      // Stays 0 so that a callback failure other than IllegalArgumentException reports the two
      // values as equal.
      int liComparaison = 0;

      WDObjet lw1 = (WDObjet) o1;
      WDObjet lw2 = (WDObjet) o2;
      WDObjet lwResultat = null;

      // The callback gets both operands plus the argument 1 and must return a value whose integer
      // sign gives the order.
      try
      {
         // Déclenchement indirection de procédure
         lwResultat = callback.executerProcedureCallback(new WDObjet[] { lw1, lw2 }, 1);
      }
      catch (IllegalArgumentException e)
      {
         WDErreurManager.lancerErreur(e.getMessage());
      }
      catch (Exception exception)
      {
         return liComparaison;
      }

      // A null result means the callback returned nothing usable, so the sort error message is
      // raised.
      if (lwResultat == null)
      {
         // Erreur de tri, impossible de récupérer la valeur de retour
         try
         {
            WDErreurManager.lancerErreur(WDMSG.getMessage(errorKey));
         }
         catch (IllegalArgumentException e)
         {
            throw e;
         }

      }

      // The callback's integer is returned unchanged: negative puts o1 first, zero means equal,
      // positive puts o2 first.
      liComparaison = lwResultat.getInt();
      return liComparaison;
   }
}
