/*
 * Implements WL string functions on WDObjet values. Byte strings (UTF-8 or ANSI) travel as Java
 * strings with one char per byte, converted through ISO-8859-1 by versOctets and depuisOctets.
 * Charset codes become Charsets through getCharset. Functions that take comparison options pass
 * both sides through comparable first. Invalid arguments raise FrameworkMessageException with one
 * of the error codes below.
 */
package fr.pcsoft.wdjava.framework.errors;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.charset.LocaleCharsetMapper;
import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.PatternSyntaxException;

/**
 * Traitements des fonctions WL sur les chaînes.
 * Une chaîne UTF-8 ou ANSI est une chaîne d'octets : un caractère (0 à 255) par octet ; l'entier "charset"
 * est un code de jeu de caractères (LocaleCharsetMapper.codePageToCharsetName, 255 : jeu par défaut).
 * Options de comparaison : StringUtils.SANS_CASSE ignore la casse et les accents.
 */
public final class ChaineOperations
{
	// Codes d'erreur (hors de 1 à 1000 : le message est complété par le contexte d'exécution)
	public static final int ERREUR_PARAMETRE = 1001;
	public static final int ERREUR_CARACTERE = 1002;
	public static final int ERREUR_EXPRESSION = 1003;

	private static Charset getCharset(int code)
	{
		final String nom = LocaleCharsetMapper.codePageToCharsetName(code);
		// An unknown or illegal name makes Charset.forName throw an IllegalArgumentException, and
		// the code then falls back to the default charset instead of failing.
		try
		{
			return Charset.forName(nom);
		}
		catch (RuntimeException e)
		{
			return Charset.forName(LocaleCharsetMapper.getDefaultCharsetName());
		}
	}

	private static byte[] versOctets(String s)
	{
		// ISO-8859-1 maps chars 0 to 255 one-to-one onto bytes, so a byte string round-trips; a
		// char above 255 becomes '?'.
		return s.getBytes(StandardCharsets.ISO_8859_1);
	}

	private static String depuisOctets(byte[] octets)
	{
		return new String(octets, StandardCharsets.ISO_8859_1);
	}

	private static String unicodeVersAnsi(String s, int charset)
	{
		// Encodes in the given charset and keeps the result as a byte string.
		return depuisOctets(s.getBytes(getCharset(charset)));
	}

	private static String utf8VersUnicode(String s)
	{
		// The byte string's bytes are decoded as UTF-8, e.g. the two chars 0xC3 0xA9 become "é".
		return new String(versOctets(s), StandardCharsets.UTF_8);
	}

	public static WDChaine utf8VersAnsi(WDObjet objet, int charset)
	{
		return new WDChaine(unicodeVersAnsi(utf8VersUnicode(objet.getString()), charset));
	}

	public static WDChaine utf8VersUnicode(WDObjet objet)
	{
		return new WDChaine(utf8VersUnicode(objet.getString()));
	}

	public static WDChaine unicodeVersAnsi(WDObjet objet, int charset)
	{
		return new WDChaine(unicodeVersAnsi(objet.getString(), charset));
	}

	public static WDChaine ansiVersUnicode(WDObjet objet, int charset)
	{
		// The byte string is decoded with the given charset, the reverse of unicodeVersAnsi.
		return new WDChaine(new String(versOctets(objet.getString()), getCharset(charset)));
	}

	/**
	 * Chaîne du projet vers UTF-8 ; en mode ANSI, la chaîne est d'abord lue dans le jeu de caractères donné.
	 */
	public static WDChaine chaineVersUTF8(WDObjet objet, int charset)
	{
		String s = objet.getString();
		if (WDProjet.getInstance().isModeAnsi())
		{
			// In ANSI mode, project strings hold bytes, so they are first decoded with the charset
			// and then re-encoded as UTF-8; e.g. "é" ends as the two chars 0xC3 0xA9.
			s = new String(versOctets(s), getCharset(charset));
		}
		return new WDChaine(depuisOctets(s.getBytes(StandardCharsets.UTF_8)));
	}

	public static int asc(WDObjet objet)
	{
		final String s = objet.getString();
		// Returns the value of the first UTF-16 unit, or 0 for an empty string.
		return s.length() > 0 ? s.charAt(0) : 0;
	}

	public static WDChaine caract(int code) throws FrameworkMessageException
	{
		// Only codes 0 to 255 are accepted, one byte-string character each.
		if (code < 0 || code > 255)
		{
			throw new FrameworkMessageException("Invalid character code: " + code, ERREUR_CARACTERE);
		}
		return new WDChaine(String.valueOf((char) code));
	}

	public static String caractUnicode(int code)
	{
		// Character.toChars throws IllegalArgumentException for an invalid code point, and gives
		// two chars above 0xFFFF, e.g. for 0x1F600.
		return new String(Character.toChars(code));
	}

	private static boolean sansCasse(int options)
	{
		return (options & StringUtils.SANS_CASSE) != 0;
	}

	private static String comparable(String s, int options)
	{
		// Locale.ROOT keeps lower-casing the same whatever the device language; without SANS_CASSE
		// the string is compared as is.
		return sansCasse(options) ? StringUtils.normalize(s).toLowerCase(Locale.ROOT) : s;
	}

	public static int commencePar(WDObjet chaine, WDObjet prefixe, int options)
	{
		return comparable(chaine.getString(), options).startsWith(comparable(prefixe.getString(), options)) ? 1 : 0;
	}

	public static int finitPar(WDObjet chaine, WDObjet suffixe, int options)
	{
		return comparable(chaine.getString(), options).endsWith(comparable(suffixe.getString(), options)) ? 1 : 0;
	}

	/**
	 * Inverse les bits de chaque caractère (octet) de la chaîne.
	 */
	public static WDObjet chaineInverse(WDObjet objet)
	{
		final byte[] octets = versOctets(objet.getString());
		for (int i = 0; i < octets.length; i++)
		{
			// ~ flips all eight bits, e.g. 'A' (65) becomes char 190, and applying it again
			// restores the string.
			octets[i] = (byte) ~octets[i];
		}
		return new WDChaine(depuisOctets(octets));
	}

	/**
	 * Ordre des caractères inversé.
	 */
	public static WDChaine inverse(WDObjet objet)
	{
		return new WDChaine(new StringBuilder(objet.getString()).reverse().toString());
	}

	/**
	 * Nombre d'occurrences (sans chevauchement) de la sous-chaîne.
	 */
	public static int compterOccurrences(WDObjet chaine, WDObjet sousChaine, boolean sansCasse, boolean espaceInsecable)
	{
		String s = chaine.getString();
		String sous = sousChaine.getString();
		if (espaceInsecable)
		{
			// When asked, non-breaking spaces count as plain spaces on both sides.
			s = s.replace('\u00a0', ' ');
			sous = sous.replace('\u00a0', ' ');
		}
		final int options = sansCasse ? StringUtils.SANS_CASSE : 0;
		s = comparable(s, options);
		sous = comparable(sous, options);
		if (sous.length() == 0)
		{
			return 0;
		}
		int nb = 0;
		// Searching again from the end of each match keeps counts non-overlapping: "aa" occurs
		// twice in "aaaa", at 0 and at 2.
		for (int i = s.indexOf(sous); i >= 0; i = s.indexOf(sous, i + sous.length()))
		{
			nb++;
		}
		return nb;
	}

	/**
	 * Complète (ou tronque) des données binaires à la largeur voulue, en répétant le motif (octets nuls sans motif).
	 */
	public static String completerBinaire(byte[] donnees, int largeur, byte[] motif)
	{
		// A negative width gives an empty result. For example, data {1,2} with width 5 and motif
		// {9,8} gives {1,2,9,8,9}, and an empty motif leaves the tail as zero bytes.
		final byte[] res = new byte[Math.max(0, largeur)];
		final int n = Math.min(donnees.length, res.length);
		System.arraycopy(donnees, 0, res, 0, n);
		for (int i = n; i < res.length && motif.length > 0; i++)
		{
			res[i] = motif[(i - n) % motif.length];
		}
		return depuisOctets(res);
	}

	public static String gaucheDefaut(String s)
	{
		return s.substring(0, Math.min(1, s.length()));
	}

	public static String droiteDefaut(String s)
	{
		return s.substring(Math.max(0, s.length() - 1));
	}

	private static void verifierTaille(int nb) throws FrameworkMessageException
	{
		if (nb < 0)
		{
			throw new FrameworkMessageException("Invalid length: " + nb, ERREUR_PARAMETRE);
		}
	}

	public static WDChaine gauche(WDObjet chaine, int nb) throws FrameworkMessageException
	{
		verifierTaille(nb);
		final String s = chaine.getString();
		// An nb beyond the length returns the whole string, and an nb of 0 gives "".
		return new WDChaine(s.substring(0, Math.min(nb, s.length())));
	}

	public static WDChaine droite(WDObjet chaine, int nb) throws FrameworkMessageException
	{
		verifierTaille(nb);
		final String s = chaine.getString();
		// For example, "abcdef" with 2 gives "ef"; with 10 the start clamps to 0.
		return new WDChaine(s.substring(Math.max(0, s.length() - nb)));
	}

	/**
	 * @param position position du premier caractère (à partir de 1)
	 */
	public static WDChaine milieu(WDObjet chaine, int position, int nb) throws FrameworkMessageException
	{
		verifierTaille(nb);
		if (position < 1)
		{
			throw new FrameworkMessageException("Invalid position: " + position, ERREUR_PARAMETRE);
		}
		final String s = chaine.getString();
		final int debut = Math.min(position - 1, s.length());
		// The end is summed as a long so a huge nb cannot overflow. For example, "abcdef" with
		// position 2 and nb 3 gives "bcd", and a position past the end gives "".
		return new WDChaine(s.substring(debut, (int) Math.min((long) debut + nb, s.length())));
	}

	/**
	 * Morceau de rang donné (à partir de 1) de la chaîne découpée sur le séparateur ; vide au-delà du dernier.
	 */
	public static WDChaine extraitChaine(WDObjet chaine, int position, WDObjet separateur, int options) throws FrameworkMessageException
	{
		if (position < 1)
		{
			throw new FrameworkMessageException("Invalid position: " + position, ERREUR_PARAMETRE);
		}
		final String s = chaine.getString();
		final String sep = separateur.getString();
		if (sep.length() == 0)
		{
			// Without a separator, the whole string is the only piece.
			return new WDChaine(position == 1 ? s : "");
		}
		int debut = 0;
		for (int rang = 1; ; rang++)
		{
			int fin = debut;
			// Scans for the next separator using regionMatches rather than comparable, so
			// SANS_CASSE ignores case only, not accents.
			while (fin <= s.length() - sep.length() && !s.regionMatches(sansCasse(options), fin, sep, 0, sep.length()))
			{
				fin++;
			}
			// When no separator is left, this piece runs to the end. For example, "a;b;c" gives
			// "b" at rank 2, "c" at rank 3 and "" at rank 4, and "a;;b" gives "" at rank 2.
			final boolean dernier = fin > s.length() - sep.length();
			if (rang == position)
			{
				return new WDChaine(s.substring(debut, dernier ? s.length() : fin));
			}
			if (dernier)
			{
				return new WDChaine("");
			}
			debut = fin + sep.length();
		}
	}

	public static String majuscule(String s)
	{
		// Uses the device's default locale, unlike comparable.
		return s.toUpperCase();
	}

	public static String minuscule(String s)
	{
		return s.toLowerCase();
	}

	/**
	 * @return la position (à partir de 1) de la sous-chaîne cherchée depuis la position donnée, 0 si absente
	 */
	public static int position(WDObjet chaine, WDObjet sousChaine, int position, int options)
	{
		final String s = comparable(chaine.getString(), options);
		final String sous = comparable(sousChaine.getString(), options);
		if (sous.length() == 0)
		{
			return 0;
		}
		// indexOf's -1 becomes 0, and other indexes become 1-based; e.g. "an" in "banane" searched
		// from position 3 is found at index 3 and returned as 4.
		return s.indexOf(sous, Math.max(0, position - 1)) + 1;
	}

	/**
	 * @param occurrence rang de l'occurrence, compté depuis la fin s'il est négatif
	 * @return l'indice (à partir de 0) de l'occurrence, -1 si elle n'existe pas
	 */
	public static int positionOccurrence(WDObjet chaine, WDObjet sousChaine, int occurrence, int options) throws FrameworkMessageException
	{
		if (occurrence == 0)
		{
			throw new FrameworkMessageException("Invalid occurrence: 0", ERREUR_PARAMETRE);
		}
		final String s = comparable(chaine.getString(), options);
		final String sous = comparable(sousChaine.getString(), options);
		if (sous.length() == 0)
		{
			return -1;
		}
		int i = occurrence > 0 ? s.indexOf(sous) : s.lastIndexOf(sous);
		for (int n = Math.abs(occurrence); i >= 0 && n > 1; n--)
		{
			// Searching backward, each search ends before the previous match; e.g. "abc" in
			// "abcabcabc" with -2 finds 6, then 3, and returns 3.
			i = occurrence > 0 ? s.indexOf(sous, i + sous.length()) : (i - sous.length() < 0 ? -1 : s.lastIndexOf(sous, i - sous.length()));
		}
		return i;
	}

	public static WDChaine remplace(WDObjet chaine, WDObjet aRemplacer, WDObjet remplacant, int options)
	{
		return new WDChaine(StringUtils.replace(chaine.getString(), aRemplacer.getString(), remplacant.getString(), sansCasse(options)));
	}

	public static String repete(String s, int nb)
	{
		final StringBuilder sb = new StringBuilder();
		// An nb of 0 or less gives "".
		for (int i = 0; i < nb; i++)
		{
			sb.append(s);
		}
		return sb.toString();
	}

	/**
	 * Retire les caractères donnés à droite et/ou à gauche de la chaîne.
	 */
	public static String sansCaractere(String s, String caracteres, boolean droite, boolean gauche)
	{
		int debut = 0;
		int fin = s.length();
		while (gauche && debut < fin && caracteres.indexOf(s.charAt(debut)) >= 0)
		{
			debut++;
		}
		// The right scan stops at debut, so a string made only of removed characters becomes "";
		// e.g. "--a--" with "-" gives "a".
		while (droite && fin > debut && caracteres.indexOf(s.charAt(fin - 1)) >= 0)
		{
			fin--;
		}
		return s.substring(debut, fin);
	}

	/**
	 * Retire les espaces, tabulations et retours à la ligne des deux côtés.
	 */
	public static String sansEspace(String s)
	{
		return sansCaractere(s, " \t\r\n", true, true);
	}

	public static int taille(WDObjet objet)
	{
		// Counts UTF-16 units.
		return objet.getString().length();
	}

	/**
	 * @return le nombre de caractères communs au début des deux chaînes
	 */
	public static int tailleCommune(WDObjet chaine1, WDObjet chaine2, int options)
	{
		final String s1 = comparable(chaine1.getString(), options);
		final String s2 = comparable(chaine2.getString(), options);
		int i = 0;
		// For example, "bonjour" and "bonsoir" give 3.
		while (i < s1.length() && i < s2.length() && s1.charAt(i) == s2.charAt(i))
		{
			i++;
		}
		return i;
	}

	/**
	 * Tronque à nb caractères, et au premier caractère nul si demandé.
	 */
	public static WDObjet tronque(WDObjet chaine, int nb, boolean zeroTerminal)
	{
		String s = chaine.getString();
		final int zero = zeroTerminal ? s.indexOf('\0') : -1;
		if (zero >= 0)
		{
			s = s.substring(0, zero);
		}
		// A negative nb gives "". For example, "ab" then NUL then "cd", with 10 and zeroTerminal,
		// gives "ab".
		return new WDChaine(s.substring(0, Math.max(0, Math.min(nb, s.length()))));
	}

	/**
	 * @return vrai si toute la chaîne correspond à l'expression régulière
	 */
	public static boolean verifieExpressionReguliere(String s, String expression) throws FrameworkMessageException
	{
		try
		{
			// String.matches needs the whole string to match, so "abc" matches "a.c" but not "b";
			// a malformed expression becomes ERREUR_EXPRESSION.
			return s.matches(expression);
		}
		catch (PatternSyntaxException e)
		{
			throw new FrameworkMessageException(e.getMessage(), ERREUR_EXPRESSION);
		}
	}
}
