/*
 * Reformats text by keeping only its digits and joining them in dot-separated pairs, with a single
 * leading digit standing alone when the digit count is odd.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

class DigitGroupingFormatter implements TextFormatter {

	
	final InputMask inputMask;
	
	DigitGroupingFormatter(InputMask mask){
		inputMask=mask;
	}

	@Override
	public String format(String s, int i, TextInputControl control) {
		
		if( s.equals("")){
			return s;
		}
		StringBuffer sb=new StringBuffer();
		int length=s.length();
		StringBuffer digits=new StringBuffer();
		char c;
		for (int j = 0; j < length; j++) {
			c = s.charAt(j);
			if (Character.isDigit(c)) {
				digits.append(c);
			}
		}
		length = digits.length();
		int start = 0;
		// an odd digit count leaves the first digit on its own
		if (length % 2 != 0) {
			sb.append(digits.charAt(0));
			if(length>1){
				sb.append('.');
			}
			start++;
		}

		// Each pass copies two digits and adds a dot unless they end the text; 12345 gives
		// 1.23.45, and text without digits gives an empty string.
		for (int j = start; j < length; j+=2) {
			sb.append(digits.charAt(j));
			sb.append(digits.charAt(j+1));
			if(j+2<length){
				sb.append('.');
			}
		}
		s = sb.toString();
		return s ;
	}
	
}
