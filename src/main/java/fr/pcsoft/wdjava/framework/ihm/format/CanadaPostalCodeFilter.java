/*
 * Rewrites entered text through StringUtils.substitute, using two strings built once when the
 * class loads. Each string comes from prepare, which turns a literal into a char array, and then
 * from decode, which XORs that array in place and interns it. The static block fills both slots
 * before any instance exists, so format only reads them.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

class CanadaPostalCodeFilter implements TextFormatter {


	 private static final String[] strings=new String[2];
	
	final InputMask inputMask;
	
	  /**
	   * Changes the array it is given: each char is XORed with a key chosen by its index mod 5, so
	   * char 5 uses the same key as char 0.
	   */
	  private  static String decode(final char[] chars) {
		 
	        int rc = chars.length;
	        
	        for(int k=0;rc>k;k++) { 
	        	int i = chars[k];
	        	int j;
	            switch(k%5) {
	               default:
	                    j=122;
	                    break;
	               case 0:
	                    j=119;
	                    break;
	               case 3:
	                    j=58;
	                    break;
	               case 1:
	                    j=116;
	                    break;
	               case 2:
	                    j=115;
	           }
	            chars[k]=(char)(i^j) ; 
	        }  

	        return  new String(chars).intern();
	    }
	
	 static {
	        strings[0] = decode(prepare(""));
	        strings[1] = decode(prepare(""));
	    }
	
	CanadaPostalCodeFilter(InputMask inputMask) {
		this.inputMask=inputMask;
	
	}
	
	 /**
	  * Returns a fresh array from toCharArray; only a one-char input also gets XORed with 'z'.
	  */
	 private static char[] prepare(String value) {
	        char [] chars =value .toCharArray();
	        if (chars.length == 1 ) {
	             chars[0] ^= 'z';
	        }
	        return chars;
	    }

	/**
	 * Slot 0 is passed before slot 1; the caret position and the control are not used.
	 */
	@Override
	public String format(String s, int i, TextInputControl control) {
		return StringUtils.substitute(s,strings[0], strings[1]);
	}
}
