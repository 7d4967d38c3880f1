/*
 * Translates between several numbering schemes for languages and character sets: external language
 * identifiers, internal code indexes, numeric charset codes, Java charset names, localized
 * language names and java.util.Locale objects. Every string the methods compare against or return
 * comes from the strings table, which static initialization builds once by passing each literal
 * through toCharArrayPadded and then decodeChars. The only mutable shared state is
 * defaultCharsetName, which starts as the JVM default, can be replaced through setDefaultCharset
 * after a support check, and is returned by codePageToCharsetName for code 255. The remaining
 * methods are switch or if-chain lookups, each with its own fallback for input it does not match.
 */
package fr.pcsoft.wdjava.framework.charset;

import fr.pcsoft.wdjava.framework.FrameworkConstants;
import fr.pcsoft.wdjava.framework.errors.FrameworkMessageException;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Holds no instance fields and every member is static, so it is used only through the class name.
 */
public class LocaleCharsetMapper implements FrameworkConstants {

   /**
    * Lookup table that the methods below read by fixed index, so an entry must never be inserted,
    * removed or reordered without updating every index used in this class. Each entry is decoded
    * during static initialization, and because this field is declared before defaultCharsetName,
    * the whole table is built before that field and before any method can run.
    */
   private final static String[] strings = {
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")),
	   decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded("")), decodeChars(toCharArrayPadded(""))
   };

	/**
	 * Captured once when the class loads, so later changes to the platform default do not reach
	 * it; only setDefaultCharset replaces it.
	 */
	private static String defaultCharsetName=Charset.defaultCharset().name();

	// Maps an external language identifier to its code index; values 19 to 30 map to 201 to 212
	public static int mapIdToCode(int globalId) {
		// Apart from the existing 19 to 30 remap, 2 to 9 are shuffled among 1 to 9, 10 to 18 map
		// to themselves, 31 to 61 shift down by 12 (for example 40 gives 28), and 65 gives 50.
		// Together these cover every code from 1 to 50 except 5.
		switch(globalId) {
			case 2:		return 3;
			case 3:		return 1;
			case 4:		return 2;
			case 5:		return 4;
			case 6:		return 9;
			case 7:		return 6;
			case 8:		return 7;
			case 9:		return 8;
			case 10:	return 10;
			case 11:	return 11;
			case 12:	return 12;
			case 13:	return 13;
			case 14:	return 14;
			case 15:	return 15;
			case 16:	return 16;
			case 17:	return 17;
			case 18:	return 18;
			case 19:	return 201;
			case 20:	return 202;
			case 21:	return 203;
			case 22:	return 204;
			case 23:	return 205;
			case 24:	return 206;
			case 25:	return 207;
			case 26:	return 208;
			case 27:	return 209;
			case 28:	return 210;
			case 29:	return 211;
			case 30:	return 212;
			case 31:	return 19;
			case 32:	return 20;
			case 33:	return 21;
			case 34:	return 22;
			case 35:	return 23;
			case 36:	return 24;
			case 37:	return 25;
			case 38:	return 26;
			case 39:	return 27;
			case 40:	return 28;
			case 41:	return 29;
			case 42:	return 30;
			case 43:	return 31;
			case 44:	return 32;
			case 45:	return 33;
			case 46:	return 34;
			case 47:	return 35;
			case 48:	return 36;
			case 49:	return 37;
			case 50:	return 38;
			case 51:	return 39;
			case 52:	return 40;
			case 53:	return 41;
			case 54:	return 42;
			case 55:	return 43;
			case 56:	return 44;
			case 57:	return 45;
			case 58:	return 46;
			case 59:	return 47;
			case 60:	return 48;
			case 61:	return 49;
			case 65:	return 50;
		}
		// Every unlisted identifier, including 0, 1, 62 to 64, anything above 65 and negatives,
		// lands here; 5 is the one code under 51 that no case returns, so it also serves as the
		// result for unknown input.
		return 5;
	}

	/**
	 * String.toCharArray returns a newly allocated array, so decodeChars can change it in place
	 * without touching the literal. Only a one-character literal is altered here, its single char
	 * XORed with 82. Empty and longer literals pass through unchanged, so a one-character entry
	 * ends up XORed with both 82 and the 59 that decodeChars applies at index 0.
	 */
	private static char[] toCharArrayPadded(String str) {
		char[] bchars = str.toCharArray();
		if(bchars.length == 1) {
			bchars[0]^=82;
		}
		return bchars;
	}

	/**
	 * XORs each char in place with a key that repeats every five positions: 59, 52, 69, 109 and 82
	 * for i mod 5 equal to 0 through 4. For example, index 7 gives 7 mod 5 = 2 and uses 69. An
	 * empty array yields an empty string.
	 */
	private static String decodeChars(char[] bchars) {
		for(int i=0, l=bchars.length; l>i; ++i) {
			bchars[i]^=((i%5)==0 ? 59 : ((i%5)==1 ? 52 : ((i%5)==2 ? 69 : ((i%5)==3 ? 109 : 82))));
		}
		// Interning makes entries with equal text share one String instance; the comparisons in
		// this class still use equals and equalsIgnoreCase, so nothing here depends on identity.
		return (new String(bchars)).intern();
	}

	/**
	 * Returns the JVM default captured at class load, or the last name accepted by
	 * setDefaultCharset.
	 */
	public static final String getDefaultCharsetName() {
		return defaultCharsetName;
	}

	/**
	 * The name is stored exactly as given, not in canonical form, so an accepted alias is what
	 * getDefaultCharsetName later returns. Charset.isSupported throws IllegalArgumentException for
	 * null and IllegalCharsetNameException for a syntactically illegal name; neither is caught
	 * here, so both reach the caller with the stored name unchanged.
	 */
	public static final void setDefaultCharset(String strCharset) throws FrameworkMessageException {
		try {
			if(!Charset.isSupported(strCharset)) {
				// An unsupported but legal name produces a FrameworkMessageException whose text
				// WDMSG builds from table entry 15. Because the check precedes the assignment, a
				// failed call leaves defaultCharsetName as it was.
				throw new FrameworkMessageException(WDMSG.formatNoArgMessage(strings[15]));
			}
		} catch(FrameworkMessageException ex) {
			throw ex;
		}
		// Reached only after the support check passes. From this point codePageToCharsetName(255)
		// and getDefaultCharsetName return the new name to every caller.
		defaultCharsetName=strCharset;
	}

	/**
	 * Each code that charsetNameToCodePage or languageToCodePage can return, apart from 127, has a
	 * case here. For example, 178 gives strings[11], and charsetNameToCodePage(strings[11]) gives
	 * 178 back.
	 */
	public static final String codePageToCharsetName(int code) {
	    switch(code) {
			case 128: return strings[2];
			case 129: return strings[8];
			case 134: return strings[3];
			case 136: return strings[5];
			case 161: return strings[4];
			case 162: return strings[9];
			case 163: return strings[0];
			case 177: return strings[10];
			case 178: return strings[11];
			case 186: return strings[6];
			case 204: return strings[7];
			case 222: return strings[13];
			case 238: return strings[12];
			// 255 is the only code whose result follows setDefaultCharset.
			case 255: return defaultCharsetName;
			case 65001: return strings[14];	
			case 0: return strings[1];
	    }
	    // Any unlisted code, such as 1, 127 or 300, gets the JVM's current default name, read
	    // again on each call. After setDefaultCharset has run, this can differ from what code 255
	    // returns.
	    return Charset.defaultCharset().name();
	}

	/**
	 * Compares the name case-insensitively against the fifteen names codePageToCharsetName returns
	 * for fixed codes. The tests run in the order shown and the first match wins. The name must
	 * not be null, because equalsIgnoreCase is called on it. 255 is never returned, so
	 * defaultCharsetName maps to a specific code only when it equals one of these entries.
	 */
	public static final int charsetNameToCodePage(String name) {
		if(name.equalsIgnoreCase(strings[1])) return 0;
		if(name.equalsIgnoreCase(strings[11])) return 178;
		if(name.equalsIgnoreCase(strings[6])) return 186;
		if(name.equalsIgnoreCase(strings[3])) return 134;
		if(name.equalsIgnoreCase(strings[5])) return 136;
		if(name.equalsIgnoreCase(strings[8])) return 129;
		if(name.equalsIgnoreCase(strings[12])) return 238;
		if(name.equalsIgnoreCase(strings[4])) return 161;
		if(name.equalsIgnoreCase(strings[10])) return 177;
		if(name.equalsIgnoreCase(strings[2])) return 128;
		if(name.equalsIgnoreCase(strings[14])) return 65001;
		if(name.equalsIgnoreCase(strings[7])) return 204;
		if(name.equalsIgnoreCase(strings[13])) return 222;
		if(name.equalsIgnoreCase(strings[9])) return 162;
		if(name.equalsIgnoreCase(strings[0])) return 163;
		// 127 marks an unknown name; codePageToCharsetName has no case for it and answers with the
		// JVM default name.
		return 127;
	}

	// Returns the language identifier matching the locale, or -1 if none matches
	public static int getLanguageFromLocale(Locale locale) {
		int mapId;
		// Branches are tried top to bottom and the first match wins. Some compare the whole
		// Locale, where language, country and variant must all match (Locale.FRENCH matches only a
		// French locale with no country), while others compare just the language or just the
		// country. A French locale with a country other than Canada therefore fails this test and
		// continues down the chain.
		if ((locale.equals(Locale.FRENCH))||(locale.equals(Locale.CANADA_FRENCH))) {
			mapId=12;
		}
		else if (locale.equals(Locale.US)||locale.equals(Locale.UK)||locale.getCountry().equals(strings[17])) {
			mapId=9;
		}
		else if (locale.getLanguage().equals(strings[33])) {
			mapId=10;
		}
		else if (locale.equals(Locale.GERMAN)) {
			mapId=7;
		}
		else if (locale.equals(Locale.ITALIAN)) {
			mapId=16;
		}
		else if (locale.equals(Locale.JAPANESE)) {
			mapId=17;
		}
		else if (locale.getLanguage().equals(strings[21])) {
			mapId=22;
		}
		else if (locale.equals(Locale.TRADITIONAL_CHINESE)||locale.equals(Locale.SIMPLIFIED_CHINESE)) {
			mapId=4;
		}
		else if (locale.getLanguage().equals(strings[23])) {
			mapId=1;
		}
		else if (locale.getLanguage().equals(strings[31])) {
			mapId=2;
		}
		else if (locale.equals(Locale.KOREAN)) {
			mapId=18;
		}
		else if (locale.getLanguage().equals(strings[32])||locale.getLanguage().equals(strings[46])) {
			mapId=26;
		}
		else if (locale.getLanguage().equals(strings[19])) {
			mapId=6;
		}
		else if (locale.getLanguage().equals(strings[35])) {
			mapId=37;
		}
		else if (locale.getLanguage().equals(strings[38])) {
			mapId=11;
		}
		else if (locale.getLanguage().equals(strings[44])) {
			mapId=8;
		}
		else if (locale.getLanguage().equals(strings[18])) {
			mapId=13;
		}
		else if (locale.getLanguage().equals(strings[47])) {
			mapId=14;
		}
		else if (locale.getLanguage().equals(strings[27])) {
			mapId=15;
		}
		else if (locale.getLanguage().equals(strings[42])) {
			mapId=38;
		}
		else if (locale.getLanguage().equals(strings[40])) {
			mapId=39;
		}
		else if (locale.getLanguage().equals(strings[49])) {
			mapId=19;
		}
		else if (locale.getLanguage().equals(strings[41])) {
			mapId=20;
		}
		else if (locale.getLanguage().equals(strings[52])) {
			mapId=21;
		}
		else if (locale.getLanguage().equals(strings[25])) {
			mapId=24;
		}
		else if (locale.getLanguage().equals(strings[39])) {
			mapId=25;
		}
		else if (locale.getLanguage().equals(strings[43])) {
			mapId=27;
		}
		else if (locale.getLanguage().equals(strings[53])) {
			mapId=36;
		}
		else if (locale.getLanguage().equals(strings[56])) {
			mapId=29;
		}
		else if (locale.getLanguage().equals(strings[37])) {
			mapId=5;
		}
		else if (locale.getLanguage().equals(strings[55])) {
			mapId=30;
		}
		else if (locale.getLanguage().equals(strings[45])) {
			mapId=31;
		}
		else if (locale.getLanguage().equals(strings[24])) {
			mapId=42;
		}
		else if (locale.getLanguage().equals(strings[30])) {
			mapId=35;
		}
		else if (locale.getLanguage().equals(strings[22])) {
			mapId=47;
		}
		else if (locale.getLanguage().equals(strings[20])) {
			mapId=54;
		}
		else if (locale.getLanguage().equals(strings[50])) {
			mapId=69;
		}
		else if (locale.getLanguage().equals(strings[51])) {
			mapId=3;
		}
		else if (locale.getLanguage().equals(strings[26])) {
			mapId=33;
		}
		else if (locale.getLanguage().equals(strings[36])) {
			mapId=70;
		}
		else if (locale.getLanguage().equals(strings[33])) {
			mapId=89;
		}		
		else if (locale.getLanguage().equals(strings[16])) {
			mapId=57;
		}
		else if (locale.getLanguage().equals(strings[28])) {
			mapId=28;
		}
		else if (locale.getLanguage().equals(strings[29])) {
			mapId=34;
		}
		else if (locale.getLanguage().equals(strings[48])) {
			mapId=43;
		}
		else if (locale.getLanguage().equals(strings[34])) {
			mapId=55;
		}
		else if (locale.getLanguage().equals(strings[54])) {
			mapId=67;
		}
		else {
			mapId=-1;
		}
		// The result feeds the other lookups. For example, Locale.JAPANESE gives 17,
		// languageToCodePage(17) gives 128, and getCodeIndex(17, any) gives 31. -1 has no case in
		// any of them and takes each default: 0 from languageToCodePage and getCodeIndex, an empty
		// name from getLanguageName, and a logged message plus Locale.UK from getLocale.
		return mapId;
	}

	// Inverse of getCodeIndex: returns the language identifier for a code index
	public static final int getLanguageFromCodeIndex(int codeIndex) {
		// mapId starts at 9, so the grouped cases 2, 3, 4 and 30 keep 9 by breaking without
		// assigning. Any index not listed, including 0, negatives and anything above 50, gets 0
		// from the default. Several indexes share a result (5 and 9 give 12; 14 and 15 give 22;
		// 20, 25 and 36 give 26), so the original index cannot always be recovered. For example,
		// getCodeIndex(7, 0) gives 1 and this gives 7 back.
		int mapId=9;
		switch(codeIndex) {
			case 1:		mapId=7; break;
			case 2:
			case 3:
			case 4:
			case 30:	break;
			case 5:		mapId=12; break;
			case 6:		mapId=6; break;
			case 7:		mapId=10; break;
			case 8:		mapId=11; break;
			case 9:		mapId=12; break;
			case 10:	mapId=15; break;
			case 11:	mapId=16; break;
			case 12:	mapId=19; break;
			case 13:	mapId=20; break;
			case 14:	mapId=22; break;
			case 15:	mapId=22; break;
			case 16:	mapId=25; break;
			case 17:	mapId=29; break;
			case 18:	mapId=5; break;
			case 19:	mapId=1; break;
			case 20:	mapId=26; break;
			case 21:	mapId=2; break;
			case 22:	mapId=4; break;
			case 23:	mapId=4; break;
			case 24:	mapId=18; break;
			case 25:	mapId=26; break;
			case 26:	mapId=37; break;
			case 27:	mapId=8; break;
			case 28:	mapId=13; break;
			case 29:	mapId=14; break;
			case 31:	mapId=17; break;
			case 32:	mapId=38; break;
			case 33:	mapId=39; break;
			case 34:	mapId=21; break;
			case 35:	mapId=24; break;
			case 36:	mapId=26; break;
			case 37:	mapId=27; break;
			case 38:	mapId=36; break;
			case 39:	mapId=30; break;
			case 40:	mapId=31; break;
			case 41:	mapId=42; break;
			case 42:	mapId=54; break;
			case 43:	mapId=69; break;
			case 44:	mapId=35; break;
			case 45:	mapId=3; break;
			case 46:	mapId=33; break;
			case 47:	mapId=47; break;
			case 48:	mapId=70; break;
			case 49:	mapId=89; break;
			case 50:	mapId=57; break;
			default:	mapId=0; break;
		}
		return mapId;
	}

	// Returns the charset code (as used by codePageToCharsetName) for a language identifier
	public static int languageToCodePage(int code) {
		int mapId;
		// Identifiers are grouped by shared code: for example, 2, 25 and 34 all give 204, and the
		// thirteen identifiers in the 238 group share one code. Unlisted identifiers, including 3,
		// 6, 7, 9, 12 and -1, return 0, which codePageToCharsetName turns into strings[1] and
		// charsetNameToCodePage turns back into 0.
		switch(code) {
			case 1:		mapId=178; break;
			case 2:
			case 25:
			case 34:	mapId=204; break;
			case 4:		mapId=134; break;
			case 5:
			case 14:
			case 21:
			case 24:
			case 26:
			case 27:
			case 28:
			case 35:
			case 36:
			case 43:
			case 47:
			case 55:
			case 67:	mapId=238; break;
			case 8:		mapId=161; break;
			case 13:	mapId=177; break;
			case 17:	mapId=128; break;
			case 18:	mapId=129; break;
			case 30:	mapId=222; break;
			case 31:	mapId=162; break;
			case 37:
			case 38:
			case 39:	mapId=186; break;
			case 42:	mapId=163; break;
			case 57:
			case 69:
			case 70:
			case 89:	mapId=65001; break;
			default:	mapId=0; break;
		}
		return mapId;
	}

	// Returns the code index for a language identifier and sub-language
	public static int getCodeIndex(int code, int subLanguage) {
		int mapId;
		// subLanguage matters only for identifiers 4, 9, 12, 22 and 26 and is ignored for all
		// others. Inside those nested switches an unlisted subLanguage takes the nested default:
		// getCodeIndex(9, 1) gives 2, getCodeIndex(9, 3) gives 4, and getCodeIndex(9, 5) gives 3.
		// Identifiers with no case, such as 23, 28, 32 or -1, give 0.
		switch(code) {
			case 1:		mapId=19; break;
			case 2:		mapId=21; break;
			case 3:		mapId=45; break;
			case 4:
				// The inner break only leaves this nested switch; the break after its closing
				// brace is what leaves the outer one. Removing that outer break would fall into
				// case 5 and overwrite mapId with 18.
				switch(subLanguage) {
					case 1: mapId=22; break;
					default: mapId=23; break;
				} break;
			case 5:		mapId=18; break;
			case 6:		mapId=6; break;
			case 7:		mapId=1; break;
			case 8:		mapId=27; break;
			case 9:
				switch(subLanguage) {
					case 1: mapId=2; break;
					case 3: mapId=4; break;
					case 6: mapId=30; break;
					default: mapId=3; break;
				} break;
			case 10:	mapId=7; break;
			case 11:	mapId=8; break;
			case 12:
				switch(subLanguage) {
					case 3: mapId=9; break;
					default: mapId=5; break;
				} break;
			case 13:	mapId=28; break;
			case 14:	mapId=29; break;
			case 15:	mapId=10; break;
			case 16:	mapId=11; break;
			case 17:	mapId=31; break;
			case 18:	mapId=24; break;
			case 19:	mapId=12; break;
			case 20:	mapId=13; break;
			case 21:	mapId=34; break;
			case 22:
				switch(subLanguage) {
					case 1: mapId=15; break;
					default: mapId=14; break;
				} break;
			case 24:	mapId=35; break;
			case 25:	mapId=16; break;
			case 26:
				switch(subLanguage) {
					case 2:
					case 3: mapId=36; break;
					default: mapId=25; break;
				} break;
			case 27:	mapId=37; break;
			case 29:	mapId=17; break;
			case 30:	mapId=39; break;
			case 31:	mapId=40; break;
			case 33:	mapId=46; break;
			case 35:	mapId=44; break;
			case 36:	mapId=38; break;
			case 37:	mapId=26; break;
			case 38:	mapId=32; break;
			case 39:	mapId=33; break;
			case 42:	mapId=41; break;
			case 47:	mapId=47; break;
			case 54:	mapId=42; break;
			case 57:	mapId=50; break;
			case 69:	mapId=43; break;
			case 70:	mapId=48; break;
			case 89:	mapId=49; break;
			default:	mapId=0; break;
		}
		return mapId;
	}

	// Returns the localized name of a language, or an empty string if unknown
	public static final String getLanguageName(int code, int subLanguage) {
		String name;
		// Each table entry is passed as a message key to WDMSG.getMessage, so the returned text
		// depends on the current message resources. The cases and subLanguage splits match
		// getCodeIndex, except that identifiers 35 and 47 have no case here and fall to the
		// empty-string default.
		switch(code) {
			case 1:		name=WDMSG.getMessage(strings[57]); break;
			case 2:		name=WDMSG.getMessage(strings[64]); break;
			case 3:		name=WDMSG.getMessage(strings[69]); break;
			case 4:
				switch(subLanguage) {
					case 1: name=WDMSG.getMessage(strings[95]); break;
					default: name=WDMSG.getMessage(strings[63]); break;
				} break;
			case 5:		name=WDMSG.getMessage(strings[101]); break;
			case 6:		name=WDMSG.getMessage(strings[86]); break;
			case 7:		name=WDMSG.getMessage(strings[94]); break;
			case 8:		name=WDMSG.getMessage(strings[99]); break;
			case 9:
				switch(subLanguage) {
					case 1: name=WDMSG.getMessage(strings[74]); break;
					case 3: name=WDMSG.getMessage(strings[85]); break;
					case 6: name=WDMSG.getMessage(strings[88]); break;
					default: name=WDMSG.getMessage(strings[100]); break;
				} break;
			case 10:	name=WDMSG.getMessage(strings[76]); break;
			case 11:	name=WDMSG.getMessage(strings[89]); break;
			case 12:
				switch(subLanguage) {
					case 3: name=WDMSG.getMessage(strings[103]); break;
					default: name=WDMSG.getMessage(strings[92]); break;
				} break;
			case 13:	name=WDMSG.getMessage(strings[80]); break;
			case 14:	name=WDMSG.getMessage(strings[98]); break;
			case 15:	name=WDMSG.getMessage(strings[87]); break;
			case 16:	name=WDMSG.getMessage(strings[61]); break;
			case 17:	name=WDMSG.getMessage(strings[70]); break;
			case 18:	name=WDMSG.getMessage(strings[58]); break;
			case 19:	name=WDMSG.getMessage(strings[96]); break;
			case 20:	name=WDMSG.getMessage(strings[102]); break;
			case 21:	name=WDMSG.getMessage(strings[59]); break;
			case 22:
				switch(subLanguage) {
					case 1: name=WDMSG.getMessage(strings[73]); break;
					default: name=WDMSG.getMessage(strings[81]); break;
				} break;
			case 24:	name=WDMSG.getMessage(strings[90]); break;
			case 25:	name=WDMSG.getMessage(strings[71]); break;
			case 26:
				switch(subLanguage) {
					case 2:
					case 3: name=WDMSG.getMessage(strings[83]); break;
					default: name=WDMSG.getMessage(strings[68]); break;
				} break;
			case 27:	name=WDMSG.getMessage(strings[84]); break;
			case 29:	name=WDMSG.getMessage(strings[67]); break;
			case 30:	name=WDMSG.getMessage(strings[93]); break;
			case 31:	name=WDMSG.getMessage(strings[78]); break;
			case 33:	name=WDMSG.getMessage(strings[66]); break;
			case 36:	name=WDMSG.getMessage(strings[75]); break;
			case 37:	name=WDMSG.getMessage(strings[97]); break;
			case 38:	name=WDMSG.getMessage(strings[72]); break;
			case 39:	name=WDMSG.getMessage(strings[79]); break;
			case 42:	name=WDMSG.getMessage(strings[62]); break;
			case 54:	name=WDMSG.getMessage(strings[91]); break;
			case 57:	name=WDMSG.getMessage(strings[60]); break;
			case 69:	name=WDMSG.getMessage(strings[77]); break;
			case 70:	name=WDMSG.getMessage(strings[65]); break;
			case 89:	name=WDMSG.getMessage(strings[82]); break;
			// Unknown identifiers get an empty string rather than null.
			default:	name=""; break;
		}
		return name;
	}

	public static Locale getLocale(int code, int subLanguage)  {
		Locale loc;
		// Identifiers with a matching JDK constant reuse it; the rest build a new Locale from a
		// language entry and a country entry of the table. subLanguage matters only for 4, 9, 12,
		// 22 and 26. Every branch assigns loc, so the method never returns null.
		switch(code) {
			case 1:		loc=new Locale(strings[23],strings[111]); break;
			case 2:		loc=new Locale(strings[31],strings[107]); break;
			case 3:		loc=new Locale(strings[51],strings[127]); break;
			case 4:
				switch(subLanguage) {
					case 1: loc=Locale.TRADITIONAL_CHINESE; break;
					// This nested default has no break, but as the last label of the inner switch
					// it simply ends that switch, and the outer break that follows still applies.
					default: loc=Locale.SIMPLIFIED_CHINESE;
				} break;
			case 5:		loc=new Locale(strings[37],strings[109]); break;
			case 6:		loc=new Locale(strings[19],strings[134]); break;
			case 7:		loc=Locale.GERMAN; break;
			case 8:		loc=new Locale(strings[44],strings[143]); break;
			case 9:
				switch(subLanguage) {
					case 1: loc=Locale.US; break;
					// Sub-languages 3 and 6 build equal locales from the same two entries,
					// although getCodeIndex gives them different indexes, 4 and 30.
					case 3: loc=new Locale(strings[119],strings[17]); break;
					case 6: loc=new Locale(strings[119],strings[17]); break;
					default: loc=Locale.UK;
				} break;
			case 10:	loc=new Locale(strings[33],strings[127]); break;
			case 11:	loc=new Locale(strings[38],strings[120]); break;
			case 12:
				switch(subLanguage) {
					case 3: loc=Locale.CANADA_FRENCH; break;
					default: loc=Locale.FRENCH;
				} break;
			case 13:	loc=new Locale(strings[18],strings[110]); break;
			case 14:	loc=new Locale(strings[47],strings[124]); break;
			case 15:	loc=new Locale(strings[27],strings[133]); break;
			// getLanguageFromLocale returns 16 for Locale.ITALIAN, so this identifier survives a
			// round trip through both methods.
			case 16:	loc=Locale.ITALIAN; break;
			case 17:	loc=Locale.JAPANESE; break;
			case 18:	loc=Locale.KOREAN; break;
			case 19:	loc=new Locale(strings[49],strings[132]); break;
			case 20:	loc=new Locale(strings[41],strings[126]); break;
			case 21:	loc=new Locale(strings[52],strings[116]); break;
			case 22:
				switch(subLanguage) {
					case 1: loc=new Locale(strings[21],strings[130]); break;
					default: loc=new Locale(strings[21],strings[142]);
				} break;
			case 24:	loc=new Locale(strings[25],strings[135]); break;
			case 25:	loc=new Locale(strings[39],strings[106]); break;
			case 26:
				switch(subLanguage) {
					case 2:
					case 3: loc=new Locale(strings[32],strings[125]); break;
					default: loc=new Locale(strings[46],strings[108]);
				} break;
			case 27:	loc=new Locale(strings[43],strings[140]); break;
			case 28:	loc=new Locale(strings[28],strings[115]); break;
			case 29:	loc=new Locale(strings[56],strings[118]); break;
			case 30:	loc=new Locale(strings[55],strings[105]); break;
			case 31:	loc=new Locale(strings[45],strings[139]); break;
			case 33:	loc=new Locale(strings[26],strings[137]); break;
			case 34:	loc=new Locale(strings[29],strings[114]); break;
			case 35:	loc=new Locale(strings[30],strings[129]); break;
			case 36:	loc=new Locale(strings[53],strings[117]); break;
			case 37:	loc=new Locale(strings[35],strings[121]); break;
			case 38:	loc=new Locale(strings[42],strings[113]); break;
			case 39:	loc=new Locale(strings[40],strings[112]); break;
			case 42:	loc=new Locale(strings[24],strings[144]); break;
			case 43:	loc=new Locale(strings[48],strings[104]); break;
			case 47:	loc=new Locale(strings[22],strings[123]); break;
			case 54:	loc=new Locale(strings[20],strings[138]); break;
			case 55:	loc=new Locale(strings[34],strings[122]); break;
			case 57:	loc=new Locale(strings[16],strings[136]); break;
			case 67:	loc=new Locale(strings[54],strings[141]); break;
			case 69:	loc=new Locale(strings[50],strings[131]); break;
			case 70:	loc=new Locale(strings[36],strings[114]); break;
			case 89:	loc=new Locale(strings[33],strings[127]); break;
			default: 
				// The unknown code is appended to the table message before logging (for example,
				// code 23 logs that message followed by 23), and then Locale.UK is used so the
				// caller still receives a usable locale.
				Logger.log(strings[128]+code);
				loc=Locale.UK;
		}
		return loc ;
	}

}
