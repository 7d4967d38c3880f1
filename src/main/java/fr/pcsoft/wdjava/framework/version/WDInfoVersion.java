/*
 * Builds the version number string from build properties. Four values read by key are joined with
 * dots, and a suffix is appended when a boolean build flag is set. The keys and the suffix come
 * from table T, which is decoded once when the class loads.
 */
package fr.pcsoft.wdjava.framework.version;

import fr.pcsoft.wdjava.framework.projet.WDPropManager;

public final class WDInfoVersion
{
	private static final String[] T = {
			decrypt(toChars("")),
			decrypt(toChars("")),
			decrypt(toChars("")),
			decrypt(toChars("")),
			decrypt(toChars("")),
			decrypt(toChars(""))
	};

	public static String getNumeroVersion()
	{
		StringBuilder version = new StringBuilder(8);

		version.append(WDPropManager.getValeurString(WDPropManager.PropType.BUILD, T[0])).append('.').append(WDPropManager.getValeurString(WDPropManager.PropType.BUILD, T[5])).append('.').append(WDPropManager.getValeurString(WDPropManager.PropType.BUILD, T[3])).append('.').append(WDPropManager.getValeurString(WDPropManager.PropType.BUILD, T[4]));
		if (WDPropManager.getValeurBooleen(WDPropManager.PropType.BUILD, T[2]))
			return version.append(T[1]).toString();

		return version.toString();
	}

	/**
	 * The index mod 5 selects the mask, e.g. index 6 gives 6 % 5 = 1 and mask 0x37.
	 */
	private static String decrypt(char[] chars) {
		int masque;
		char c;
		for (int i = 0, n = chars.length; i < n; i++)
		{
			c = chars[i];
			switch (i % 5)
			{
				case 0: // Octet n° 0
					masque = 0x0b;
					break;
				case 1: // Octet n° 1
					masque = 0x37;
					break;
				case 2: // Octet n° 2
					masque = 0x67;
					break;
				case 3: // Octet n° 3
					masque = 0x44;
					break;
				default: // Octet n° 4
					masque = 0x77;
					break;
			}
			chars[i] = (char) (c ^ masque);
		}
		return new String(chars).intern();
	}

	/**
	 * A single-character string gets an extra XOR with 0x77; combined with the index-0 mask 0x0b,
	 * this gives 0x77 ^ 0x0b = 0x7C.
	 */
	private static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		// Chaîne d'un seul caractère : masque supplémentaire
		if (chars.length == 1)
		{
			chars[0] ^= 0x77;
		}
		return chars;
	}
}
