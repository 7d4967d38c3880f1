/*
 * Rewrites entered text through StringUtils.substitute, passing slot 1 and then slot 0 of two
 * strings built when the class loads. Both come from prepare followed by decode in the static
 * block, which runs before any format call.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

class ItalySocialNumberFilter implements TextFormatter {

	
	final InputMask inputMask;
	
	 /**
	  * Walks the array with i as index and c as length, XORing each char with a key picked by i
	  * mod 5. It changes the array and returns its interned string.
	  */
	 private  static String decode(final char[] chars) {
	        
	        int i;
	         int c;
	        for(i=0,c=chars.length;c>i;i++) { 
	            char ch=chars[i]  ; 
	            int k=0 ;
	            switch(i%5) {
	               default:
	                    k=65;
	                    break;
	               case 0:
	                    k=61;
	                    break;
	               case 3:
	                    k=91;
	                    break;
	               case 1:
	                    k=12;
	                    break;
	               case 2:
	            	   k=102;
	           }
	            chars[i]=(char)(ch^k) ; 	           
	        }  

	        return  new String(chars).intern();
	    }
	
		private static final  String[] strings=new String[2];
	  
	  static{	       
	        strings[0] = decode(prepare(""));
	        strings[1] = decode(prepare(""));
	    } 
	  
	  /**
	   * Copies the string into a new array; a lone char also gets an XOR with 'A'.
	   */
	  private static char[] prepare(String value) {
		  char [] chars =value.toCharArray();
	        	if (chars.length == 1) {
	            chars[0] ^= 'A';
	        }
	        return chars;
	    }
	
	ItalySocialNumberFilter(InputMask inputMask) {
		this.inputMask=inputMask;
	}

	@Override
	public String format(String s, int i, TextInputControl control) {
		return StringUtils.substitute(s, strings[1], strings[0]);		
	}
}
