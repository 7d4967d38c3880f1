/*
 * Passes entered text to StringUtils.substitute with slot 1 and then slot 0 of a pair of strings
 * built once at load. The static block runs prepare and then decode for each slot, before any
 * format call.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

class UkPostalCodeFilter implements TextFormatter {

	
	final InputMask inputMask;
	private static final String[] strings=new String[2];
	
	 /**
	  * XORs each char in place with a key chosen by its index mod 5, then returns the interned
	  * string; the caller's array is changed.
	  */
	 private static String decode(final char[] chars ) {
	      
	        int rc ;
	        int i ;
	        for (i=0, rc=chars.length ; rc>i ; i++) { 
	            int ch = chars[i];
	            int k;
	            switch(i%5) {
	             default:
	            	 k=82;
	            	 break;
	             case 0:
	            	 k=110;
	            	 break;
	             case 3:
	            	 k=31;
	            	 break;
	             case 1:
	            	 k=6;
	            	 break;
	             case 2:
	            	 k=49;
	         }
	            chars[i] =(char)(ch^k) ; 
	        }  

	        return  new String(chars).intern();
	    }
	
	
	static {
        strings[0] = decode(prepare(""));
        strings[1] = decode(prepare(""));
    } 
	
	/**
	 * Copies to a new array; only a single char is also XORed with 'R'.
	 */
	private static  char[] prepare(final String s ) {
		char [] chars =s.toCharArray();
            	if (chars.length == 1 ) {
             chars[0] ^= 'R';
        }
        return chars;
    }
	
	UkPostalCodeFilter(InputMask inputMask) {
		this.inputMask=inputMask;
	}

	@Override
	public String format(String s, int i, TextInputControl control) {
		return StringUtils.substitute(s,strings[1], strings[0]);
		
	}
}
