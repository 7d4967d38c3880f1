/*
 * Error whose message and stack-trace output are replaced by two fixed strings computed once when
 * the class loads. The no-argument and PrintWriter trace methods print nothing, the PrintStream
 * variant prints the second string, and getMessage returns the first.
 */
package fr.pcsoft.wdjava.framework.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

public class MessageError extends Error
{
   private static final String[] strings = {
           decode(toCharArray("")),
           decode(toCharArray(""))
         };
         /////////////////////////////////////////////////
         // Les deux méthodes suivantes gèrent le mécanisme de désobfuscation des chaines de caractères
         private static String decode(char[] _array) {
                 int length = _array.length;
                 // The input array is modified in place rather than copied.
                 char[] res = _array;
                 for(int i=0;length>i;i++) {
                         char c = res[i];
                         // Each character is XORed with a key chosen by its index modulo five; for
                         // example index 7 gives 7 % 5 = 2, so key 1.
                         switch(i%5) {
                                 case 0:
                                         c ^= 16;
                                         break;
                                 case 1:
                                         c ^= 107;
                                         break;
                                 case 2:
                                         c ^= 1;
                                         break;
                                 case 3:
                                         c ^= 58;
                                         break;
                                 default:
                                         c ^= 109;
                                         break;
                         }
                         res[i] = c;
                 }
                 // Interning returns the JVM's canonical String instance for the result.
                 return new String(res).intern();
         }
         private static char[] toCharArray(String _string) {
                 char[] res = _string.toCharArray();
                 // A single-character input is XORed with 109 here and then again with 16 at index
                 // 0 of decode.
                 if(res.length==1) {
                         res[0] ^= 109;
                 }
                 return res;
         }


   @Override
   public void printStackTrace()
   {
      // inhibition
   }

   @Override
   public void printStackTrace( PrintStream s )
   {
      s.println(strings[1]);
   }

   @Override
   public void printStackTrace( PrintWriter s )
   {
      // inhibition
   }

   @Override
   public String getMessage()
   {
      return strings[0];
   }
}
