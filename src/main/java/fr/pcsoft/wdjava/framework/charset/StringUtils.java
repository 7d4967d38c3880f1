/*
 * Static string helpers for the framework: splitting and joining, literal replacement, character
 * translation, padding, accent removal, comparison, %n parameter substitution, option-driven
 * formatting, size display and Base64. Several names are plain aliases that forward to one
 * implementation (isEmpty, replace, normalize, construit, encodeBytes and decodeBytes), so each
 * behaviour lives in one place.
 */
package fr.pcsoft.wdjava.framework.charset;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Locale;

/**
 * Opérations sur les chaînes de caractères.
 */
public final class StringUtils
{
	// Comparaison sans tenir compte de la casse ni des accents
	public static final int SANS_CASSE = 4;

	// Options de formate()
	public static final int FORMATE_MAJUSCULE = 1;
	/**
	 * Each option is its own bit: callers combine them with |, and formate tests each one with &.
	 */
	public static final int FORMATE_MINUSCULE = 2;
	public static final int FORMATE_SANS_ACCENT = 4;
	public static final int FORMATE_SANS_ESPACE = 8;
	public static final int FORMATE_SANS_PONCTUATION = 16;

	// Séparateur par défaut des listes de libellés
	private static final String SEPARATEUR_DEFAUT = "\t";

	/**
	 * Indexed by the number of divisions by 1024 that tailleVersChaine performs; TB is the
	 * ceiling.
	 */
	private static final String[] UNITES_TAILLE = { "B", "KB", "MB", "GB", "TB" };

	public static boolean isEmpty(String s)
	{
		// Null counts as empty; isNullOrEmpty and isEmptyOrNull forward here.
		return s == null || s.length() == 0;
	}

	public static boolean isNullOrEmpty(String s)
	{
		return isEmpty(s);
	}

	public static boolean isEmptyOrNull(String s)
	{
		return isEmpty(s);
	}

	/**
	 * Découpe sur le séparateur littéral en gardant les morceaux vides (début, milieu et fin).
	 */
	public static String[] split(String s, String separateur)
	{
		// Null gives no pieces, and an empty separator gives the whole string as one piece.
		if (s == null)
		{
			return new String[0];
		}
		if (isEmpty(separateur))
		{
			return new String[] { s };
		}
		final ArrayList<String> morceaux = new ArrayList<String>();
		int debut = 0;
		// Literal search with indexOf, no regex: "a,,b," split on "," gives a, empty, b, empty.
		for (int i = s.indexOf(separateur); i >= 0; i = s.indexOf(separateur, debut))
		{
			morceaux.add(s.substring(debut, i));
			debut = i + separateur.length();
		}
		morceaux.add(s.substring(debut));
		return morceaux.toArray(new String[morceaux.size()]);
	}

	public static String[] split(String s)
	{
		return split(s, SEPARATEUR_DEFAUT);
	}

	public static String join(String[] morceaux, String separateur)
	{
		final StringBuilder sb = new StringBuilder();
		// A null array gives an empty string.
		for (int i = 0; morceaux != null && i < morceaux.length; i++)
		{
			if (i > 0)
			{
				sb.append(separateur);
			}
			sb.append(morceaux[i]);
		}
		return sb.toString();
	}

	/**
	 * Remplace toutes les occurrences de la chaîne recherchée ; une recherche vide ne remplace rien.
	 */
	public static String replace(String s, String recherche, String remplacement)
	{
		return replace(s, recherche, remplacement, false);
	}

	public static String replace(String s, String recherche, String remplacement, boolean sansCasse)
	{
		// An empty search string would match at every position without advancing, so s is returned
		// unchanged instead.
		if (s == null || isEmpty(recherche))
		{
			return s;
		}
		final StringBuilder sb = new StringBuilder();
		int debut = 0;
		// Matches are taken left to right without overlap: replacing "aa" with "b" in "aaa" gives
		// "ba".
		for (int i = 0; i <= s.length() - recherche.length(); )
		{
			if (s.regionMatches(sansCasse, i, recherche, 0, recherche.length()))
			{
				sb.append(s, debut, i).append(remplacement);
				i += recherche.length();
				debut = i;
			}
			else
			{
				i++;
			}
		}
		return sb.append(s.substring(debut)).toString();
	}

	public static String substitute(String s, String recherche, String remplacement)
	{
		return replace(s, recherche, remplacement);
	}

	/**
	 * Remplace chaque caractère de "de" par le caractère de même rang de "vers" (supprimé s'il n'en a pas).
	 */
	public static String translate(String s, String de, String vers)
	{
		if (s == null || isEmpty(de))
		{
			return s;
		}
		final StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			final char c = s.charAt(i);
			// For example, translate("abc", "ab", "x") gives "xc": a maps to x, while b has no
			// counterpart and is dropped. A null vers drops every listed character.
			final int rang = de.indexOf(c);
			if (rang < 0)
			{
				sb.append(c);
			}
			else if (vers != null && rang < vers.length())
			{
				sb.append(vers.charAt(rang));
			}
		}
		return sb.toString();
	}

	/**
	 * Complète à gauche avec le motif jusqu'à la longueur voulue.
	 */
	public static String pad(String s, int longueur, String motif)
	{
		if (isEmpty(motif))
		{
			return s;
		}
		final StringBuilder sb = new StringBuilder();
		// The whole motif is prepended on each turn: pad("7", 3, "0") gives "007". An empty motif
		// returns s as it is.
		while (sb.length() + s.length() < longueur)
		{
			sb.append(motif);
		}
		return sb.append(s).toString();
	}

	public static String insertAt(String s, int position, String insertion)
	{
		// The position is clamped to the string, so 10 on "abc" appends and a negative value
		// prepends.
		final int pos = Math.max(0, Math.min(position, s.length()));
		return s.substring(0, pos) + insertion + s.substring(pos);
	}

	/**
	 * Chaîne sans les accents (décomposition puis suppression des diacritiques).
	 */
	public static String normalize(String s)
	{
		if (s == null)
		{
			return "";
		}
		// NFD splits é into e plus a combining accent, which the regex then removes.
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}

	/**
	 * Première lettre en majuscule, les suivantes en minuscules (noms de jours et de mois).
	 */
	public static String adjustCase(String s)
	{
		// For example, "lUNDI" becomes "Lundi"; an empty string is returned as it is.
		return s.isEmpty() ? s : s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
	}

	public static String sansAccent(String s)
	{
		return normalize(s);
	}

	/**
	 * Compare deux chaînes : -1, 0 ou 1.
	 * @param options SANS_CASSE pour ignorer la casse et les accents
	 */
	public static int compare(String s1, String s2, int options)
	{
		if ((options & SANS_CASSE) != 0)
		{
			// Locale.ROOT keeps lowercasing independent of the device language.
			s1 = normalize(s1).toLowerCase(Locale.ROOT);
			s2 = normalize(s2).toLowerCase(Locale.ROOT);
		}
		// signum reduces compareTo's difference to -1, 0 or 1.
		return Integer.signum(s1.compareTo(s2));
	}

	/**
	 * Remplace les paramètres %1, %2... par les valeurs correspondantes.
	 */
	public static String construit(String s, String[] valeurs)
	{
		final StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			final char c = s.charAt(i);
			int fin = i + 1;
			// Collects every digit after a %, so "%12" reads as parameter 12, not parameter 1
			// followed by 2.
			while (c == '%' && fin < s.length() && Character.isDigit(s.charAt(fin)))
			{
				fin++;
			}
			// A digit run too large for an int makes parseInt throw NumberFormatException.
			final int rang = fin > i + 1 ? Integer.parseInt(s.substring(i + 1, fin)) : 0;
			// With ["a", "b"], "%1 de %2" gives "a de b", while "%3" or a lone % stays literal.
			if (valeurs != null && rang >= 1 && rang <= valeurs.length)
			{
				sb.append(valeurs[rang - 1]);
				i = fin - 1;
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public static String format(String s, String[] valeurs)
	{
		return construit(s, valeurs);
	}

	public static String replaceParameters(String s, String[] valeurs)
	{
		return construit(s, valeurs);
	}

	/**
	 * Formate une chaîne selon les options FORMATE_*.
	 */
	public static String formate(String s, int options)
	{
		// Order matters: accents go first, punctuation removal (which also drops all whitespace)
		// wins over FORMATE_SANS_ESPACE, and upper case wins over lower. For example, "  Été, ici
		// " with SANS_ACCENT, SANS_PONCTUATION and MAJUSCULE gives "ETEICI".
		if ((options & FORMATE_SANS_ACCENT) != 0)
		{
			s = normalize(s);
		}
		if ((options & FORMATE_SANS_PONCTUATION) != 0)
		{
			s = s.replaceAll("[\\p{Punct}\\s]+", "");
		}
		else if ((options & FORMATE_SANS_ESPACE) != 0)
		{
			// Trims both ends and collapses each run of whitespace to a single space.
			s = s.trim().replaceAll("\\s+", " ");
		}
		if ((options & FORMATE_MAJUSCULE) != 0)
		{
			s = s.toUpperCase();
		}
		else if ((options & FORMATE_MINUSCULE) != 0)
		{
			s = s.toLowerCase();
		}
		return s;
	}

	/**
	 * Complète à droite avec le motif, ou tronque, pour obtenir la largeur voulue.
	 */
	public static String complete(String s, int largeur, String motif)
	{
		// A string that is too long is truncated: ("abcdef", 3) gives "abc", and a negative width
		// gives "".
		if (s.length() >= largeur)
		{
			return s.substring(0, Math.max(0, largeur));
		}
		final StringBuilder sb = new StringBuilder(s);
		while (!isEmpty(motif) && sb.length() < largeur)
		{
			sb.append(motif);
		}
		// The last motif may overshoot, so the length is cut back: ("ab", 5, "xy") builds "abxyxy"
		// and returns "abxyx". An empty motif leaves s short.
		sb.setLength(Math.min(sb.length(), largeur));
		return sb.toString();
	}

	/**
	 * Taille en octets exprimée dans l'unité la plus grande (1024 octets par unité), avec au plus 2 décimales.
	 * @param options non interprétées : le format est fixe
	 */
	public static String tailleVersChaine(long taille, int options)
	{
		double valeur = taille;
		int unite = 0;
		// Divides while the magnitude reaches 1024 and stops at TB: 1536 becomes 1.5 with unit KB.
		while (Math.abs(valeur) >= 1024 && unite < UNITES_TAILLE.length - 1)
		{
			valeur /= 1024;
			unite++;
		}
		// Locale.ROOT forces a dot as the decimal separator. Trailing zeros and then a bare dot
		// are stripped, so "1.50" gives "1.5 KB" and "2.00" gives "2".
		String nombre = String.format(Locale.ROOT, "%.2f", valeur);
		nombre = nombre.replaceAll("0+$", "").replaceAll("\\.$", "");
		return nombre + " " + UNITES_TAILLE[unite];
	}

	// Base 64
	public static byte[] encodeBytes(byte[] donnees)
	{
		// Standard alphabet with padding and no line breaks.
		return Base64.getEncoder().encode(donnees);
	}

	public static byte[] decodeBytes(byte[] donnees)
	{
		// The MIME decoder skips line separators and other characters outside the Base64 alphabet.
		return Base64.getMimeDecoder().decode(donnees);
	}

	public static byte[] encode(byte[] donnees)
	{
		return encodeBytes(donnees);
	}

	public static byte[] decode(byte[] donnees)
	{
		return decodeBytes(donnees);
	}
}
