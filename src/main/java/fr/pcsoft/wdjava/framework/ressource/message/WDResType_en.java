/*
 * Supplies an English ListResourceBundle whose key/value table is built once, when the class
 * initializes, by passing every literal through toCharArray and then decode. ListResourceBundle
 * reads getContents and fills its own lookup map from these pairs, so getString on this bundle
 * returns the decoded values. The decode here uses its own five-value XOR cycle and toCharArray
 * its own single-character mask, different from those in the other classes of this package. As a
 * result, each literal is meant for this class's pair of methods only and cannot be moved to
 * another class without changing what it decodes to.
 */
package fr.pcsoft.wdjava.framework.ressource.message;

import java.util.ListResourceBundle;

public class WDResType_en extends ListResourceBundle
{
	/**
	 * Each row is a key followed by its value. ListResourceBundle throws NullPointerException when
	 * either one is null, and a repeated key leaves only one of its values reachable. The final
	 * modifier fixes only the reference, so code in this package could still alter the rows.
	 */
	static final Object[][] CONTENTS =
	{
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")),
																	decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")),
																	decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) }, { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) }, { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")),
																	decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")),
																	decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) }, { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")),
																	decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) },
	  { decode(toCharArray("")),
																	decode(toCharArray("")) },
	  { decode(toCharArray("")), decode(toCharArray("")) }
	};

	/**
	 * Obfuscation du code.
	 */
	private static String decode(char[] chars)
	{
		// Walks the array once and XORs each char with a value chosen by its position modulo 5,
		// for example position 9 gives 9 % 5 = 4 and takes the default 46.
		int j = 0;
		for (int length = chars.length; j<length ; j++)
		{
			int key;
			switch (j % 5)
			{
				case 0:
					key = 88;
					break;
				case 1:
					key = 85;
					break;
				case 2:
					key = 101;
					break;
				case 3:
					key = 119;
					break;
				default:
					key = 46;
					break;
			}
			// XOR of a char with a value below 128 stays in char range, so the cast loses nothing.
			chars[j] = (char)(chars[j] ^ key);
		}
		// Builds the string from the array changed in place and interns it, so equal results share
		// one instance.
		return new String(chars).intern();
	}

	private static char[] toCharArray(String ps)
	{
		// Copies the literal into a fresh char array, which decode then overwrites.
		char[] tch = ps.toCharArray();
		// A one-character string alone gets an extra XOR with 0x2e before decode applies 88 to
		// that same char.
		if (tch.length==1)
		{
			tch[0] = (char)(tch[0] ^ 0x2e);
		}
		return tch;
	}

	/**
	 * Called by ListResourceBundle when it builds its lookup map.
	 */
	@Override
	public Object[][] getContents()
	{
		// Hands out the shared static array itself, not a copy.
		return CONTENTS;
	}
}
