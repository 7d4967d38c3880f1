/*
 * Converts text to lower case using the default locale, returning null unchanged.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

class LowerCaseFormatter implements TextFormatter {

	final InputMask inputMask;
	
	LowerCaseFormatter(InputMask inputMask){
		this.inputMask=inputMask;
	}

	@Override
	public String format(String s, int i, TextInputControl control) {
		return (s!=null)?s.toLowerCase():s;
	}
}
