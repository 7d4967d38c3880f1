/*
 * Feeds entered text to StringUtils.substitute with slot 0 and then slot 1 of two strings. The
 * static block derives both once, through prepare and then decode, so they are ready before the
 * first format call.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

class MacAddressFilter implements TextFormatter {

	
	final InputMask inputMask;
	/**
	 * Filled before any instance exists; format only reads it.
	 */
	private static final String[] strings=new String[2];
	
	   /**
	    * XORs every char in place with a key that repeats with the index mod 5, then returns the
	    * interned result.
	    */
	   private  static String decode(final char[] chars) {
	        
	        int i;
	        int rc;
	       for(i=0,rc=chars.length;rc>i;i++) { 
	        	int ch=chars[i];
	        	int l;
	            switch(i%5) {
	               default:
	                    l=97;
	                    break;
	               case 0:
	                    l=118;
	                    break;
	               case 3:
	                    l=57;
	                    break;
	               case 1:
	                    l=67;
	                    break;
	               case 2:
	                    l=52;
	           }
	            chars[i]=(char)(ch^l) ; 
	        }  

	        return  new String(chars).intern();
	    } 
	
	  static {
	        strings[0] = decode(prepare(""));
	        strings[1] = decode(prepare(""));  	       
	    } 
	
	  /**
	   * Makes a new char array; when it holds exactly one char, that char is also XORed with 'a'.
	   */
	  private static char[] prepare(String value) {
		  	char [] chars = value.toCharArray();
	        if (chars.length == 1 ) {
	             chars[0] ^= 'a';
	        }
	        return chars;
	    }
	
	MacAddressFilter(InputMask inputMask) {
		this.inputMask=inputMask;
	}

	@Override
	public String format(String s, int i, TextInputControl control) {
		return StringUtils.substitute(s,strings[0], strings[1]);		
	}
}
