package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.ihm.ElementFenetre;

import java.io.PrintStream;
import java.io.PrintWriter;

/** Erreur portant un élément cible
 */
public class TargetObjectError extends Error
{
   private ElementFenetre      target         = null;

   private static final String[] strings = {
       decode(toCharArray("")),
       decode(toCharArray(""))
   };

   public TargetObjectError( ElementFenetre t )
   {
      target = t;
   }

   public final ElementFenetre getTarget()
   {
      return target;
   }

   @Override
   public void printStackTrace()
   {
      // inhibition
   }

   @Override
   public void printStackTrace( PrintStream s )
   {
      s.println( strings[0] );
   }

   @Override
   public void printStackTrace( PrintWriter s )
   {
      // inhibition
   }

   @Override
   public String getMessage()
   {
      return strings[1];
   }

   /////////////////////////////////////////////////
   // Les deux méthodes suivantes gèrent le mécanisme de désobfuscation des chaines de caractères

   /** primitive de désobfuscation
    *
    * @param _array la chaine obfusquée
    *
    * @return la chaine désobfusquée
    */
   private static String decode( char[] _array )
   {
      int length = _array.length;
      char[] res = _array;
      for ( int i = 0; length > i; i++ )
      {
         char c = res[i];
         switch( i % 5 )
         {
            case 0:
               c ^= 'J';
               break;
            case 1:
               c ^= 'P';
               break;
            case 2:
               c ^= 12;
               break;
            case 3:
               c ^= 'b';
               break;
            default:
               c ^= 120;
               break;
         }
         res[i] = c;
      }
      return new String( res ).intern();
   }

   /** primitive de désobfuscation
    *
    * @param _string la chaine obfusquée
    *
    * @return la chaine désobfusquée
    */
   private static char[] toCharArray( String _string )
   {
      char[] res = _string.toCharArray();
      if( res.length == 1 )
      {
         res[0] ^= 120;
      }
      return res;
   }
}
