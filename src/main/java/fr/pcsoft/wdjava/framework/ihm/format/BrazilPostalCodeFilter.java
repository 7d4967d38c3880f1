/*
 * A text formatter that runs the input through StringUtils.substitute with two constant strings.
 * Both strings are built once in a static block: prepare XORs a lone character with a fixed value,
 * and decode XORs every character with a key chosen by its position modulo 5, then interns the
 * result.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

class BrazilPostalCodeFilter implements TextFormatter {

	/**
	 * Filled by the static block, before any instance can call format.
	 */
	private static final String[] strings= new String[2];
	
	final InputMask inputMask;
	
	 private  static String decode(final char[]chars) {
	        
	        int i ;
	        int rc;
	        // The key repeats every 5 characters; each character is replaced in place in the given
	        // array.
	        for(i=0,rc=chars.length;rc>i;i++) { 
	            char  ch = chars[i];
	            int k ;
	            switch(i %5) {
	               // The default branch covers i % 5 == 4; case 3 is the last branch, so it needs
	               // no break.
	               default:
	                     k=50;
	                     break;
	                case 0:
	                     k=54;
	                     break;
	                case 1:
	                     k=101;
	                     break;
	                case 2:
	                     k=73;
	                     break;
	                case 3:
	                     k=84;
	           }
	            chars[i]=(char)(ch^k) ; 
	        }  

	        // Interned, so equal results share one String instance.
	        return  new String(chars).intern();
	    }
	 
	  static {
	        // Static initializers run in textual order, so the array declared above already exists
	        // here.
	        strings[0] = decode(prepare(""));
	        strings[1] = decode(prepare(""));
	    } 
	  
	  private static char[] prepare(final String s) {
	        char[] chars = s.toCharArray();
	        if (chars.length == 1 )  {
	           // Only an input of exactly one character gets this extra XOR.
	           chars[0] ^= '2';
	        }
	        return  chars;
	    }
	  
	
	BrazilPostalCodeFilter(final InputMask inputMask){
		this.inputMask=inputMask;
	}
	
	@Override
	public String format(String s, int i, TextInputControl control) {		
		// strings[1] and strings[0] are passed in this order; the whole typed text goes through
		// the substitution, and the position and control are not used.
		return StringUtils.substitute(s,strings[1], strings[0]);		
	}
}
