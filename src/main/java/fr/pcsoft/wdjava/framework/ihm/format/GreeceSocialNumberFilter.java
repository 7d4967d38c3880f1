/*
 * Rewrites input through StringUtils.substitute with two strings that prepare and decode make
 * once, when the class loads. format passes slot 1 before slot 0, and it reads neither the caret
 * position nor the control.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

class GreeceSocialNumberFilter implements TextFormatter {

	final InputMask inputMask;
	/**
	 * Written only by the static block below, which runs before any instance can call format.
	 */
	private static final String[] strings=new String[2];
	   /**
	    * XORs each char in place with a key taken from its index mod 5, so the array passed in is
	    * changed; returns the interned string.
	    */
	   private  static String decode(final char[] chars) {
	        int i;

	        int rc = chars.length;
	        
	        for(int k=0;rc>k;k++) { 
	            i = chars[k];
	            int j;
	            switch(k%5) {
	               default:
	                    j=73;
	                    break;
	               case 0:
	                    j=61;
	                    break;
	               case 3:
	                    j=74;
	                    break;
	               case 1:
	                    j=9;
	                    break;
	               case 2:
	                    j=9;
	           }
	            chars[k]=(char)(i^j) ; 
	        }  

	        return  new String(chars).intern();
	    }
	
	 static {
	        strings[0] = decode(prepare(""));
	        strings[1] = decode(prepare(""));
	    }
	
	/**
	 * A single-char input is also XORed with 'I'; inputs of any other length are only copied.
	 */
	private static char[] prepare(String value) {
        char [] chars =value.toCharArray();
        if (chars.length == 1 ) {
             chars[0] ^= 'I';
        }
        return chars;
    }
	
	GreeceSocialNumberFilter(InputMask inputMask) {
		this.inputMask=inputMask;
	}

	@Override
	public String format(String initText, int newCaretPos,
			TextInputControl control) {
		return StringUtils.substitute(initText,strings[1], strings[0]);
				
	}
}
