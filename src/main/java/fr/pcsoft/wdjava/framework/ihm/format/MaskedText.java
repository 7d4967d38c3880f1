/*
 * Keeps a value laid out by a mask in which '#' takes a digit, 'U' takes a letter shown in
 * uppercase, and a quote makes the next mask character literal; setMask must run before
 * overwriteAt or fill.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import java.util.Arrays;

public class MaskedText {
	
	/**
	 * Must stay sorted, since lookups use Arrays.binarySearch.
	 */
	private final char[] maskTokens = {
		'#','U'
	};
	private final char escapeChar = '\'';
	
	private String mask = "";
	private String value = "";
	private int caretPos = 0;
	
	private char matchToken(char ch, char token) {
		// 0x0004 is the no-match sentinel that overwriteAt checks.
		char result = 0x0004;
		switch (token) {
			case '#':
				if (Character.isDigit(ch)) { result = ch; }
				break;
			case 'U':
				if (Character.isLetter(ch)) { result = Character.toUpperCase(ch); }
				break;
		}
		return result;
	}
	
	public void clear() {
		mask = null;
		value = null;
	}
	
	/**
	 * A rejected character returns early and leaves value and caretPos unchanged; once text runs
	 * out, slots are blanked with '_' until counter slots in total are written. Mask "##'-U" gives
	 * "__-_", and fill("12a") gives "12-A" with caret 3.
	 */
	public void overwriteAt(int pos, int counter, String text) {
		int cells = 0;
		int maskLen = mask.length();
		StringBuffer buffer = new StringBuffer(value);
		int c = 0;
		for (int i = 0; i < maskLen; i++) {
			char mc = mask.charAt(i);
			if (Arrays.binarySearch(maskTokens, mc) <= -1) {
				// an escaped character takes two mask positions but one value position
				if (mc == escapeChar) {
					cells++;
					i++;
				}
				continue;
			}
			if (i < pos) { continue; }
			if (c < text.length()) {
				char tc = matchToken(text.charAt(c), mc);
				if (tc != 0x0004) {
					buffer.setCharAt(i - cells, tc);
					c++;
				}
				else { return; }
			} else if (c < counter) {
				buffer.setCharAt(i - cells, '_');
				c++;
			} else { break; }
		}
		caretPos = Math.min(maskLen, pos + text.length());
		value = buffer.toString();
	}
	
	public void setMask(String mask) {
		this.mask = mask;
		int len = mask.length();
		StringBuffer buffer = new StringBuffer(mask.length());
		for (int i = 0; i < len; i++) {
			char mc = mask.charAt(i);
			if (Arrays.binarySearch(maskTokens, mc) <= -1) {
				if (mc == escapeChar) {
					if (++i < len) { buffer.append(mask.charAt(i)); }
				} else {
					buffer.append(mc);
				}
			} else { buffer.append('_'); }
		}
		value = buffer.toString();
	}
	
	public int getCaretPos() {
		return caretPos;
	}
	
	public void fill(String text) {
		overwriteAt(0, value.length(), text);
	}
	
	public String getValue() {
		return value;
	}

}
