/*
 * Validates and reshapes text typed into a TextInputControl according to one of the predefined
 * mask kinds numbered 0 to 63. setMaskType, which both constructors call, picks the kind and sets
 * a keystroke regex, a typing formatter, a validation regex, a validation filter, a length cap and
 * an error message from WDMSG.getMessage, leaving unused ones null. formatWithFlags then sends
 * each edit either through the filter (validation mode) or through the formatter and the keystroke
 * regex, which is tested against the whole text the edit would produce. Regex sources and message
 * arguments come from a static table of strings built by decode at class load. matchState is
 * static, so every instance shares the cursor and length values it holds.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.ihm.TextInputControl;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.regex.Pattern;

/**
 * Gestion des masques de saisie prédéfinis.
 */
public class InputMask implements EditMask
{
	/**
	 * Default kind: setMaskType leaves every regex, formatter and filter null for it, so format
	 * returns the input unchanged and matchesMask and matchesValidation both return true.
	 */
	public static final int MASQUE_VIDE = 0;

	public static final int MASQUE_DEBUT_MAJUSCULE = 1;

	public static final int MASQUE_MAJUSCULE = 2;

	public static final int MASQUE_MINUSCULE = 3;

	public static final int MASQUE_LETTRE = 4;

	public static final int MASQUE_CHIFFRE = 5;

	public static final int MASQUE_LETTRE_CHIFFRE = 6;

	public static final int MASQUE_LETTRE_MAJUSCULE = 7;

	public static final int MASQUE_LETTRE_CHIFFRE_MAJUSCULE = 8;

	public static final int MASQUE_TELEPHONE = 9;

	public static final int MASQUE_NOM_FICHIER = 10;

	public static final int MASQUE_INSEE = 11;

	public static final int MASQUE_INSEE_CLE = 12;

	public static final int MASQUE_LETTRE_LETTRE_CHIFFRE = 13;

	public static final int MASQUE_LETTRE_MAJUSCULE_CHIFFRE = 14;

	/**
	 * Masque Nombre
	 */
	public static final int MASQUE_NOMBRE = 15;

	public static final int MASQUE_NOM_FICHIER_SANS_CHEMIN = 16;// 0x10

	public static final int MASQUE_MAIL = 17; // 0x11

	public static final int MASQUE_MAJUSCULE_SANS_ACCENT = 18; // 0x12

	public static final int MASQUE_PATRONYME = 19; // 0x13

	public static final int MASQUE_PATRONYME_MAJUSCULE = 20; // 0x14

	public static final int MASQUE_TELEPHONE_FR = 21; // 0x15

	public static final int MASQUE_ADRESSE_IP = 22; // 0x16

	public static final int MASQUE_ADRESSE_IP_V6 = 23; // 0x17

	public static final int MASQUE_NUM_SIREN = 24; // 0x18

	public static final int MASQUE_NUM_SIRET = 25; // 0x19

	public static final int MASQUE_ADRESSE_MAC = 26; // 0x1a

	public static final int MASQUE_ADRESSE_EMAIL_RFC2822 = 27; // 0x1b

	public static final int MASQUE_NOMBRE_ROMAIN = 28; // 0x1c

	public static final int MASQUE_CODE_POSTAL_FR = 29; // 0x1d

	public static final int MASQUE_COMPTE_BANCAIRE = 30; // 0x1e

	public static final int MASQUE_CARTE_VISA = 31; // 0x1f

	public static final int MASQUE_CARTE_AM_EXP = 32; // 0x20

	public static final int MASQUE_NUM_SECU_UK = 33; // 0x21

	public static final int MASQUE_NUM_SECU_US = 34; // 0x22

	public static final int MASQUE_NUM_SECU_CANADA = 35; // 0x23

	public static final int MASQUE_NUM_SECU_AUSTRALIE = 36; // 0x24

	public static final int MASQUE_NUM_SECU_BELGIQUE = 37; // 0x25

	public static final int MASQUE_NUM_SECU_ESPAGNE = 38;// 0x26

	public static final int MASQUE_NUM_SECU_GRECE = 39; // 0x27

	public static final int MASQUE_NUM_SECU_ITALIE = 40; // 0x28

	public static final int MASQUE_NUM_SECU_PAYS_BAS = 41; // 0x29

	public static final int MASQUE_NUM_SECU_SINGAPOUR = 42; // 0x2a

	public static final int MASQUE_NUM_SECU_BRESIL = 43; // 0x2b

	public static final int MASQUE_ISBN_10 = 44; // 0x2c

	public static final int MASQUE_CODE_POSTAL_ALL = 45; // 0x2d

	public static final int MASQUE_CODE_POSTAL_AUT = 46; // 0x2e

	public static final int MASQUE_CODE_POSTAL_AUS = 47; // 0x2f

	public static final int MASQUE_CODE_POSTAL_BEL = 48; // 0x30

	public static final int MASQUE_CODE_POSTAL_CAN = 49; // 0x31

	public static final int MASQUE_CODE_POSTAL_PB = 50; // 0x32

	public static final int MASQUE_CODE_POSTAL_ITA = 51; // 0x33

	public static final int MASQUE_CODE_POSTAL_ESP = 52; // 0x34

	public static final int MASQUE_CODE_POSTAL_UK = 53; // 0x35

	public static final int MASQUE_CODE_POSTAL_US = 54; // 0x36

	public static final int MASQUE_CODE_POSTAL_BRE = 55; // 0x37

	public static final int MASQUE_CODE_POSTAL_GRE = 56; // 0x38

	public static final int MASQUE_CODE_POSTAL_POR = 57; // 0x39

	public static final int MASQUE_CODE_POSTAL_SING = 58; // 0x3a

	public static final int MASQUE_CODE_POSTAL_SUI = 59; // 0x3b

	public static final int MASQUE_ISBN_13 = 60; // 0x3c

	public static final int MASQUE_RIB = 61; // 0x3d

	public static final int MASQUE_MAIL_MULTIPLE = 62; // 0x3e

	public static final int MASQUE_ADRESSE_EMAIL_RFC2822_MULT = 63; // 0x3f

	/**
	 * Exclusive upper bound rather than a usable kind: setMaskType maps it, and any value below 0,
	 * to MASQUE_VIDE.
	 */
	public static final int MASQUE_UNDEF = 64; // 0x40

	private static final char SEPARATOR = '.';

	/**
	 * Current mask kind, kept within 0 to 63 by setMaskType; besides getMaskType, only the
	 * MASQUE_CHIFFRE test in formatWithFlags reads it.
	 */
	private int mode = MASQUE_VIDE;

	/**
	 * Keystroke regex; formatWithFlags requires it to match the whole candidate text, not just a
	 * prefix, so any partial value it rejects cannot be typed at all.
	 */
	private Pattern pattern = null;

	/**
	 * Typing-time formatter, applied to the inserted fragment before the keystroke regex check;
	 * null means the fragment passes through unchanged.
	 */
	private TextFormatter formatter = null;

	/**
	 * Regex for a completed value, read only through matchesValidation; unlike pattern it plays no
	 * part in formatWithFlags.
	 */
	private Pattern validationPattern = null;

	/**
	 * Filter used by filterValue in validation mode; for some kinds it is the very same object as
	 * formatter.
	 */
	private TextFormatter filter = null;

	/**
	 * Cap on the candidate text length in formatWithFlags; -1, or any value up to 0, disables
	 * truncation, and Integer.MAX_VALUE in effect never truncates.
	 */
	private int maxLength = -1;

	/**
	 * Returned by getErrorMessage; setMaskType resets it to an empty string but clear sets it to
	 * null, so callers may see either.
	 */
	private String errorMessage = "";

	/**
	 * Text handed to the filter before filtering, kept so getRawValue can return the unfiltered
	 * form; formatWithFlags resets it to null on each call, so it is only non-null after a pass
	 * through a non-null filter.
	 */
	private String rawValue = null;

	// Décodage des chaînes : XOR cyclique sur 5 clés
	private static String decode( char[] dc ) {

		int l = dc.length;
		for( int i = 0; l > i; i++ ) {
			char c = dc[i];
			// Each character is XORed with one of five constants chosen by its index modulo 5, so
			// index 7 gets the third constant and index 10 the first again; running the routine
			// twice on the same array restores its input.
			switch( i % 5 ) {
				case 0:
					c ^= 0xf;
					break;
				case 1:
					c ^= 0x3b;
					break;
				case 2:
					c ^= 0x7a;
					break;
				case 3:
					c ^= 0x4;
					break;
				default:
					c ^= 0x6a;
			}
			// The array is changed in place, so the caller's array holds the transformed
			// characters afterwards.
			dc[i] = c;
		}
		// Interned so equal results share one String instance from the pool.
		return new String(dc).intern();
	}

	/**
	 * Copies the string into a fresh array for decode; a one-character string gets its character
	 * XORed with the fifth constant here, on top of the index-0 constant decode applies
	 * afterwards.
	 */
	private static char[] toCharArray( String s ) {

		char[] ret = s.toCharArray();
		if( ret.length == 1 ) {
			ret[0] = (char) (ret[0] ^ 0x6a);
		}
		return ret;
	}

	/**
	 * Runs the typing formatter on the inserted fragment only, passing position and control along;
	 * with no formatter the fragment is returned as is.
	 */
	private String applyFormatter( String s, int _iPosition, TextInputControl _textComponent ) {
		if( formatter != null )
			s = formatter.format(s,_iPosition,_textComponent);
		return s;
	}

	// Rejette la saisie si elle commence par l'un de ces caractères
	private String stripInvalidLeadingChar( String s ) {
		// Only the first character is examined: for example "-12" becomes an empty string while
		// "1-2" is returned unchanged, and an empty input is returned as is.
		if( s.length() > 0 ) {
			char c = s.charAt(0);
			switch( c ) {
				case 'à':
				case '&':
				case 'é':
				case '"':
				case '\'':
				case '(':
				case '_':
				case 'ç':
				case 'è':
				case '-':
					return "";
				default:
			}
		}
		return s;
	}

	/**
	 * Builds an email regex source from table entries: the keystroke variant starts from entry 120
	 * and the validation variant from entry 121. For a multiple-address mask the base B becomes B
	 * + entry 119 + B + entry 118, so a base of length 10 with entries of length 2 and 3 gives a
	 * source of 25 characters.
	 */
	private static final String buildRegex( boolean bEmail, boolean bMultipleEmail ) {

		String _sPattern = "";

		if( bEmail == true ) {
			_sPattern = decodedStrings[120];
			if( bMultipleEmail == true )
				_sPattern = _sPattern + decodedStrings[119] + _sPattern + decodedStrings[118];
		}
		else {
			_sPattern = decodedStrings[121];
			if( bMultipleEmail == true )
				_sPattern = _sPattern + decodedStrings[119] + _sPattern + decodedStrings[118];
		}
		return _sPattern;
	}

	/**
	 * Starts with the default kind, so no regex or formatter applies until setMaskType is called
	 * again.
	 */
	public InputMask() {
		this(MASQUE_VIDE);
	}

	/**
	 * Out-of-range kinds are accepted here and fall back to MASQUE_VIDE inside setMaskType.
	 */
	public InputMask( int _iMode ) {
		setMaskType(_iMode);
	}

	/**
	 * Each call returns a new formatter bound to this mask; a kind shares one instance between
	 * formatter and filter only when a single result is assigned to both fields.
	 */
	private final TextFormatter createLowerCaseFilter() {
		return new LowerCaseFormatter(this);
	}

	private final TextFormatter createUpperCaseFilter() {
		return new UpperCaseFilter(this);
	}

	/**
	 * Ignores the value; the only text this mask keeps is rawValue.
	 */
	@Override
	public void setValue( String _s ) {
	}

	/**
	 * Second slot of the static matchState array, which formatWithFlags sets to -1 at the start of
	 * each call; the array is shared by all instances and also reachable as caretRange and
	 * selection.
	 */
	@Override
	public final int getLength() {
		return matchState[1];
	}

	/**
	 * Always reports valid; the per-kind validation regex is exposed through matchesValidation.
	 */
	@Override
	public boolean isValid() {
		return true;
	}

	/**
	 * First slot of the shared matchState array, set to -1 by every formatWithFlags call.
	 */
	@Override
	public final int getCursor() {
		return matchState[0];
	}

	/**
	 * Typing path: equivalent to formatWithFlags with validation mode and partial edition both
	 * off.
	 */
	@Override
	public String format( TextInputControl _textComponent, String _sText, int _iPosition, int _nCharsRemoved ) {
		return formatWithFlags(_textComponent,_sText,_iPosition,_nCharsRemoved,false,false);
	}

	/**
	 * Drops every compiled regex, formatter, filter, message and raw value but keeps mode and
	 * maxLength, so getMaskType still reports the old kind while matchesMask and matchesValidation
	 * now return true. errorMessage ends up null here, whereas setMaskType leaves it empty;
	 * calling setMaskType rebuilds everything.
	 */
	@Override
	public void clear() {
		if( pattern != null ) {
			pattern = null;
		}
		if( formatter != null ) {
			formatter = null;
		}
		if( validationPattern != null ) {
			validationPattern = null;
		}
		if( filter != null ) {
			filter = null;
		}
		if( errorMessage != null ) {
			errorMessage = null;
		}
		if( rawValue != null ) {
			rawValue = null;
		}
	}

	/**
	 * Returns the text to insert, or BAD_FORMAT when the edit would break the keystroke regex;
	 * _bPartialEdition is not read here.
	 */
	@Override
	public String formatWithFlags( TextInputControl _textComponent, String _sNewString, int _iPosition, int _nCharsRemoved,
			boolean _bValidationMode, boolean _bPartialEdition ) {

		// Reset before any branch so raw text and positions from a previous edit are never
		// reported for this one.
		rawValue = null;
		matchState[0] = -1;
		matchState[1] = -1;

		// Validation mode runs only the filter and skips both the keystroke regex and the length
		// cap.
		if( _bValidationMode == true ) {
			_sNewString = filterValue(_sNewString,_iPosition,_textComponent);
		}
		else {
			// Only the digit mask drops fragments that start with one of the listed characters,
			// and it does so before the formatter runs.
			if( mode == MASQUE_CHIFFRE )
			{
				_sNewString = stripInvalidLeadingChar(_sNewString);
			}
			_sNewString = applyFormatter(_sNewString,_iPosition,_textComponent);

			// Without a keystroke regex the formatted fragment is accepted whatever its length.
			if( pattern != null ) {
				// Vérifie le texte obtenu après insertion contre le masque
				String sStr = _textComponent.getTexteAffiche();
				// Sized for the final text: for a shown text of length 5, one removed character
				// and a one-character fragment, the capacity is 5.
				StringBuffer buf = new StringBuffer(sStr.length() - _nCharsRemoved + _sNewString.length());
				// Splices the fragment in place of the removed characters: with shown text
				// "12345", position 2, one character removed and fragment "9", the candidate is
				// "12" + "9" + "45" = "12945". Position and removed count must lie within the
				// shown text or substring throws.
				buf.append(sStr.substring(0,_iPosition)).append(_sNewString).append(sStr.substring(_iPosition + _nCharsRemoved));
				// Truncates before matching, so an over-long paste is judged on its first
				// maxLength characters: with maxLength 4 the candidate above becomes "1294". The
				// returned fragment itself is not shortened.
				if( maxLength > 0 && maxLength < buf.length() )
					buf.setLength(maxLength);
				// The full candidate must match; on failure the whole fragment is replaced by
				// BAD_FORMAT rather than trimmed.
				if( pattern.matcher(buf.toString()).matches() == false ) {
					_sNewString = BAD_FORMAT;
				}
			}
		}
		return _sNewString;
	}

	/**
	 * Public so a value can be filtered outside formatWithFlags; rawValue is only overwritten when
	 * a filter exists, and a direct call does not reset it, so an earlier raw value stays in place
	 * when there is no filter.
	 */
	public String filterValue( String _str, int _iPosition, TextInputControl _textComponent ) {
		if( filter != null ) {
			rawValue = _str;
			_str = filter.format(_str,_iPosition,_textComponent);
		}
		return _str;
	}

	/**
	 * True when no keystroke regex is set; otherwise the whole string must match, with no
	 * maxLength truncation applied.
	 */
	public boolean matchesMask( String _str ) {
		return (pattern != null ? pattern.matcher(_str).matches() : true);
	}

	/**
	 * Same rule for the completed-value regex; kinds that set none, such as MASQUE_LETTRE or
	 * MASQUE_CHIFFRE, accept anything here.
	 */
	public boolean matchesValidation( String _str ) {
		return (validationPattern != null ? validationPattern.matcher(_str).matches() : true);
	}

	/**
	 * Resets every setting before the switch, so no regex, formatter or limit from the previous
	 * kind survives a change of kind.
	 */
	public void setMaskType( int nMask ) {
		// Valid kinds are 0 to 63; anything else becomes MASQUE_VIDE.
		if( nMask >= 0 && nMask < MASQUE_UNDEF )
			mode = nMask;
		else
			mode = MASQUE_VIDE;

		pattern = null;
		formatter = null;
		validationPattern = null;
		filter = null;
		errorMessage = "";
		maxLength = -1;

		// The switch reads the argument, not mode; out-of-range values reach default, which sets
		// MASQUE_VIDE just as the range check did.
		switch( nMask ) {
			case MASQUE_DEBUT_MAJUSCULE: // 1
			{
				// One instance serves as both typing formatter and validation filter, so typed
				// fragments and validated values get the same treatment; this kind has no regex
				// and no length cap.
				filter = formatter = new InitialCapitalFilter(this);
			}
				break;
			case MASQUE_MAJUSCULE: // 2
			{
				filter = formatter = createUpperCaseFilter();
			}
				break;
			case MASQUE_MINUSCULE: // 3
			{
				filter = formatter = createLowerCaseFilter();
			}
				break;
			case MASQUE_LETTRE: // 4
			{
				pattern = Pattern.compile(decodedStrings[68]);
			}
				break;
			case MASQUE_CHIFFRE: // 5
			{
				pattern = Pattern.compile(decodedStrings[104]);
			}
				break;

			case MASQUE_LETTRE_CHIFFRE: // 6
			{
				pattern = Pattern.compile(decodedStrings[18]);
			}
				break;

			case MASQUE_LETTRE_MAJUSCULE: // 7
			{
				// Shares the regex of MASQUE_LETTRE and adds upper-casing; the regex is checked
				// after the formatter has run, so it sees the upper-cased fragment.
				pattern = Pattern.compile(decodedStrings[68]);
				filter = formatter = createUpperCaseFilter();
			}
				break;
			case MASQUE_LETTRE_CHIFFRE_MAJUSCULE: // 8
			{

				pattern = Pattern.compile(decodedStrings[18]);
				filter = formatter = createUpperCaseFilter();
			}
				break;
			case MASQUE_TELEPHONE: // 9
			{

				pattern = Pattern.compile(decodedStrings[114]);
			}
				break;
			case MASQUE_NOM_FICHIER: // 10
			{

				pattern = Pattern.compile(decodedStrings[95]);
				// Caps the candidate text at 255 characters before the regex check.
				maxLength = 255;
			}
				break;

			case MASQUE_INSEE: // 11
			{
				pattern = Pattern.compile(decodedStrings[56]);
				// Same regex as MASQUE_INSEE_CLE; only the length cap (13 here, 15 there) and the
				// message argument differ.
				maxLength = 13;
				errorMessage = WDMSG.getMessage(decodedStrings[0]);
			}
				break;
			case MASQUE_INSEE_CLE: // 12
			{
				pattern = Pattern.compile(decodedStrings[56]);
				maxLength = 15;
				errorMessage = WDMSG.getMessage(decodedStrings[53]);
			}
				break;
			case MASQUE_LETTRE_LETTRE_CHIFFRE: // 13
			{
				pattern = Pattern.compile(decodedStrings[50]);
			}
				break;
			case MASQUE_LETTRE_MAJUSCULE_CHIFFRE: // 14
			{
				pattern = Pattern.compile(decodedStrings[50]);
				// Upper-cases only while typing; with no filter, validation mode returns values
				// unchanged.
				formatter = createUpperCaseFilter();
			}
				break;
			case MASQUE_NOMBRE: // 15
			{
				pattern = Pattern.compile(decodedStrings[70]);
				// NumberFilter reshapes typed fragments; this kind has no validation regex or
				// filter.
				formatter = new NumberFilter(this);
			}
				break;

			case MASQUE_NOM_FICHIER_SANS_CHEMIN: // 0x10
			{
				pattern = Pattern.compile(decodedStrings[33]);
				maxLength = 255;
			}
				break;
			case MASQUE_MAIL: // 0x11
			{
				pattern = Pattern.compile(decodedStrings[74]);
				maxLength = 255;
				errorMessage = WDMSG.getMessage(decodedStrings[84]);
			}
				break;
			case MASQUE_MAJUSCULE_SANS_ACCENT: // 0x12
			{
				// Typing and validation use different objects here: UnaccentedUpperCaseFilter
				// while typing, a plain upper-case filter for validation, and no regex at all.
				formatter = new UnaccentedUpperCaseFilter(this);
				filter = createUpperCaseFilter();
			}
				break;
			case MASQUE_PATRONYME: // 0x13
			{
				pattern = Pattern.compile(decodedStrings[8]);
			}
				break;

			case MASQUE_PATRONYME_MAJUSCULE: // 0x14
			{
				pattern = Pattern.compile(decodedStrings[8]);
				formatter = createUpperCaseFilter();
			}
				break;

			case MASQUE_TELEPHONE_FR: // 0x15
			{
				pattern = Pattern.compile(decodedStrings[105]);
				formatter = new FrenchPhoneFormatter(this);
				// The typing formatter and the validation filter are different classes; the
				// candidate text is capped at 14 characters.
				filter = new DigitGroupingFormatter(this);
				maxLength = 14;
			}
				break;
			case MASQUE_ADRESSE_IP: // 0x16
			{
				pattern = Pattern.compile(decodedStrings[79]);
				formatter = new IpAddressFilter(this);
				// Two regexes: pattern for each keystroke and validationPattern for the finished
				// value, with a 15-character cap on the candidate.
				validationPattern = Pattern.compile(decodedStrings[81]);
				maxLength = 15;
				errorMessage = WDMSG.getMessage(decodedStrings[52]);
			}
				break;
			case MASQUE_ADRESSE_IP_V6: // 0x17
			{
				pattern = Pattern.compile(decodedStrings[90]);
				validationPattern = Pattern.compile(decodedStrings[7]);
				errorMessage = WDMSG.getMessage(decodedStrings[82]);
				maxLength = 39;
			}
				break;

			case MASQUE_NUM_SIREN: // 0x18
			{
				pattern = Pattern.compile(decodedStrings[54]);
				// MaskFilterBase is used directly as the typing formatter, with SirenFilter for
				// validation and a 9-character cap.
				formatter = new MaskFilterBase(this);
				validationPattern = Pattern.compile(decodedStrings[94]);
				filter = new SirenFilter(this);
				maxLength = 9;
				errorMessage = WDMSG.getMessage(decodedStrings[55]);
			}
				break;
			case MASQUE_NUM_SIRET: // 0x19
			{
				pattern = Pattern.compile(decodedStrings[20]);
				formatter = new SiretFilter(this);
				validationPattern = Pattern.compile(decodedStrings[88]);
				filter = new GroupSpacingFormatter(this);
				maxLength = 14;
				errorMessage = WDMSG.getMessage(decodedStrings[115]);
			}
				break;

			case MASQUE_ADRESSE_MAC: // 0x1a
			{
				pattern = Pattern.compile(decodedStrings[1]);
				validationPattern = Pattern.compile(decodedStrings[71]);
				filter = new MacAddressFilter(this);
				maxLength = 17;
				errorMessage = WDMSG.getMessage(decodedStrings[29]);
			}
				break;
			case MASQUE_ADRESSE_EMAIL_RFC2822: // 0x1b
			{
				// buildRegex(true, ...) feeds the keystroke regex and buildRegex(false, ...) the
				// validation regex; Integer.MAX_VALUE leaves the candidate untruncated in
				// practice.
				pattern = Pattern.compile(buildRegex(true,false));
				validationPattern = Pattern.compile(buildRegex(false,false));
				formatter = createLowerCaseFilter();
				maxLength = Integer.MAX_VALUE;
				errorMessage = WDMSG.getMessage(decodedStrings[34]);
			}
				break;
			case MASQUE_NOMBRE_ROMAIN: // 0x1c
			{
				pattern = Pattern.compile(decodedStrings[31]);
				validationPattern = Pattern.compile(decodedStrings[2]);
				formatter = createUpperCaseFilter();
				maxLength = Integer.MAX_VALUE;
				errorMessage = WDMSG.getMessage(decodedStrings[10]);
			}
				break;

			case MASQUE_CODE_POSTAL_FR: // 0x1d
			{
				pattern = Pattern.compile(decodedStrings[80]);
				validationPattern = Pattern.compile(decodedStrings[35]);
				maxLength = 5;
				errorMessage = WDMSG.getMessage(decodedStrings[9]);
			}
				break;

			case MASQUE_COMPTE_BANCAIRE: // 0x1e
			{
				// The keystroke regex comes from the patternDigits field rather than from the
				// indexed table.
				pattern = Pattern.compile(patternDigits);
				validationPattern = Pattern.compile(decodedStrings[75]);
				formatter = new BankAccountFormatter(this);
				filter = new TrimSwapFormatter(this);
				maxLength = 42;
				errorMessage = WDMSG.getMessage(decodedStrings[61]);
			}
				break;
			case MASQUE_CARTE_VISA: // 0x1f
			{
				pattern = Pattern.compile(decodedStrings[5]);
				validationPattern = Pattern.compile(decodedStrings[87]);
				filter = new VisaCardFilter(this);
				maxLength = 19;
				errorMessage = WDMSG.getMessage(decodedStrings[83]);
			}
				break;
			case MASQUE_CARTE_AM_EXP: // 0x20
			{
				pattern = Pattern.compile(decodedStrings[38]);
				validationPattern = Pattern.compile(decodedStrings[73]);
				filter = new AmericanExpressCardFilter(this);
				maxLength = 17;
				errorMessage = WDMSG.getMessage(decodedStrings[58]);
			}
				break;
			case MASQUE_NUM_SECU_UK: // 0x21
			{
				pattern = Pattern.compile(decodedStrings[25]);
				validationPattern = Pattern.compile(decodedStrings[62]);
				formatter = createUpperCaseFilter();
				filter = new UkSocialNumberFilter(this);
				maxLength = 13;
				errorMessage = WDMSG.getMessage(decodedStrings[30]);
			}
				break;
			case MASQUE_NUM_SECU_US: // 0x22
			{
				pattern = Pattern.compile(decodedStrings[22]);
				validationPattern = Pattern.compile(decodedStrings[19]);
				filter = new UsSocialNumberFilter(this);
				maxLength = 11;
				errorMessage = WDMSG.getMessage(decodedStrings[107]);
			}
				break;
			case MASQUE_NUM_SECU_CANADA: // 0x23
			{
				pattern = Pattern.compile(decodedStrings[113]);
				validationPattern = Pattern.compile(decodedStrings[92]);
				formatter = new SocialNumberFilter(this);
				filter = new SocialNumberCheckFilter(this);
				maxLength = 11;
				errorMessage = WDMSG.getMessage(decodedStrings[117]);
			}
				break;
			case MASQUE_NUM_SECU_AUSTRALIE: // 0x24
			{
				pattern = Pattern.compile(decodedStrings[24]);
				validationPattern = Pattern.compile(decodedStrings[72]);
				maxLength = 10;
				errorMessage = WDMSG.getMessage(decodedStrings[45]);
			}
				break;
			case MASQUE_NUM_SECU_BELGIQUE: // 0x25
			{
				pattern = Pattern.compile(decodedStrings[111]);
				validationPattern = Pattern.compile(decodedStrings[49]);
				filter = new SocialNumberKeyFilter(this);
				maxLength = 13;
				errorMessage = WDMSG.getMessage(decodedStrings[96]);
			}
				break;
			case MASQUE_NUM_SECU_ESPAGNE: // 0x26
			{
				pattern = Pattern.compile(decodedStrings[13]);
				validationPattern = Pattern.compile(decodedStrings[110]);
				formatter = createUpperCaseFilter();
				filter = new SpainSocialNumberFilter(this);
				maxLength = 10;
				errorMessage = WDMSG.getMessage(decodedStrings[43]);
			}
				break;
			case MASQUE_NUM_SECU_GRECE: // 0x27
			{
				pattern = Pattern.compile(decodedStrings[101]);
				validationPattern = Pattern.compile(decodedStrings[116]);
				formatter = createUpperCaseFilter();
				filter = new GreeceSocialNumberFilter(this);
				maxLength = 7;
				errorMessage = WDMSG.getMessage(decodedStrings[51]);
			}
				break;
			case MASQUE_NUM_SECU_ITALIE: // 0x28
			{
				pattern = Pattern.compile(decodedStrings[103]);
				validationPattern = Pattern.compile(decodedStrings[65]);
				formatter = createUpperCaseFilter();
				filter = new ItalySocialNumberFilter(this);
				maxLength = 20;
				errorMessage = WDMSG.getMessage(decodedStrings[93]);
			}
				break;
			case MASQUE_NUM_SECU_PAYS_BAS: // 0x29
			{
				// Reuses the regex pair of MASQUE_NUM_SIREN with the same 9-character cap, but
				// without its formatter or filter.
				pattern = Pattern.compile(decodedStrings[54]);
				validationPattern = Pattern.compile(decodedStrings[94]);
				maxLength = 9;
				errorMessage = WDMSG.getMessage(decodedStrings[64]);
			}
				break;
			case MASQUE_NUM_SECU_SINGAPOUR: // 0x2a
			{
				pattern = Pattern.compile(decodedStrings[91]);
				validationPattern = Pattern.compile(decodedStrings[99]);
				formatter = createUpperCaseFilter();
				filter = new SingaporeIdFilter(this);
				maxLength = 11;
				errorMessage = WDMSG.getMessage(decodedStrings[26]);
			}
				break;
			case MASQUE_NUM_SECU_BRESIL: // 0x2b
			{
				pattern = Pattern.compile(decodedStrings[85]);
				validationPattern = Pattern.compile(decodedStrings[27]);
				maxLength = 11;
				errorMessage = WDMSG.getMessage(decodedStrings[106]);
			}
				break;
			case MASQUE_ISBN_10: // 0x2c
			{
				pattern = Pattern.compile(decodedStrings[66]);
				validationPattern = Pattern.compile(decodedStrings[32]);
				formatter = new Isbn10Formatter(this);
				maxLength = 13;
				errorMessage = WDMSG.getMessage(decodedStrings[42]);
			}
				break;
			case MASQUE_CODE_POSTAL_ALL: // 0x2d
			{
				pattern = Pattern.compile(decodedStrings[108]);
				validationPattern = Pattern.compile(decodedStrings[16]);
				formatter = createUpperCaseFilter();
				maxLength = 6;
				errorMessage = WDMSG.getMessage(decodedStrings[37]);
			}
				break;
			case MASQUE_CODE_POSTAL_AUT: // 0x2e
			{
				// MASQUE_CODE_POSTAL_AUT, _AUS, _BEL and _SUI share entries 48 and 6 and a
				// 4-character cap; only the message argument differs.
				pattern = Pattern.compile(decodedStrings[48]);
				validationPattern = Pattern.compile(decodedStrings[6]);
				maxLength = 4;
				errorMessage = WDMSG.getMessage(decodedStrings[97]);
			}
				break;
			case MASQUE_CODE_POSTAL_AUS: // 0x2f
			{
				pattern = Pattern.compile(decodedStrings[48]);
				validationPattern = Pattern.compile(decodedStrings[6]);
				maxLength = 4;
				errorMessage = WDMSG.getMessage(decodedStrings[102]);
			}
				break;
			case MASQUE_CODE_POSTAL_BEL: // 0x30
			{
				pattern = Pattern.compile(decodedStrings[48]);
				validationPattern = Pattern.compile(decodedStrings[6]);
				maxLength = 4;
				errorMessage = WDMSG.getMessage(decodedStrings[12]);
			}
				break;
			case MASQUE_CODE_POSTAL_CAN: // 0x31
			{
				pattern = Pattern.compile(decodedStrings[59]);
				validationPattern = Pattern.compile(decodedStrings[11]);
				formatter = createUpperCaseFilter();
				filter = new CanadaPostalCodeFilter(this);
				maxLength = 7;
				errorMessage = WDMSG.getMessage(decodedStrings[23]);
			}
				break;
			case MASQUE_CODE_POSTAL_PB: // 0x32
			{
				pattern = Pattern.compile(decodedStrings[57]);
				validationPattern = Pattern.compile(decodedStrings[3]);
				formatter = createUpperCaseFilter();
				filter = new NetherlandsPostalCodeFilter(this);
				maxLength = 7;
				errorMessage = WDMSG.getMessage(decodedStrings[109]);
			}
				break;
			case MASQUE_CODE_POSTAL_ITA: // 0x33
			{
				// Same regex pair and 5-character cap as MASQUE_CODE_POSTAL_FR, _ESP and _GRE.
				pattern = Pattern.compile(decodedStrings[80]);
				validationPattern = Pattern.compile(decodedStrings[35]);
				maxLength = 5;
				errorMessage = WDMSG.getMessage(decodedStrings[4]);
			}
				break;
			case MASQUE_CODE_POSTAL_ESP: // 0x34
			{
				pattern = Pattern.compile(decodedStrings[80]);
				validationPattern = Pattern.compile(decodedStrings[35]);

				maxLength = 5;
				errorMessage = WDMSG.getMessage(decodedStrings[14]);
			}
				break;
			case MASQUE_CODE_POSTAL_UK: // 0x35
			{
				pattern = Pattern.compile(decodedStrings[44]);
				validationPattern = Pattern.compile(decodedStrings[76]);
				formatter = createUpperCaseFilter();
				filter = new UkPostalCodeFilter(this);
				maxLength = 8;
				errorMessage = WDMSG.getMessage(decodedStrings[36]);
			}
				break;
			case MASQUE_CODE_POSTAL_US: // 0x36
			{
				pattern = Pattern.compile(decodedStrings[17]);
				validationPattern = Pattern.compile(decodedStrings[86]);

				maxLength = 10;
				errorMessage = WDMSG.getMessage(decodedStrings[100]);
			}
				break;
			case MASQUE_CODE_POSTAL_BRE: // 0x37
			{
				pattern = Pattern.compile(decodedStrings[15]);
				validationPattern = Pattern.compile(decodedStrings[98]);
				filter = new BrazilPostalCodeFilter(this);
				maxLength = 9;
				errorMessage = WDMSG.getMessage(decodedStrings[41]);
			}
				break;
			case MASQUE_CODE_POSTAL_GRE: // 0x38
			{
				pattern = Pattern.compile(decodedStrings[80]);
				validationPattern = Pattern.compile(decodedStrings[35]);
				maxLength = 5;
				errorMessage = WDMSG.getMessage(decodedStrings[77]);
			}
				break;

			case MASQUE_CODE_POSTAL_POR: // 0x39
			{
				pattern = Pattern.compile(decodedStrings[78]);
				validationPattern = Pattern.compile(decodedStrings[21]);
				formatter = createUpperCaseFilter();
				filter = new AutoSpaceFormatter(this);
				maxLength = 38;
				errorMessage = WDMSG.getMessage(decodedStrings[89]);
			}
				break;
			case MASQUE_CODE_POSTAL_SING: // 0x3a
			{
				pattern = Pattern.compile(decodedStrings[28]);
				validationPattern = Pattern.compile(decodedStrings[39]);
				maxLength = 6;
				errorMessage = WDMSG.getMessage(decodedStrings[67]);
			}
				break;
			case MASQUE_CODE_POSTAL_SUI: // 0x3b
			{
				pattern = Pattern.compile(decodedStrings[48]);
				validationPattern = Pattern.compile(decodedStrings[6]);
				maxLength = 4;
				errorMessage = WDMSG.getMessage(decodedStrings[60]);
			}
				break;
			case MASQUE_ISBN_13: // 0x3c
			{
				pattern = Pattern.compile(decodedStrings[63]);
				formatter = new Isbn13Formatter(this);
				validationPattern = Pattern.compile(decodedStrings[47]);
				maxLength = 17;
				// Shares its message argument with MASQUE_ISBN_10 while using its own regexes,
				// formatter and a 17-character cap.
				errorMessage = WDMSG.getMessage(decodedStrings[42]);
			}
				break;
			case MASQUE_RIB: // 0x3d
			{
				pattern = Pattern.compile(decodedStrings[46]);
				validationPattern = Pattern.compile(decodedStrings[40]);
				formatter = new RibFilter(this);
				filter = new RibKeyFilter(this);
				maxLength = 26;
				errorMessage = WDMSG.getMessage(decodedStrings[112]);
			}
				break;
			case MASQUE_MAIL_MULTIPLE: // 0x3e
			{
				pattern = Pattern.compile(decodedStrings[69]);
				// Has no validation regex, unlike MASQUE_ADRESSE_EMAIL_RFC2822_MULT, and shares
				// the message argument of MASQUE_MAIL.
				maxLength = Integer.MAX_VALUE;
				errorMessage = WDMSG.getMessage(decodedStrings[84]);
			}
				break;
			case MASQUE_ADRESSE_EMAIL_RFC2822_MULT: // 0x3f
			{
				pattern = Pattern.compile(buildRegex(true,true));
				validationPattern = Pattern.compile(buildRegex(false,true));
				formatter = createLowerCaseFilter();
				maxLength = Integer.MAX_VALUE;
				errorMessage = WDMSG.getMessage(decodedStrings[34]);
			}
				break;

			// Reached for MASQUE_VIDE and for any out-of-range argument; every setting keeps the
			// value assigned before the switch.
			default:
				mode = MASQUE_VIDE;
		}
	}

	/**
	 * Returned by formatWithFlags in place of a rejected fragment; it is public, so code outside
	 * this class can compare a result against it.
	 */
	public static final String BAD_FORMAT =

	decode(toCharArray(""));

	/**
	 * Static fields initialise in textual order, and decode and toCharArray are static methods, so
	 * they can run here at class load; each value is built once per class, not per instance.
	 */
	private static final String patternDigits =

	decode(toCharArray(""));

	private static final String patternLetters =

	decode(toCharArray(""));

	private static final String patternAlnum =

	decode(toCharArray(""));

	private static final String patternAccents =

	decode(toCharArray(""));

	private static final String patternMail =

	decode(toCharArray(""));

	private static final String patternPhone =

	decode(toCharArray(""));

	private static final String patternCard =

	decode(toCharArray(""));

	/**
	 * Indexed table of regex sources and WDMSG.getMessage arguments read by setMaskType and
	 * buildRegex; as a static field it is filled during class initialisation, before any
	 * constructor can call setMaskType. The indexes are fixed positions, so inserting an entry
	 * shifts every later index referenced above.
	 */
	private static final String[] decodedStrings = { decode(toCharArray("")), // 0
	decode(toCharArray("")), // 1
	decode(toCharArray("")), // 2
	decode(toCharArray("")), // 3
	decode(toCharArray("")), // 4
	decode(toCharArray("")), // 5
	decode(toCharArray("")), // 6
	decode(toCharArray("")), // 7
	decode(toCharArray("")), // 8
	decode(toCharArray("")), // 9
	decode(toCharArray("")), // 10
	decode(toCharArray("")), // 11
	decode(toCharArray("")), // 12
	decode(toCharArray("")), // 13
	decode(toCharArray("")), // 14
	decode(toCharArray("")), // 15
	decode(toCharArray("")), // 16
	decode(toCharArray("")), // 17
	decode(toCharArray("")), // 18
	decode(toCharArray("")), // 19
	decode(toCharArray("")), // 20
	decode(toCharArray("")), // 21
	decode(toCharArray("")), // 22
	decode(toCharArray("")), // 23
	decode(toCharArray("")), // 24
	decode(toCharArray("")), // 25
	decode(toCharArray("")), // 26
	decode(toCharArray("")), // 27
	decode(toCharArray("")), // 28
	decode(toCharArray("")), // 29
	decode(toCharArray("")), // 30
	decode(toCharArray("")), // 31
	decode(toCharArray("")), // 32
	decode(toCharArray("")), // 33
	decode(toCharArray("")), // 34
	decode(toCharArray("")), // 35
	decode(toCharArray("")), // 36
	decode(toCharArray("")), // 37
	decode(toCharArray("")), // 38
	decode(toCharArray("")), // 39
	decode(toCharArray("")), // 40
	decode(toCharArray("")), // 41
	decode(toCharArray("")), // 42
	decode(toCharArray("")), // 43
	decode(toCharArray("")), // 44
	decode(toCharArray("")), // 45
	decode(toCharArray("")), // 46
	decode(toCharArray("")), // 47
	decode(toCharArray("")), // 48
	decode(toCharArray("")), // 49
	decode(toCharArray("")), // 50
	decode(toCharArray("")), // 51
	decode(toCharArray("")), // 52
	decode(toCharArray("")), // 53
	decode(toCharArray("")), // 54
	decode(toCharArray("")), // 55
	decode(toCharArray("")), // 56
	decode(toCharArray("")), // 57
	decode(toCharArray("")), // 58
	decode(toCharArray("")), // 59
	decode(toCharArray("")), // 60
	decode(toCharArray("")), // 61
	decode(toCharArray("")), // 62
	decode(toCharArray("")), // 63
	decode(toCharArray("")), // 64
	decode(toCharArray("")), // 65
	decode(toCharArray("")), // 66
	decode(toCharArray("")), // 67
	decode(toCharArray("")), // 68
	decode(toCharArray("")), // 69
	decode(toCharArray("")), // 70
	decode(toCharArray("")), // 71
	decode(toCharArray("")), // 72
	decode(toCharArray("")), // 73
	decode(toCharArray("")), // 74
	decode(toCharArray("")), // 75
	decode(toCharArray("")), // 76
	decode(toCharArray("")), // 77
	decode(toCharArray("")), // 78
	decode(toCharArray("")), // 79
	decode(toCharArray("")), // 80
	decode(toCharArray("")), // 81
	decode(toCharArray("")), // 82
	decode(toCharArray("")), // 83
	decode(toCharArray("")), // 84
	decode(toCharArray("")), // 85
	decode(toCharArray("")), // 86
	decode(toCharArray("")), // 87
	decode(toCharArray("")), // 88
	decode(toCharArray("")), // 89
	decode(toCharArray("")), // 90
	decode(toCharArray("")), // 91
	decode(toCharArray("")), // 92
	decode(toCharArray("")), // 93
	decode(toCharArray("")), // 94
	decode(toCharArray("")), // 95
	decode(toCharArray("")), // 96
	decode(toCharArray("")), // 97
	decode(toCharArray("")), // 98
	decode(toCharArray("")), // 99
	decode(toCharArray("")), // 100
	decode(toCharArray("")), // 101
	decode(toCharArray("")), // 102
	decode(toCharArray("")), // 103
	decode(toCharArray("")), // 104
	decode(toCharArray("")), // 105
	decode(toCharArray("")), // 106
	decode(toCharArray("")), // 107
	decode(toCharArray("")), // 108
	decode(toCharArray("")), // 109
	decode(toCharArray("")), // 110
	decode(toCharArray("")), // 111
	decode(toCharArray("")), // 112
	decode(toCharArray("")), // 113
	decode(toCharArray("")), // 114
	decode(toCharArray("")), // 115
	decode(toCharArray("")), // 116
	decode(toCharArray("")), // 117
	decode(toCharArray("")), // 118
	decode(toCharArray("")), // 119
	decode(toCharArray("")), // 120
	decode(toCharArray("")), // 121
	};

	/**
	 * Unfiltered text from the last filter run, or null after a formatWithFlags call that did not
	 * reach a filter.
	 */
	public final String getRawValue() {
		return rawValue;
	}

	public final int getMaskType() {
		return mode;
	}

	/**
	 * -1 when the current kind sets no cap.
	 */
	public final int getMaxLength() {
		return maxLength;
	}

	/**
	 * Empty after setMaskType for kinds without a message, null after clear.
	 */
	public final String getErrorMessage() {
		return errorMessage;
	}

	// Positions [début, fin], remises à -1 à chaque saisie
	static int[] matchState = { -1, -1 }, caretRange = matchState, selection = matchState;
}
