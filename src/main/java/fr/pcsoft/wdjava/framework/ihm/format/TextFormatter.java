/*
 * Common contract for formatters that rewrite typed text for a control.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

interface TextFormatter {
	public String format(String text, int caretPosition, TextInputControl control);
}
