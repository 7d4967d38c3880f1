/*
 * Looks up localized strings in six ResourceBundle families and can fill MessageFormat
 * placeholders. The locale is chosen once, at class load, from the BUILD project property. Each
 * bundle is loaded on first use by the methods that need it and kept in its own static field, so
 * later calls reuse it; formatBundle is shared by the numbered, no-argument and varargs format
 * methods. Bundle base names and the locale text come from literals passed through toCharArray and
 * then decode. Every lookup turns MissingResourceException, from an absent bundle or an absent
 * key, into an empty string, while other runtime exceptions reach the caller.
 */
package fr.pcsoft.wdjava.framework.ressource.message;

import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDPropManager;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class WDMSG
{
	/**
	 * Bundle caches. Each stays null until a lookup loads it and is never reset; if getBundle
	 * throws, the field stays null and the next call tries again.
	 */
	private static ResourceBundle alternateFormatBundle = null;
	private static ResourceBundle typeBundle = null;
	private static ResourceBundle alternateMessageBundle = null;
	private static ResourceBundle messageBundle = null;
	private static ResourceBundle formatBundle = null;
	private static ResourceBundle buildBundle = null;
	/**
	 * Index order is relied on by the getters: 0 type, 1 format, 2 alternate format, 3 build, 4
	 * message, 5 alternate message, so reordering entries silently swaps bundles.
	 */
	private static final String[] BUNDLE_NAMES = { 
													decode(toCharArray("")), 
													decode(toCharArray("")), 
													decode(toCharArray("")), 
													decode(toCharArray("")), 
													decode(toCharArray("")), 
													decode(toCharArray("")) 
													};
	/**
	 * Static initializers run in textual order, so this value exists only until the static block
	 * below replaces it.
	 */
	private static Locale locale = new Locale(decode(toCharArray("")));
	static
	{
		String sBuildId = WDPropManager.getValeurString(WDPropManager.PropType.BUILD,decode(toCharArray("")));
		// A missing property is logged and a fixed default is used instead, so locale is never
		// built from null.
		if (sBuildId==null)
		{
			Logger.log(decode(toCharArray("")));
			sBuildId = decode(toCharArray(""));
		}
		// Locale(String) treats the whole text as a language code.
		locale = new Locale(sBuildId);
	}
	//-----------------------------------------------------------------------------
	public static String getMessage(String clef)
	{
		// Raw text, not passed through MessageFormat, so quotes and braces come back exactly as
		// stored; a null clef makes getString throw NullPointerException, which is not caught.
		String result = "";
		try
		{
			if (null==messageBundle)
			{
				messageBundle = ResourceBundle.getBundle(BUNDLE_NAMES[4],locale);
			}

			result = messageBundle.getString(clef);
		}
		catch (MissingResourceException e)
		{
		}
		return result;
	}

	//-----------------------------------------------------------------------------
	public static String formatMessageOneArg(String clef,String param)
	{
		// Numbered format methods wrap their arguments in an array, so a pattern "{0}-{1}" with
		// param "a" yields "a-{1}", and a null param prints "null"; an invalid pattern throws
		// IllegalArgumentException, which is not caught.
		String[] aParams = new String[1];
		aParams[0] = param;

		String result = "";
		try
		{
			if (null==formatBundle)
			{
				formatBundle = ResourceBundle.getBundle(BUNDLE_NAMES[1],locale);
			}
			result = MessageFormat.format(formatBundle.getString(clef),aParams);
		}
		catch (MissingResourceException e)
		{
		}
		return result;
	}

	//-----------------------------------------------------------------------------
	public static String formatMessageTwoArgs(String clef,String param1,String param2)
	{
		String[] aParams = new String[2];
		aParams[0] = param1;
		aParams[1] = param2;

		String result = "";
		try
		{
			if (null==formatBundle)
			{
				formatBundle = ResourceBundle.getBundle(BUNDLE_NAMES[1],locale);
			}
			result = MessageFormat.format(formatBundle.getString(clef),aParams);
		}
		catch (MissingResourceException e)
		{
		}
		return result;
	}


	//-----------------------------------------------------------------------------
	public static String formatMessageThreeArgs(String clef,String param1,String param2,String param3)
	{
		String[] aParams = new String[3];
		aParams[0] = param1;
		aParams[1] = param2;
		aParams[2] = param3;

		String result = "";
		try
		{
			if (null==formatBundle)
			{
				formatBundle = ResourceBundle.getBundle(BUNDLE_NAMES[1],locale);
			}
			result = MessageFormat.format(formatBundle.getString(clef),aParams);
		}
		catch (MissingResourceException e)
		{
		}
		return result;
	}

	//-----------------------------------------------------------------------------
	public static String formatMessageFourArgs(String clef,String param1,String param2,String param3,String param4)
	{
		String[] aParams = new String[4];
		aParams[0] = param1;
		aParams[1] = param2;
		aParams[2] = param3;
		aParams[3] = param4;

		String result = "";
		try
		{
			if (null==formatBundle)
			{
				formatBundle = ResourceBundle.getBundle(BUNDLE_NAMES[1],locale);
			}
			result = MessageFormat.format(formatBundle.getString(clef),aParams);
		}
		catch (MissingResourceException e)
		{
		}
		return result;
	}

	//-----------------------------------------------------------------------------
	public static String getAlternateMessage(String clef)
	{
		// Same raw lookup as getMessage(String), on bundle index 5.
		String result = "";
		try
		{
			if (null==alternateMessageBundle)
			{
				alternateMessageBundle = ResourceBundle.getBundle(BUNDLE_NAMES[5],locale);
			}

			result = alternateMessageBundle.getString(clef);
		}
		catch (MissingResourceException e)
		{
		}
		return result;
	}

	//-----------------------------------------------------------------------------
	public static String formatAlternateMessageOneArg(String clef,String param)
	{
		// Formats against the alternate format bundle (index 2), a separate cache from
		// formatBundle.
		String[] aParams = new String[1];
		aParams[0] = param;

		String result = "";
		try
		{
			if (null==alternateFormatBundle)
			{
				alternateFormatBundle = ResourceBundle.getBundle(BUNDLE_NAMES[2],locale);
			}
			result = MessageFormat.format(alternateFormatBundle.getString(clef),aParams);
		}
		catch (MissingResourceException e)
		{
		}
		return result;
	}


	//-----------------------------------------------------------------------------
	public static String formatAlternateMessageTwoArgs(String clef,String param1,String param2)
	{
		String[] aParams = new String[2];
		aParams[0] = param1;
		aParams[1] = param2;

		String result = "";
		try
		{
			if (null==alternateFormatBundle)
			{
				alternateFormatBundle = ResourceBundle.getBundle(BUNDLE_NAMES[2],locale);
			}
			result = MessageFormat.format(alternateFormatBundle.getString(clef),aParams);
		}
		catch (MissingResourceException e)
		{
		}
		return result;
	}

	public static String formatNoArgMessage(String clef)
	{

		String result = "";
		try
		{
			if (null==formatBundle)
			{
				formatBundle = ResourceBundle.getBundle(BUNDLE_NAMES[1],locale);
			}
			// A null argument array leaves every placeholder literal but still applies quoting, so
			// "it''s {0}" becomes "it's {0}".
			result = MessageFormat.format(formatBundle.getString(clef),(Object[])null);
		}
		catch (MissingResourceException e)
		{
		}
		return result;
	}

	public static String formatPlainNoArgMessage(String clef)
        {
		String sRslt = "";
		try
	        {
			if (null==alternateFormatBundle)
                        {
			  alternateFormatBundle = ResourceBundle.getBundle(BUNDLE_NAMES[2],locale);
		        }
			// Same null-argument formatting as formatNoArgMessage, on the alternate format bundle.
			sRslt = MessageFormat.format(alternateFormatBundle.getString(clef),(Object[])null);
		}
		catch (MissingResourceException e)
	        {
		}
		return sRslt;
	}

	public static String getTypeMessage(String clef)
	{
		String result = "";
		try
		{
			if (null==typeBundle)
			{
				typeBundle = ResourceBundle.getBundle(BUNDLE_NAMES[0],locale);
			}

			// Raw text from the type bundle; getLibelle delegates here.
			result = typeBundle.getString(clef);
		}
		catch (MissingResourceException e)
		{
		}
		return result;
	}


	public static String formatBuildMessage(String clef)
	{
		String result = "";
		try
		{
			if (null==buildBundle)
			{
				buildBundle = ResourceBundle.getBundle(BUNDLE_NAMES[3],locale);
			}

			// Build texts are formatted with no arguments, so doubled quotes collapse and
			// placeholders stay literal.
			result = MessageFormat.format(buildBundle.getString(clef),(Object[])null);
		}
		catch (MissingResourceException e)
		{
		}
		return result;
	}


	//-----------------------------------------------------------------------------
	public static String getMessage(String clef, String... params)
	{
		// Formats text from the message bundle, not the format bundle. getMessage(clef) binds to
		// the single-argument overload because non-varargs methods are matched first, so there is
		// no recursion; a missing key gives "" and formats to "".
		return MessageFormat.format(getMessage(clef), (Object[]) params);
	}

	public static String getTexte(String clef)
	{
		// Alias of getMessage(String), like getText.
		return getMessage(clef);
	}

	public static String getText(String clef)
	{
		return getMessage(clef);
	}

	public static String getNomFonction(String idFonction)
	{
		// The function id is used directly as a message key.
		return getMessage(idFonction);
	}

	public static String getLibelle(String clef)
	{
		// Reads the type bundle, not the message bundle.
		return getTypeMessage(clef);
	}

	// Message du bundle de formats, complété par ses paramètres
	public static String formatMessage(String clef, String... params)
	{
		String result = "";
		try
		{
			if (null==formatBundle)
			{
				formatBundle = ResourceBundle.getBundle(BUNDLE_NAMES[1],locale);
			}
			// A null params array behaves like formatNoArgMessage; a missing key returns "".
			result = MessageFormat.format(formatBundle.getString(clef),(Object[])params);
		}
		catch (MissingResourceException e)
		{
		}
		return result;
	}

	public static String formater(String clef, String param)
	{
		// The single param reaches formatMessage as a one-element varargs array, matching
		// formatMessageOneArg.
		return formatMessage(clef, param);
	}

	public static String formaterMessage(String clef, String... params)
	{
		return formatMessage(clef, params);
	}

	public static String changerValeursChaine(String clef, String... params)
	{
		return formatMessage(clef, params);
	}

	/**
	 * Obfuscation du code.
	 */
	private static String decode(char[] chars) 
	{
		// XORs each char with a value picked by its position modulo 5: positions 0 and 5 use 52,
		// position 7 gives 7 % 5 = 2 and uses 1. The caller's array is overwritten in place.
		int j = 0;
		for (int length = chars.length; j<length ; j++)
		{
			int key;
			switch (j % 5)
			{
				case 0:
					key = 52;
					break;
				case 1:
					key = 27;
					break;
				case 2:
					key = 1;
					break;
				case 3:
					key = 25;
					break;
				default:
					key = 44;
					break;
			}
			chars[j] = (char)(chars[j] ^ key);
		}
		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}

	/**
	 * Obfuscation du code.
	 */
	private static char[] toCharArray(String ps)
	{
		// Only a one-character string gets an extra XOR with 0x2c, so its single char is XORed
		// with 0x2c here and then with 52 in decode; any other length goes to decode unchanged.
		char[] tch = ps.toCharArray();
		if (tch.length==1)
		{
			tch[0] = (char)(tch[0] ^ 0x2c);
		}
		return tch;
	}
}
