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
		int m=s.length();
		StringBuffer sb2=new StringBuffer();
		char c;
		for (int j = 0; j < m; j++) {
			c = s.charAt(j);
			if (Character.isDigit(c)) {
				sb2.append(c);
			}
		}
		m = sb2.length();
		int l = 0;
		// an odd digit count leaves the first digit on its own
		if (m % 2 != 0) {
			sb.append(sb2.charAt(0));
			if(m>1){
				sb.append('.');
			}
			l++;
		}

		for (int j = l; j < m; j+=2) {
			sb.append(sb2.charAt(j));
			sb.append(sb2.charAt(j+1));
			if(j+2<m){
				sb.append('.');
			}
		}
		s = sb.toString();
		return s ;
	}
	
}
