/*
 * Formats bank account input: text is upper-cased, and when one digit or space is typed, a space
 * is appended after each fourth character. The caret position to apply is written to the static
 * InputMask.selection array, which is shared by all masks.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

class BankAccountFormatter implements TextFormatter {

	
	final InputMask inputMask;
	
	BankAccountFormatter(InputMask inputMask) {
		this.inputMask = inputMask;
	}
	
	@Override
	public String format(String s, int i, TextInputControl control) {
		final String newText =  s.toUpperCase();
		// Only a single typed character can trigger the space, not pasted text.
		if(newText.length()==1){
			char c = newText.charAt(0);
			if(Character.isDigit(c) || c==' '){
				String initText = control.getTexteAffiche();
				String purge=StringUtils.replace(initText, " ", "");
				// a space is inserted after every group of four characters
				if(purge.length()%4==3 && purge.length()<42){
					InputMask.selection[0] = initText.length() + 2;
					InputMask.selection[1] = initText.length() + 2;
					return newText+" ";
				}
			}
		}
		return newText;
	}
}
