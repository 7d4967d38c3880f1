/*
 * Implements date and time edit masks for a text control, turning a mask pattern into editable
 * digit positions and keeping a parsed WDDate and WDHeure in step with what the user types.
 * setValue resolves the special mask values to the project's formats, then tokenize splits the
 * mask into Segment entries (one list entry per editable character) and trims them to the editable
 * span that the MaskedText holder uses. Each keystroke goes through format(TextInputControl, ...)
 * to editChar, which dispatches to a per-segment edit method that validates the digit and moves
 * cursor and cursorEnd. Accepted text is written into the holder, reparsed by parseDate or
 * parseTime, and pushed to the owner as buildText output in the return format chosen by setType.
 * applyValueTo runs the other way, parsing a stored value into date and time and re-rendering it
 * with format(DateTimeMask); because tokenize reads dateTimeMode, setType must run before setValue
 * for its segmentation to take effect.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.ihm.EditableField;
import fr.pcsoft.wdjava.framework.ihm.TextInputControl;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.charset.StringUtils;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;

public class DateTimeMask implements EditMask {
	private static final int TYPE_TIME_MAX = 15;
	/**
	 * Segment type codes. Their numeric order matters: appendToken keeps the largest code seen in
	 * maxDateType and maxTimeType, and buildText treats a time field whose code is above
	 * maxTimeType as absent from the mask (hour 10, minute 12, second 13, hundredths 14,
	 * milliseconds 17).
	 */
	private static final int SEGMENT_YEAR_4 = 0;
	/**
	 * Placeholder for a position not yet typed; parseDate, parseTime, editDay and editMonth test
	 * for this exact character to tell an empty position from a typed digit.
	 */
	public static final char CARACTERE_VIDE = '_';
	private static final int SEGMENT_DAY = 8;
	private static final int SEGMENT_HOUR = 10;
	private static final int SEGMENT_MINUTE = 12;
	private static final int SEGMENT_MONTH_NAME = 2;
	private static final int SEGMENT_DAY_1 = 9;
	private static final int SEGMENT_YEAR_2 = 1;
	private static final int SEGMENT_MONTH = 4;
	private static final int SEGMENT_MONTH_1 = 5;
	/**
	 * Return-format codes stored in mode. They pick how buildText serialises the value, how
	 * applyValueTo parses a stored value, and hasMinLength switches on their raw numbers, so
	 * renumbering one means updating all three.
	 */
	public static final int TYPE_RETOUR_AAAAMMJJ = 1;
	public static final int TYPE_RETOUR_AAAAMMJJ2 = 3;
	public static final int TYPE_RETOUR_AAAAMMJJHHmmSS = 8;
	public static final int TYPE_RETOUR_AAAAMMJJHHmmSSCCC = 14;
	public static final int TYPE_RETOUR_AAMMJJ = 2;
	public static final int TYPE_RETOUR_HHMM = 9;
	public static final int TYPE_RETOUR_HHMMSS = 10;
	public static final int TYPE_RETOUR_HHMMSS2 = 12;
	public static final int TYPE_RETOUR_HHMMSSCC = 11;
	public static final int TYPE_RETOUR_JJMMAA = 5;
	public static final int TYPE_RETOUR_JJMMAAAA = 4;
	public static final int TYPE_RETOUR_JJMMAAAA2 = 13;
	public static final int TYPE_RETOUR_MMJJAA = 7;
	public static final int TYPE_RETOUR_MMJJAAAA = 6;
	public static final int TYPE_RETOUR_TEL_QUEL = 0;
	private static final int ANNEE_MIN = 1900;
	private static final int SEGMENT_MILLISECONDS = 17;
	private static final int SEGMENT_DAY_NAME_SHORT = 7;
	private static final int ANNEE_MAX = 2089;
	private static final int SEGMENT_SECOND = 13;
	private static final int SEGMENT_DAY_NAME = 6;
	private static final int SEGMENT_MONTH_NAME_SHORT = 3;
	private static final int SEGMENT_AM_PM = 16;
	private static final int SEGMENT_HUNDREDTHS = 14;
	private static final int SEGMENT_HOUR_1 = 11;

	/**
	 * setValue compares an incoming mask against these three values and swaps in the project's
	 * date format, time format or both joined by a space; only the date and time variants also set
	 * picker.
	 */
	public static final String MASQUE_DATETIME_PICKER = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
	public static final String MASQUE_TIME_PICKER = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
	public static final String MASQUE_DATE_PICKER = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));

	/**
	 * Label table decoded once by the static block; mask patterns, return-format labels, digit
	 * bounds and fill values are all looked up here by index.
	 */
	private static final String[] strings;
	/**
	 * Pattern given to setValue after special values are substituted; format(DateTimeMask),
	 * hasAmPmMarker and the two pattern tests read it, and toString returns it.
	 */
	private String mask = "";
	/**
	 * Working text built by tokenize, then cut down to the editable span and handed to the holder
	 * as its mask.
	 */
	private StringBuffer output = new StringBuffer("");
	/**
	 * True for date fields, false for time-only fields; set once in the constructor and used to
	 * decide which mask letters become segments.
	 */
	private boolean dateMode = true;
	/**
	 * Set by setType when the return format carries both date and time, which lets time letters
	 * inside a date mask become segments.
	 */
	private boolean dateTimeMode = false;

	/**
	 * Fallback bound used when a mask has no editable segment, so the trimmed token range is
	 * empty.
	 */
	private final int origin = 0;
	/**
	 * One entry per mask position: null for a literal character, and the same Segment object
	 * repeated once for each character it covers. After tokenize only the editable span remains
	 * and indexes are relative to it.
	 */
	private ArrayList tokens = new ArrayList();
	/**
	 * Absolute index of the first editable position before trimming. Segment positions stay
	 * absolute, so code subtracts tokenStart from getPosition() to index into the holder text and
	 * into the trimmed list.
	 */
	private int tokenStart = -1;
	private int outputStart = -1;
	/**
	 * One past the last position of the last editable segment, updated by every editable segment
	 * appended, so literals after the last segment are dropped by tokenize.
	 */
	private int tokenEnd = -1;
	private int outputEnd = -1;
	/**
	 * Selection start and end computed by the edit methods after each keystroke; getCursor returns
	 * the start and getLength returns the end.
	 */
	private int cursor = 0;
	private int cursorEnd = 0;
	/**
	 * Current parsed values; null means the holder text did not yield a value, and buildText and
	 * format(DateTimeMask) then produce empty text.
	 */
	private WDDate date = null;
	private WDHeure time = null;
	/**
	 * Return format; the constructor's default is replaced by setType.
	 */
	private int mode = TYPE_RETOUR_AAAAMMJJ;
	/**
	 * Whether the mask carries an AM/PM marker; recomputed in setValue after tokenizing and
	 * consulted by editChar, editHour, parseTime and the applyValueTo parsers.
	 */
	private boolean hasAmPm = false;
	/**
	 * Computed in setValue before tokenizing. When true, month name patterns become non-editable
	 * name segments; when false they become a two-digit month segment whose digits
	 * format(DateTimeMask) also writes into the holder.
	 */
	private boolean shortMonth = false;
	/**
	 * Largest segment codes met while tokenizing, reset to -1 by setValue before each rebuild.
	 */
	private int maxDateType = -1;
	private int maxTimeType = -1;
	private boolean picker = false;
	/**
	 * Control that receives the serialised value through modifValeurInterne after every accepted
	 * edit and every applyValueTo.
	 */
	private TextInputControl owner;
	/**
	 * Holds the editable characters only, one per trimmed token position, including placeholders
	 * for untyped positions.
	 */
	private MaskedText valueHolder;
	
	/**
	 * Only fixes the field kind and a default return format; no segments exist until setValue is
	 * called.
	 */
	public DateTimeMask(TextInputControl owner, boolean isDate) {
		dateMode = isDate;
		this.owner = owner;
		if (dateMode)
			mode = TYPE_RETOUR_AAAAMMJJ;
		else
			mode = TYPE_RETOUR_HHMMSS;
		valueHolder = new MaskedText();
	}

	/**
	 * Validates one typed character at a relative token index and returns the text to write, an
	 * empty string to reject it, or the strings[52] marker that format recognises as a cursor-only
	 * move.
	 */
	private String editChar(char ch, int position) {
		if ((position < 0) || (position >= tokens.size())) {
			return "";
		}
		Segment seg = (Segment) tokens.get(position);
		// Separators never go into the holder; they only move the cursor to the next segment.
		if ((ch != '/') && (ch != ' ') && (ch != ':')) {
			if (!Character.isDigit(ch)) {
				// Letters pass this point only when the mask has an AM/PM marker and the letter is
				// A or P in either case; everything else non-digit is rejected.
				if (!hasAmPm)
					return "";
				if (((Character.toUpperCase(ch) != 'P')) && (Character.toUpperCase(ch) != 'A'))
					return "";
			}
			// A null entry is a literal position, where no typed character is accepted.
			if (seg == null)
				return "";
			// Offset of the keystroke inside its segment. Example: tokenStart 2, a month segment
			// at absolute 5, a key at relative position 4 gives offset (2 + 4) - 5 = 1, the second
			// month digit.
			int offset = (tokenStart + position) - seg.getPosition();
			// Name segments and segment types without a case fall out of the switch and are
			// rejected by the final return.
			switch (seg.getType()) {
			case SEGMENT_YEAR_4:
				return editFourDigitYear(ch, seg, position, offset);
			case SEGMENT_YEAR_2:
				return editTwoDigitYear(ch, seg, position, offset);
			case SEGMENT_MONTH:
			case SEGMENT_MONTH_1:
				return editMonth(ch, seg, position, offset);
			case SEGMENT_DAY:
			case SEGMENT_DAY_1:
				return editDay(ch, seg, position, offset);
			case SEGMENT_HOUR:
			case SEGMENT_HOUR_1:
				return editHour(ch, seg, position, offset);
			case SEGMENT_MINUTE:
			case SEGMENT_SECOND:
				return editMinuteOrSecond(ch, seg, position, offset);
			case SEGMENT_HUNDREDTHS:
				return editHundredths(ch, seg, position, offset);
			case SEGMENT_AM_PM:
				return editAmPm(ch, seg, position, offset);
			case SEGMENT_MILLISECONDS:
				return editMilliseconds(ch, seg, position, offset);
			}
		} else {
			// Separator typed: jump to the next segment
			advanceTo(position, seg);
			return strings[52];
		}
		return "";
	}

	/**
	 * Maps a return-format code to its label text; an unknown code gets the same label as
	 * TYPE_RETOUR_AAAAMMJJ.
	 */
	public static String labelForType(int returnType) {
		switch (returnType) {
		case TYPE_RETOUR_TEL_QUEL:
			return "";
		case TYPE_RETOUR_AAAAMMJJ:
			return strings[10];
		case TYPE_RETOUR_AAMMJJ:
			return strings[16];
		case TYPE_RETOUR_AAAAMMJJ2:
			return strings[11];
		case TYPE_RETOUR_JJMMAAAA:
			return strings[9];
		case TYPE_RETOUR_JJMMAA:
			return strings[12];
		case TYPE_RETOUR_MMJJAAAA:
			return strings[8];
		case TYPE_RETOUR_MMJJAA:
			return strings[13];
		case TYPE_RETOUR_AAAAMMJJHHmmSS:
			return strings[51];
		case TYPE_RETOUR_HHMM:
			return strings[20];
		case TYPE_RETOUR_HHMMSS:
			return strings[19];
		case TYPE_RETOUR_HHMMSSCC:
			return strings[14];
		case TYPE_RETOUR_JJMMAAAA2:
			return strings[6];
		case TYPE_RETOUR_HHMMSS2:
			return strings[18];
		case TYPE_RETOUR_AAAAMMJJHHmmSSCCC:
			return strings[50];
		default:
			return strings[10];
		}
	}

	/**
	 * Serialises the current date and time in the layout chosen by mode for the owner's internal
	 * value. With flag true, time fields whose segment code is above maxTimeType, meaning the mask
	 * has no such field, are written as fixed fill text instead of the time's value.
	 */
	private String buildText(boolean flag) {
		StringBuffer stringbuffer = new StringBuffer("");
		// A missing value in the field's own kind yields empty text; in date mode a missing time
		// alone does not.
		if ((dateMode) && (date == null))
			return "";
		if ((!dateMode) && (time == null))
			return "";
		String s = "";
		// Prepares the hour text. If the time carries marker strings[3] and the hour is below 12,
		// 12 is added (3 becomes 15); with marker strings[2] an hour of 12 becomes strings[5]. A
		// non-numeric hour leaves the raw hour text.
		if (time != null) {
			s = time.getChaineHeure();
			try {
				if (time.getAMPM().equals(strings[3])) {
					int i = Integer.parseInt(time.getChaineHeure());
					if (i < 12) {
						i += 12;
						s = "" + i;
					}
				} else if (time.getAMPM().equals(strings[2])) {
					int i = Integer.parseInt(time.getChaineHeure());
					if (i == 12) {
						s = strings[5];
					}
				}
			} catch (Exception exception) {
			}
		}
		switch (mode) {
		case TYPE_RETOUR_TEL_QUEL:
			// The as-is format copies the holder's text unchanged.
			stringbuffer.append(valueHolder.getValue());
			break;
		case TYPE_RETOUR_AAAAMMJJ:
			stringbuffer.append(date.getChaineAnnee())
					.append(date.getChaineMois())
					.append(date.getChaineJour());
			break;
		case TYPE_RETOUR_AAMMJJ:
			// Characters 2 and 3 of the four-digit year give the two-digit year.
			stringbuffer.append(date.getChaineAnnee().substring(2, 4))
					.append(date.getChaineMois())
					.append(date.getChaineJour());
			break;
		case TYPE_RETOUR_AAAAMMJJ2:
			stringbuffer.append(date.getChaineAnnee()).append('-')
					.append(date.getChaineMois()).append('-')
					.append(date.getChaineJour());
			break;
		case TYPE_RETOUR_JJMMAAAA:
			stringbuffer.append(date.getChaineJour())
					.append(date.getChaineMois())
					.append(date.getChaineAnnee());
			break;
		case TYPE_RETOUR_JJMMAA:
			stringbuffer.append(date.getChaineJour())
					.append(date.getChaineMois())
					.append(date.getChaineAnnee().substring(2, 4));
			break;
		case TYPE_RETOUR_MMJJAAAA:
			stringbuffer.append(date.getChaineMois()).append(date.getChaineJour())
					.append(date.getChaineAnnee());
			break;
		case TYPE_RETOUR_MMJJAA:
			stringbuffer.append(date.getChaineMois()).append(date.getChaineJour())
					.append(date.getChaineAnnee().substring(2, 4));
			break;
		case TYPE_RETOUR_AAAAMMJJHHmmSS:
		case TYPE_RETOUR_AAAAMMJJHHmmSSCCC:
			stringbuffer.append(date.getChaineAnnee()).append(date.getChaineMois())
					.append(date.getChaineJour());
			// A date-time value whose time is missing gets strings[25] after the date instead of
			// time fields.
			if (time == null) {
				stringbuffer.append(strings[25]);
				break;
			}
			stringbuffer.append(s);
			// Example: a mask with hours and minutes only gives maxTimeType 12, so with flag true
			// the minutes come from the time but the seconds, code 13, are written as strings[5].
			if (maxTimeType < SEGMENT_MINUTE && flag) {
				stringbuffer.append(strings[5]);
			} else {
				stringbuffer.append(time.getChaineMinute());
			}
			if (maxTimeType < SEGMENT_SECOND && flag) {
				stringbuffer.append(strings[5]);
			} else {
				stringbuffer.append(time.getChaineSeconde());
			}
			if (mode == TYPE_RETOUR_AAAAMMJJHHmmSSCCC) {
				// Milliseconds are compared against the milliseconds code 17, so only a mask that
				// has a milliseconds segment writes the time's value here when flag is true.
				if (maxTimeType < SEGMENT_MILLISECONDS && flag) {
					stringbuffer.append(strings[24]);
				} else {
					stringbuffer.append(time.getChaineMilliseconde());
				}
			}
			break;
		case TYPE_RETOUR_HHMM:
			stringbuffer.append(s);
			if (maxTimeType < SEGMENT_MINUTE && flag) {
				stringbuffer.append(strings[5]);
			} else {
				stringbuffer.append(time.getChaineMinute());
			}
			break;
		case TYPE_RETOUR_HHMMSS:
			stringbuffer.append(s);
			if (maxTimeType < SEGMENT_MINUTE && flag) {
				stringbuffer.append(strings[5]);
			} else {
				stringbuffer.append(time.getChaineMinute());
			}
			if (maxTimeType < SEGMENT_SECOND && flag) {
				stringbuffer.append(strings[5]);
			} else {
				stringbuffer.append(time.getChaineSeconde());
			}
			break;
		case TYPE_RETOUR_HHMMSSCC:
			stringbuffer.append(s);
			if (maxTimeType < SEGMENT_MINUTE && flag) {
				stringbuffer.append(strings[5]);
			} else {
				stringbuffer.append(time.getChaineMinute());
			}
			if (maxTimeType < SEGMENT_SECOND && flag) {
				stringbuffer.append(strings[5]);
			} else {
				stringbuffer.append(time.getChaineSeconde());
			}
			if (maxTimeType < SEGMENT_HUNDREDTHS && flag) {
				stringbuffer.append(strings[5]);
			} else {
				// Hundredths are the first two characters of the milliseconds text.
				stringbuffer.append(time.getChaineMilliseconde().substring(0, 2));
			}
			break;
		case TYPE_RETOUR_HHMMSS2:
			// This layout writes literal ':' separators between the fields.
			stringbuffer.append(s).append(':');
			if (maxTimeType < SEGMENT_MINUTE && flag) {
				stringbuffer.append(strings[5]);
			} else {
				stringbuffer.append(time.getChaineMinute());
			}
			stringbuffer.append(':');
			if (maxTimeType < SEGMENT_SECOND && flag) {
				stringbuffer.append(strings[5]);
			} else {
				stringbuffer.append(time.getChaineSeconde());
			}
			break;
		case TYPE_RETOUR_JJMMAAAA2:
			stringbuffer.append(date.getChaineJour()).append('-')
					.append(date.getChaineMois()).append('-')
					.append(date.getChaineAnnee());
			break;
		default:
			break;
		}
		return stringbuffer.toString();
	}

	/**
	 * Moves the selection to the next editable segment after position i by scanning for the first
	 * entry that is neither a literal nor the current segment, then selecting that segment's full
	 * width. Example: day at 0-1, literal at 2, month at 3-4; advanceTo(1, day) skips 1 and 2 and
	 * sets cursor 3, cursorEnd 5.
	 */
	private void advanceTo(int i, Segment segment) {
		int j;
		for (j = i; j < tokens.size(); j++) {
			Segment next = (Segment) tokens.get(j);
			if ((next != null) && (next != segment)) {
				cursor = j;
				cursorEnd = j + next.getLimit();
				break;
			}
		}
		// The scan found no further segment, so the selection collapses just after the current
		// segment.
		if (j == tokens.size()) {
			cursor = i + segment.getLimit();
			cursorEnd = i + segment.getLimit();
		}
	}

	/**
	 * Appends one mask element to tokens and output during tokenize and tracks the editable span.
	 * Any position added for an editable segment extends tokenEnd, and the first one fixes
	 * tokenStart.
	 */
	private void appendToken(Segment segment, char ch) {
		// Name segments count toward maxDateType here even though the switch below adds no
		// positions for them.
		if (segment != null)
			switch (segment.getType()) {
			case SEGMENT_YEAR_4:
			case SEGMENT_YEAR_2:
			case SEGMENT_MONTH_NAME:
			case SEGMENT_MONTH_NAME_SHORT:
			case SEGMENT_MONTH:
			case SEGMENT_MONTH_1:
			case SEGMENT_DAY_NAME:
			case SEGMENT_DAY_NAME_SHORT:
			case SEGMENT_DAY:
			case SEGMENT_DAY_1:
				maxDateType = Math.max(maxDateType, segment.getType());
				break;
			case SEGMENT_HOUR:
			case SEGMENT_HOUR_1:
			case SEGMENT_MINUTE:
			case SEGMENT_SECOND:
			case SEGMENT_HUNDREDTHS:
			case SEGMENT_MILLISECONDS:
				maxTimeType = Math.max(maxTimeType, segment.getType());
				break;
			}
		// A literal takes one null entry so that token indexes stay aligned with mask positions.
		if (segment == null) {
			tokens.add(null);
			if (isLiteralChar(ch))
				output.append("").append(ch);
			else
				output.append(ch);
		} else {
			switch (segment.getType()) {
			// A four-digit year takes four entries that all point to the same Segment, and
			// getPosition() records where the first one sits.
			case SEGMENT_YEAR_4:
				if (tokenStart == -1) {
					tokenStart = tokens.size();
					outputStart = output.length();
				}
				tokenEnd = tokens.size() + segment.getLimit();
				outputEnd = output.length() + segment.getLimit();
				segment.setPosition(tokens.size());
				tokens.add(segment);
				tokens.add(segment);
				tokens.add(segment);
				tokens.add(segment);
				output.append(strings[57]);
				break;
			case SEGMENT_YEAR_2:
			case SEGMENT_MONTH:
			case SEGMENT_DAY:
			case SEGMENT_HOUR:
			case SEGMENT_MINUTE:
			case SEGMENT_SECOND:
			case SEGMENT_HUNDREDTHS:
			case SEGMENT_MILLISECONDS:
				if (tokenStart == -1) {
					tokenStart = tokens.size();
					outputStart = output.length();
				}
				tokenEnd = tokens.size() + segment.getLimit();
				outputEnd = output.length() + segment.getLimit();
				segment.setPosition(tokens.size());
				// Two-digit fields add as many entries as the segment's limit, which tokenize sets
				// to 2 for every type in this group except milliseconds, which gets 3.
				for (int i = 0; i < segment.getLimit(); i++) {
					tokens.add(segment);
					output.append("");
				}

				break;
			// One-or-two-digit fields still reserve two positions; format(DateTimeMask) always
			// writes two digits into the holder for them even when it shows one.
			case SEGMENT_MONTH_1:
			case SEGMENT_DAY_1:
			case SEGMENT_HOUR_1:
				if (tokenStart == -1) {
					tokenStart = tokens.size();
					outputStart = output.length();
				}
				tokenEnd = tokens.size() + segment.getLimit();
				outputEnd = output.length() + segment.getLimit();
				segment.setPosition(tokens.size());
				tokens.add(segment);
				tokens.add(segment);
				output.append(strings[55]);
				break;
			case SEGMENT_AM_PM:
				if (tokenStart == -1) {
					tokenStart = tokens.size();
					outputStart = output.length();
				}
				tokenEnd = tokens.size() + segment.getLimit();
				outputEnd = output.length() + segment.getLimit();
				segment.setPosition(tokens.size());
				tokens.add(segment);
				tokens.add(segment);
				output.append(strings[56]);
				break;
			// Name segments have limit 0 and take no positions, so they never reach editChar or
			// the parsers.
			default:
				return;
			}
		}
	}

	/**
	 * Characters that appendToken copies through a separate branch when they appear as literals in
	 * the mask.
	 */
	private boolean isLiteralChar(char ch) {
		return (ch == '\'') || (ch == '*') || (ch == '#')
				|| (ch == 'A') || (ch == 'U') || (ch == 'L') || (ch == 'H')
				|| (ch == '?');
	}

	/**
	 * Tells whether a value string is long enough for the current return format. The switch uses
	 * the raw mode numbers: codes 1, 4, 6, 11 and 12 keep the default 8, the as-is format and
	 * unknown codes need 0. Example: mode 9 (HHMM) needs 4, so "123" fails and "1230" passes.
	 */
	private boolean hasMinLength(String s) {
		boolean result = false;
		int minLength = 8;
		switch (mode) {
		case 0:
			minLength = 0;
			break;
		case 1:
		case 4:
		case 6:
		case 11:
		case 12:
			break;
		case 2:
			minLength = 6;
			break;
		case 3:
			minLength = 10;
			break;
		case 5:
			minLength = 6;
			break;
		case 7:
			minLength = 6;
			break;
		case 8:
			minLength = 14;
			break;
		case 9:
			minLength = 4;
			break;
		case 10:
			minLength = 6;
			break;
		case 13:
			minLength = 10;
			break;
		case 14:
			minLength = 17;
			break;
		default:
			minLength = 0;
			break;
		}
		if (s.length() >= minLength)
			result = true;
		return result;
	}

	/**
	 * Splits the mask into segments and returns the editable part of the mask.
	 */
	private String tokenize(String maskText) {
		// Walks the mask character by character. At each letter it tests the longer patterns
		// first; indexOf(p, i) == i means pattern p starts at the current index.
		StringCharacterIterator stringiterator = new StringCharacterIterator(maskText);
		char ch = stringiterator.first();
		// The loop ends when next() has moved the index to the end index.
		while (stringiterator.getIndex() < stringiterator.getEndIndex()) {
			switch (ch) {
			case 'D':
			case 'd':
				// Day letters become segments only in date mode; in time mode they are copied as
				// literals.
				if (dateMode) {
					if (((maskText.indexOf(strings[35], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((maskText.indexOf(strings[33], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((maskText.indexOf(strings[61], stringiterator.getIndex()) == stringiterator.getIndex()))) {
						appendToken(new Segment(this, "", 0, SEGMENT_DAY_NAME, 0), ch);
						// The skip is the pattern length minus one, because next() at the bottom
						// of the loop adds one. Example: a four-letter pattern at index 0 sets
						// index 3, and next() moves on to 4.
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (((maskText.indexOf(strings[42], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((maskText.indexOf(strings[49], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((maskText.indexOf(strings[62], stringiterator.getIndex()) == stringiterator.getIndex()))) {
						appendToken(new Segment(this, "", 0, SEGMENT_DAY_NAME_SHORT, 0), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (maskText.indexOf(strings[36], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, SEGMENT_DAY, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else if (maskText.indexOf("", stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, SEGMENT_DAY_1, 2), ch);
					} else {
						appendToken(null, ch);
					}
				} else {
					appendToken(null, ch);
				}
				break;
			case 'J':
			case 'j':
				if (dateMode) {
					if (((maskText.indexOf(strings[41], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((maskText.indexOf(strings[29], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((maskText.indexOf(strings[65], stringiterator.getIndex()) == stringiterator.getIndex()))) {
						appendToken(new Segment(this, "", 0, SEGMENT_DAY_NAME, 0), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (((maskText.indexOf(strings[48], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((maskText.indexOf(strings[31], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((maskText.indexOf(strings[63], stringiterator.getIndex()) == stringiterator.getIndex()))) {
						appendToken(new Segment(this, "", 0, SEGMENT_DAY_NAME_SHORT, 0), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (maskText.indexOf(strings[26], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, SEGMENT_DAY, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else if (maskText.indexOf("", stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, SEGMENT_DAY_1, 2), ch);
					} else {
						appendToken(null, ch);
					}
				} else {
					appendToken(null, ch);
				}
				break;

			case 'M':
			case 'm':
				if (dateMode) {
					if (((maskText.indexOf(strings[47], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((maskText.indexOf(strings[43], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((maskText.indexOf(strings[64], stringiterator.getIndex()) == stringiterator.getIndex()))) {
						// With shortMonth the name pattern gives a non-editable name segment;
						// otherwise the same text is edited as a plain two-digit month.
						if (shortMonth)
							appendToken(new Segment(this, "", 0, SEGMENT_MONTH_NAME, 0), ch);
						else
							appendToken(new Segment(this, "", 0, SEGMENT_MONTH, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (((maskText.indexOf(strings[38], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((maskText.indexOf(strings[39], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((maskText.indexOf(strings[60], stringiterator.getIndex()) == stringiterator.getIndex()))) {
						if (shortMonth)
							appendToken(new Segment(this, "", 0, SEGMENT_MONTH_NAME_SHORT, 0), ch);
						else
							appendToken(new Segment(this, "", 0, SEGMENT_MONTH, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (maskText.indexOf(strings[44], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, SEGMENT_MONTH, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else if ((maskText.indexOf(strings[46], stringiterator.getIndex()) == stringiterator.getIndex() && dateTimeMode)) {
						appendToken(new Segment(this, "", 0, SEGMENT_MINUTE, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else if (maskText.indexOf("", stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, SEGMENT_MONTH_1, 2), ch);
					} else {
						appendToken(null, ch);
					}
				} else {
					// In time mode both patterns here mean minutes.
					if ((maskText.indexOf(strings[44], stringiterator.getIndex()) == stringiterator.getIndex())
							|| (maskText.indexOf(strings[46], stringiterator.getIndex()) == stringiterator.getIndex())) {
						appendToken(new Segment(this, "", 0, SEGMENT_MINUTE, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else {
						appendToken(null, ch);
					}
				}
				break;
			case 'C':
				// Hundredths, milliseconds, seconds and hours exist only in time fields or
				// date-time fields.
				if ((!dateMode) || (dateTimeMode)) {
					if (maskText.indexOf(strings[45], stringiterator.getIndex()) == stringiterator.getIndex()) {
						// The milliseconds segment has limit 3, so appendToken reserves three
						// positions for it.
						appendToken(new Segment(this, "", 0, SEGMENT_MILLISECONDS, 3), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (maskText.indexOf(strings[32], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, SEGMENT_HUNDREDTHS, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else {
						appendToken(null, ch);
					}
				} else {
					appendToken(null, ch);
				}
				break;
			case 'S':
				if ((!dateMode) || (dateTimeMode)) {
					if (maskText.indexOf(strings[28], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, SEGMENT_SECOND, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else {
						appendToken(null, ch);
					}
				} else {
					appendToken(null, ch);
				}
				break;

			// 'Y' and 'A' both start year patterns; an unmatched one is copied as a literal.
			case 'Y':
				if (dateMode) {
					if (maskText.indexOf(strings[27], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, SEGMENT_YEAR_4, 4), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (maskText.indexOf(strings[30], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, SEGMENT_YEAR_2, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else {
						appendToken(null, 'Y');
					}
				} else {
					appendToken(null, 'Y');
				}
				break;

			case 'A':
				if (dateMode) {
					if (maskText.indexOf(strings[37], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, SEGMENT_YEAR_4, 4), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (maskText.indexOf(strings[40], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, SEGMENT_YEAR_2, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else if (dateTimeMode
							&& maskText.indexOf(strings[2], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, SEGMENT_AM_PM, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else {
						appendToken(null, 'A');
					}
				} else {
					// In time mode 'A' can only start an AM/PM field.
					if (maskText.indexOf(strings[2], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, SEGMENT_AM_PM, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else {
						appendToken(null, 'A');
					}
				}
				break;

			case 'H':

				if ((!dateMode) || (dateTimeMode)) {
					if (maskText.indexOf(strings[34], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, SEGMENT_HOUR, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else {
						// An 'H' without the two-letter hour pattern becomes a one-or-two-digit
						// hour; its index is not advanced, so only the single letter is consumed.
						appendToken(new Segment(this, "", 0, SEGMENT_HOUR_1, 2), ch);
					}
				} else {
					appendToken(null, 'H');
				}
				break;
			default:
				appendToken(null, ch);
				break;
			}
			ch = stringiterator.next();
		}
		// With no editable segment both ranges collapse to origin, giving an empty token list and
		// empty editable text.
		if (tokenStart == -1) {
			tokenStart = origin;
			outputStart = origin;
		}
		if (tokenEnd == -1) {
			tokenEnd = origin;
			outputEnd = origin;
		}
		// Keeps only the editable span. Literals outside it are dropped, and tokenStart stays in
		// absolute terms for the position arithmetic elsewhere.
		tokens = new ArrayList(tokens.subList(tokenStart, tokenEnd));
		output = new StringBuffer(output.toString().substring(outputStart, outputEnd));
		return output.toString();
	}

	/**
	 * Inverse lookup of a return-format label. The label is upper-cased first, so matching ignores
	 * case; the first equal entry wins, and anything unmatched is logged and keeps the default 1,
	 * TYPE_RETOUR_AAAAMMJJ.
	 */
	public static int typeOfLabel(String label) {
		int type = 1;
		String upperLabel = label.toUpperCase();
		if (upperLabel.equals(""))
			type = TYPE_RETOUR_TEL_QUEL;
		else if (upperLabel.equals(strings[10]))
			type = TYPE_RETOUR_AAAAMMJJ;
		else if (upperLabel.equals(strings[16]))
			type = TYPE_RETOUR_AAMMJJ;
		else if (upperLabel.equals(strings[11]))
			type = TYPE_RETOUR_AAAAMMJJ2;
		else if (upperLabel.equals(strings[9]))
			type = TYPE_RETOUR_JJMMAAAA;
		else if (upperLabel.equals(strings[6]))
			type = TYPE_RETOUR_JJMMAAAA2;
		else if (upperLabel.equals(strings[12]))
			type = TYPE_RETOUR_JJMMAA;
		else if (upperLabel.equals(strings[8]))
			type = TYPE_RETOUR_MMJJAAAA;
		else if (upperLabel.equals(strings[13]))
			type = TYPE_RETOUR_MMJJAA;
		else if (upperLabel.equals(strings[17]))
			type = TYPE_RETOUR_AAAAMMJJHHmmSS;
		else if (upperLabel.equals(strings[15]))
			type = TYPE_RETOUR_AAAAMMJJHHmmSSCCC;
		else if (upperLabel.equals(strings[20]))
			type = TYPE_RETOUR_HHMM;
		else if (upperLabel.equals(strings[19]))
			type = TYPE_RETOUR_HHMMSS;
		else if (upperLabel.equals(strings[14]))
			type = TYPE_RETOUR_HHMMSSCC;
		else if (upperLabel.equals(strings[18]))
			type = TYPE_RETOUR_HHMMSS2;
		else
			Logger.log(strings[7]);
		return type;
	}

	/**
	 * parseDate falls back to this month when the holder has none; the value comes from a freshly
	 * constructed WDDate.
	 */
	private String getCurrentMonth() {
		return new WDDate().getChaineMois();
	}

	/**
	 * parseDate falls back to this year when the holder has no year.
	 */
	private String getCurrentYear() {
		return new WDDate().getChaineAnnee();
	}

	/**
	 * True only for the two formats that carry both a date and a time; setType stores the result
	 * in dateTimeMode.
	 */
	private boolean isDateTimeType() {
		return (mode == TYPE_RETOUR_AAAAMMJJHHmmSS) || (mode == TYPE_RETOUR_AAAAMMJJHHmmSSCCC);
	}

	/**
	 * Finds the first occurrence of the AM/PM pattern in the mask. A match at the very end counts;
	 * otherwise it counts only when the character two places after the match is not 'M'. Example:
	 * a match at index 5 of a 9-character mask with 'M' at index 7 gives false.
	 */
	private boolean hasAmPmMarker() {
		boolean result = false;
		int index = mask.indexOf(strings[2]);
		if (index != -1) {
			if (index != mask.length() - 2) {
				if (mask.charAt(index + 2) == 'M') {
					result = false;
				} else {
					result = true;
				}
			} else {
				result = true;
			}
		}
		return result;
	}

	// Encoded label table, decoded at class load
	static {
		// All 67 entries are decoded into a local array and only then published to strings, so
		// every index is filled before any other static or instance code reads the table.
		String as[] = new String[67];
		as[0] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[1] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[2] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[3] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[4] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[5] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[6] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[7] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[8] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[9] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[10] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[11] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[12] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[13] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[14] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[15] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[16] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[17] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[18] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[19] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[20] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[21] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[22] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[23] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[24] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[25] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[26] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[27] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[28] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[29] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[30] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[31] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[32] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[33] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[34] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[35] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[36] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[37] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[38] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[39] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[40] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[41] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[42] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[43] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[44] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[45] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[46] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[47] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[48] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[49] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[50] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[51] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[52] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[53] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[54] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[55] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[56] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[57] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[58] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[59] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[60] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[61] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[62] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[63] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[64] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[65] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		as[66] = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
		strings = as;
	}

	/**
	 * Restores a label by XOR-ing each character with one of five keys chosen by its index modulo
	 * 5: 42, 52, 28, 80, 99, then repeating. The array is changed in place, and the result is
	 * interned, so equal labels share one String instance.
	 */
	private static String decodeLabel(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 42;
				break;
			case 1:
				key = 52;
				break;
			case 2:
				key = 28;
				break;
			case 3:
				key = 80;
				break;
			default:
				key = 99;
				break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	/**
	 * Turns the text into a char array; a one-character text also has its character XOR-ed with
	 * 0x63 before decodeLabel applies its own index-0 key of 42.
	 */
	private static char[] keyedChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x63;
		}
		return chars;
	}

	/**
	 * Reports the end of the selection that the last edit computed, not the text length.
	 */
	@Override
	public int getLength() {
		return cursorEnd;
	}

	/**
	 * Only the first position of the AM/PM field takes input: A or P in either case selects the
	 * matching marker and jumps to the next segment, and any other key, or any key at the second
	 * position, is rejected.
	 */
	public String editAmPm(char ch, Segment segment, int position, int offset) {
		if (offset == 0) {
			if (Character.toUpperCase(ch) == 'A') {
				advanceTo(position, segment);
				return strings[2];
			}
			if (Character.toUpperCase(ch) == 'P') {
				advanceTo(position, segment);
				return strings[3];
			}
		}
		return "";
	}

	/**
	 * Accepts a digit only if the value typed so far stays within the bounds min..max.
	 */
	public String editDigit(char ch, Segment segment, int position, int offset, String min,
			String max) {
		// min and max give a bound digit per offset, so both strings must be at least as long as
		// the segment; an out-of-range index lands in the catch and rejects the key.
		try {
			int length = segment.getLimit();
			char minDigit = min.charAt(offset);
			char maxDigit = max.charAt(offset);
			// First digit: a digit inside the bounds is kept and the cursor moves one place.
			// Outside them, a wider segment gets min's first character in front of the typed
			// digit, then the cursor moves two places for segments wider than 2, or on to the next
			// segment for a two-wide one.
			if (offset == 0) {
				if ((ch >= minDigit) && (ch <= maxDigit)) {
					cursor = position + 1;
					cursorEnd = position + 2;
					return "" + ch;
				} else if (length == 1) {
					return "";
				} else {
					if (length > 2) {
						cursor = position + 2;
						cursorEnd = position + 3;
					} else
						advanceTo(position, segment);
					return "" + min.charAt(0) + ch;
				}
			}
			// Later digits: the digits already in the holder for this segment, from position -
			// offset up to position, are joined with the new one, padded to the segment width, and
			// compared numerically with max; a larger value is rejected.
			String value = valueHolder.getValue();
			if (Integer.parseInt(StringUtils.pad(value.substring(position - offset, position) + ch, length,
					"")) > Integer.parseInt(max)) {
				return "";
			}
			// Until the last offset the cursor selects the next character; the last digit moves
			// the selection on to the next segment.
			if (offset + 1 < length) {
				cursor = position + 1;
				cursorEnd = position + 2;
			} else
				advanceTo(position, segment);
			return "" + ch;
		} catch (Exception exception) {
		}
		return "";
	}

	/**
	 * Renders the display text for the current date and time using the other mask's pattern when
	 * one is given, or this mask's own pattern. In parallel it builds the digits for the editable
	 * positions and fills the holder of whichever mask supplied the pattern.
	 */
	public String format(DateTimeMask other) {
		// With another mask supplied, this instance's own holder is refreshed first through the
		// own-pattern path.
		if(other!=null)
			format((DateTimeMask) null);
		// A missing value empties the holder and the display.
		if (dateMode && date == null) {
			valueHolder.fill("");
			return "";
		}
		if (!dateMode && time == null) {
			valueHolder.fill("");
			return "";
		}
		StringBuffer shown = new StringBuffer();
		StringBuffer maskedValue = new StringBuffer();
		String maskText;
		if(other!=null)
			maskText = other.toString();
		else
			maskText=mask;
		// Patterns checked against the exact-case text are tested before those checked against the
		// upper-cased text; an exact match shows the name through StringUtils.adjustCase, while an
		// upper-case match shows the name as WDDate returns it.
		String upperMask = maskText.toUpperCase();
		StringCharacterIterator stringiterator = new StringCharacterIterator(maskText);
		char ch = stringiterator.first();
		while (stringiterator.getIndex() < stringiterator.getEndIndex()) {
			switch (ch) {
			case 'D':
			case 'd':
				if (dateMode) {
					// Day names go only into the shown text, never into the holder digits,
					// matching tokenize, which gives them no positions.
					if (maskText.indexOf(strings[33], stringiterator.getIndex()) == stringiterator.getIndex()) {
						shown.append(StringUtils
								.adjustCase(date
										.getJourEnLettre()));
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (upperMask.indexOf(strings[35], stringiterator.getIndex()) == stringiterator
							.getIndex()) {
						shown.append(date.getJourEnLettre());
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (maskText.indexOf(strings[49], stringiterator.getIndex()) == stringiterator.getIndex()) {
						shown.append(StringUtils
								.adjustCase(date
										.getJourEnLettreSur3()));
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (upperMask.indexOf(strings[42], stringiterator.getIndex()) == stringiterator.getIndex()) {
						shown.append(date.getJourEnLettreSur3());
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (maskText.indexOf(strings[36], stringiterator.getIndex()) == stringiterator.getIndex()) {
						shown.append(date.getChaineJour());
						maskedValue.append(date.getChaineJour());
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else if (maskText.indexOf("", stringiterator.getIndex()) == stringiterator.getIndex()) {
						// A one-or-two-digit day shows one character below 10 ("07" shown as "7")
						// but still puts both digits in the holder, which reserves two positions
						// for it.
						if (Integer.parseInt(date.getChaineJour()) < 10) {
							shown.append(date.getChaineJour()
									.charAt(1));
						} else {
							shown.append(date.getChaineJour());
						}
						maskedValue.append(date.getChaineJour());
					} else {
						shown.append(ch);
					}
				} else {
					shown.append(ch);
				}
				break;
			case 'J':
			case 'j':

				if (dateMode) {
					if (maskText.indexOf(strings[29], stringiterator.getIndex()) == stringiterator.getIndex()) {
						shown.append(StringUtils
								.adjustCase(date
										.getJourEnLettre()));
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (upperMask.indexOf(strings[41], stringiterator.getIndex()) == stringiterator
							.getIndex()) {
						shown.append(date.getJourEnLettre());
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (maskText.indexOf(strings[31], stringiterator.getIndex()) == stringiterator.getIndex()) {
						String dayName = StringUtils
								.adjustCase(date
										.getJourEnLettreSur3());
						// A short name that ends with a period loses it, so "abc." is shown as
						// "abc".
						if (dayName.indexOf('.') == dayName.length() - 1) {
							dayName = dayName.substring(0, dayName.length() - 1);
						}
						shown.append(dayName);
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (upperMask.indexOf(strings[48], stringiterator.getIndex()) == stringiterator.getIndex()) {
						String dayName = date.getJourEnLettreSur3();
						if (dayName.indexOf('.') == dayName.length() - 1) {
							dayName = dayName.substring(0, dayName.length() - 1);
						}
						shown.append(dayName);
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (maskText.indexOf(strings[26], stringiterator.getIndex()) == stringiterator.getIndex()) {
						shown.append(date.getChaineJour());
						maskedValue.append(date.getChaineJour());
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else if (maskText.indexOf("", stringiterator.getIndex()) == stringiterator.getIndex()) {
						if (Integer.parseInt(date.getChaineJour()) < 10) {
							shown.append(date.getChaineJour()
									.charAt(1));
						} else {
							shown.append(date.getChaineJour());
						}
						maskedValue.append(date.getChaineJour());
					} else {
						shown.append(ch);
					}
				} else {
					shown.append(ch);
				}

				break;

			case 'M':
			case 'm':
				if (dateMode) {
					if (maskText.indexOf(strings[43], stringiterator.getIndex()) == stringiterator.getIndex()) {
						shown.append(StringUtils
								.adjustCase(date
										.getMoisEnLettre()));
						// Month names add the numeric month to the holder only when shortMonth is
						// false, because only then did tokenize create a two-digit month segment
						// for them.
						if (!shortMonth)
							maskedValue.append(date.getChaineMois());
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (upperMask.indexOf(strings[47], stringiterator.getIndex()) == stringiterator
							.getIndex()) {
						shown.append(date.getMoisEnLettre());
						if (!shortMonth)
							maskedValue.append(date.getChaineMois());
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (maskText.indexOf(strings[39], stringiterator.getIndex()) == stringiterator.getIndex()) {
						String monthName = StringUtils
								.adjustCase(date
										.getMoisEnLettreSur3());
						if (monthName.indexOf('.') == monthName.length() - 1) {
							monthName = monthName.substring(0, monthName.length() - 1);
						}
						shown.append(monthName);
						if (!shortMonth)
							maskedValue.append(date.getChaineMois());
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (upperMask.indexOf(strings[38], stringiterator.getIndex()) == stringiterator.getIndex()) {
						String monthName = date.getMoisEnLettreSur3();
						if (monthName.indexOf('.') == monthName.length() - 1) {
							monthName = monthName.substring(0, monthName.length() - 1);
						}
						shown.append(monthName);
						if (!shortMonth)
							maskedValue.append(date.getChaineMois());
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (maskText.indexOf(strings[44], stringiterator.getIndex()) == stringiterator.getIndex()) {
						shown.append(date.getChaineMois());
						maskedValue.append(date.getChaineMois());
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else if ((maskText.indexOf(strings[46], stringiterator.getIndex()) == stringiterator.getIndex() && dateTimeMode)) {
						// A date-time value without a time shows two placeholders and adds nothing
						// to the holder for this field.
						if (time == null) {
							shown.append('_').append('_');
						} else {
							shown.append(time.getChaineMinute());
							maskedValue
									.append(time.getChaineMinute());
						}
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else if (maskText.indexOf("", stringiterator.getIndex()) == stringiterator.getIndex()) {
						if (Integer.parseInt(date.getChaineMois()) < 10) {
							shown.append(date.getChaineMois()
									.charAt(1));
						} else {
							shown.append(date.getChaineMois());
						}
						maskedValue.append(date.getChaineMois());
					} else {
						shown.append(ch);
					}
				} else {
					// In time mode the minute pattern is matched against the upper-cased mask, so
					// either letter case gives minutes.
					if (upperMask.indexOf(strings[44], stringiterator.getIndex()) == stringiterator.getIndex()) {
						shown.append(time.getChaineMinute());
						maskedValue.append(time.getChaineMinute());
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					}
					else
						shown.append(ch);
				}
				break;

			case 'Y':
				if (dateMode) {
					if (maskText.indexOf(strings[27], stringiterator.getIndex()) == stringiterator.getIndex()) {
						shown.append(date.getChaineAnnee());
						maskedValue.append(date.getChaineAnnee());
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (maskText.indexOf(strings[30], stringiterator.getIndex()) == stringiterator.getIndex()) {
						shown.append(date.getChaineAnnee().substring(2, 4));
						maskedValue.append(date.getChaineAnnee().substring(2, 4));
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else {
						shown.append('Y');
					}
				} else {
					shown.append('Y');
				}
				break;

			case 'C':
				if ((!dateMode) || (dateTimeMode)) {
					if (maskText.indexOf(strings[45], stringiterator.getIndex()) == stringiterator.getIndex()) {
						// The null-time placeholder only applies in date-time mode; in time mode a
						// missing time has already returned above.
						if (dateTimeMode && time == null) {
							shown.append('_').append('_').append('_');
						} else {
							shown.append(time.getChaineMilliseconde());
							maskedValue
									.append(time.getChaineMilliseconde());
						}
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (maskText.indexOf(strings[32], stringiterator.getIndex()) == stringiterator.getIndex()) {
						if (dateTimeMode && time == null) {
							shown.append('_').append('_');
						} else {
							shown.append(time.getChaineMilliseconde()
									.substring(0, 2));
							maskedValue.append(time
									.getChaineMilliseconde()
									.substring(0, 2));
						}
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else {
						shown.append('C');
					}
				} else {
					shown.append('C');
				}
				break;

			case 'S':
				if ((!dateMode) || (dateTimeMode)) {
					if (maskText.indexOf(strings[28], stringiterator.getIndex()) == stringiterator.getIndex()) {
						if (dateTimeMode && time == null) {
							shown.append('_').append('_');
						} else {
							shown.append(time.getChaineSeconde());
							maskedValue.append(time.getChaineSeconde());
						}
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else {
						shown.append('S');
					}
				} else {
					shown.append('S');
				}
				break;

			case 'H':
				if ((!dateMode) || (dateTimeMode)) {
					if (maskText.indexOf(strings[34], stringiterator.getIndex()) == stringiterator.getIndex()) {
						if (dateTimeMode && time == null) {
							shown.append('_').append('_');
						} else {
							shown.append(time.getChaineHeure());
							maskedValue.append(time.getChaineHeure());
						}
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else {
						if (dateTimeMode && time == null) {
							shown.append('_');
						} else {
							// A one-or-two-digit hour shows one character below 10 but puts both
							// digits in the holder.
							if (Integer.parseInt(time.getChaineHeure()) < 10) {
								shown.append(time
										.getChaineHeure().charAt(1));
							} else {
								shown.append(time.getChaineHeure());
							}
							maskedValue.append(time.getChaineHeure());
						}
					}
				} else {
					shown.append('H');
				}
				break;

			case 'A':
				// 'A' is read as a year letter in a pure date mask, or anywhere the AM/PM pattern
				// does not start here; otherwise it is the AM/PM field.
				if ((dateMode && !dateTimeMode)
						|| maskText.indexOf(strings[2], stringiterator.getIndex()) != stringiterator.getIndex()) {
					if (dateMode) {
						if (maskText.indexOf(strings[37], stringiterator.getIndex()) == stringiterator.getIndex()) {
							shown.append(date.getChaineAnnee());
							maskedValue.append(date.getChaineAnnee());
							stringiterator.setIndex(stringiterator.getIndex() + 3);
						} else if (maskText.indexOf(strings[40], stringiterator.getIndex()) == stringiterator.getIndex()) {
							shown.append(date.getChaineAnnee()
									.substring(2, 4));
							maskedValue.append(date.getChaineAnnee().substring(2,
									4));
							stringiterator.setIndex(stringiterator.getIndex() + 1);
						} else {
							shown.append('A');
						}
					} else {
						// In time and date-time masks a lone 'A' is shown as itself while the
						// holder receives the strings[2] marker.
						shown.append('A');
						maskedValue.append(strings[2]);
					}
				} else {
					if (dateTimeMode && time == null) {
						shown.append('_').append('_');
					} else if (time.getAMPM().equals(strings[2])) {
						shown.append(strings[2]);
						maskedValue.append(strings[2]);
					} else if (time.getAMPM().equals(strings[3])) {
						shown.append(strings[3]);
						maskedValue.append(strings[3]);
					} else {
						// A marker that is neither known value is shown and stored as strings[3].
						shown.append(strings[3]);
						maskedValue.append(strings[3]);
					}
					// The AM/PM pattern spans two characters, so one extra index step skips it.
					stringiterator.setIndex(stringiterator.getIndex() + 1);
				}
				break;

			default:
				shown.append(ch);
				break;
			}
			ch = stringiterator.next();
		}
		if(other!=null)
			other.valueHolder.fill(maskedValue.toString());
		else
			valueHolder.fill(maskedValue.toString());
		return shown.toString();
	}

	/**
	 * Keystroke entry point: s is the typed text and i..j the replaced range in the holder. The
	 * result is the holder's new text, or an empty string when an exception is thrown.
	 */
	@Override
	public String format(TextInputControl textinputcontrol, String s, int i, int j) {
		try {
			if(s.equals(""))
			{
				// This branch writes s over i..j directly, without per-character checks, then
				// reparses both kinds of value as the mode requires and places the cursor at the
				// holder's caret.
				valueHolder.overwriteAt(i, j, s);
				if(dateMode)
				{
					date=parseDate(valueHolder.getValue());
					if(dateTimeMode)
					{
						time = parseTime(valueHolder.getValue());
					}
				}
				else
				{
					time = parseTime(valueHolder.getValue());
				}
				owner.modifValeurInterne(buildText(true));
				cursor=valueHolder.getCaretPos();
				cursorEnd=valueHolder.getCaretPos();
			}
			else
			{
				cursor = i;
				cursorEnd = i;
				// Only the first typed character is considered; editChar validates it and sets
				// cursor and cursorEnd for the next key.
				s = editChar(s.charAt(0), i);
				if(s.equals(""))
				{
					// Rejected character: keep the current selection
					cursor=textinputcontrol.getDebutSelection();
					cursorEnd=textinputcontrol.getFinSelection();
				}
				else if(!s.equals(strings[52]))
				{
					valueHolder.overwriteAt(i, j, s);
					if(dateMode)
					{
						// The holder is reparsed after every accepted key, so date and time always
						// reflect the partly typed text, including its placeholders.
						date=parseDate(valueHolder.getValue());
						if(dateTimeMode)
						{
							time = parseTime(valueHolder.getValue());
						}
					}
					else
					{
						time = parseTime(valueHolder.getValue());
					}
					owner.modifValeurInterne(buildText(true));
				}
			}
		} catch (Exception exception) {
			return "";
		}
		return valueHolder.getValue();
	}

	@Override
	public String formatWithFlags(TextInputControl textinputcontrol, String s, int i, int j,
			boolean validationMode, boolean partialEdition) {
		return null;
	}

	/**
	 * Applies a stored value and returns the owner's resulting text; owner must also be an
	 * EditableField or the cast throws.
	 */
	public String applyValue(String s, boolean flag) {
		applyValueTo(s,flag,null);
		return ((EditableField)owner).getString();
	}

	/**
	 * Parses a stored value in the current return format into date and time, pushes
	 * buildText(flag) to the owner, and returns the display text rendered by format(other). Both
	 * values are cleared first, so a format that reads only one leaves the other null.
	 */
	public String applyValueTo(String s, boolean flag,DateTimeMask other) {
		time = null;
		date = null;
		switch (mode) {
		case TYPE_RETOUR_TEL_QUEL:
			if(dateMode)
			{
				valueHolder.fill(s);
				date = parseDate(valueHolder.getValue());
			}
			else
			{
				valueHolder.fill(s);
				time = parseTime(valueHolder.getValue());
			}
			break;
		case TYPE_RETOUR_AAAAMMJJ:
			// digitPrefix keeps only the leading digits, so trailing text is ignored. Example:
			// "12345678xy" gives year 1234, month 56 and day 78, passed to the setters as they
			// are.
			String yyyymmdd = digitPrefix(s);
			if (yyyymmdd.length() < 8) {
				date = null;
				break;
			}
			date = new WDDate();
			date.setAnneeSansVerif(Integer.parseInt(yyyymmdd.substring(0, 4)));
			date.setMoisSansVerif(Integer.parseInt(yyyymmdd.substring(4, 6)));
			date.setJourSansVerif(Integer.parseInt(yyyymmdd.substring(6, 8)));
			break;
		case TYPE_RETOUR_AAMMJJ:
			String yymmdd = digitPrefix(s);
			if (yymmdd.length() < 6) {
				date = null;
				break;
			}
			date = new WDDate();
			// Two-digit years are placed in the 2000s: "45" becomes 2045.
			date.setAnneeSansVerif(Integer.parseInt(yymmdd.substring(0, 2)) + 2000);
			date.setMoisSansVerif(Integer.parseInt(yymmdd.substring(2, 4)));
			date.setJourSansVerif(Integer.parseInt(yymmdd.substring(4, 6)));
			break;
		case TYPE_RETOUR_AAAAMMJJ2:
			// The separated layout is read at fixed offsets, skipping the separators at indexes 4
			// and 7; a non-numeric part makes the date null.
			if (s.length() < 10) {
				date = null;
				break;
			}
			date = new WDDate();
			try {
				date.setAnneeSansVerif(Integer.parseInt(s.substring(0, 4)));
				date.setMoisSansVerif(Integer.parseInt(s.substring(5, 7)));
				date.setJourSansVerif(Integer.parseInt(s.substring(8, 10)));
			} catch (Exception exception) {
				date = null;
			}
			break;

		case TYPE_RETOUR_JJMMAAAA:
			String ddmmyyyy = digitPrefix(s);
			if (ddmmyyyy.length() < 2) {
				date = null;
				break;
			}
			date = new WDDate();
			// Day-first layouts accept partial input: two digits give only a day, four add the
			// month, and the year needs the full length.
			date.setJourSansVerif(Integer.parseInt(ddmmyyyy.substring(0, 2)));
			if (ddmmyyyy.length() < 4)
				break;
			date.setMoisSansVerif(Integer.parseInt(ddmmyyyy.substring(2, 4)));
			if (ddmmyyyy.length() >= 8)
				date.setAnneeSansVerif(Integer.parseInt(ddmmyyyy.substring(4, 8)));
			break;

		case TYPE_RETOUR_JJMMAA:
			String ddmmyy = digitPrefix(s);
			if (ddmmyy.length() < 2) {
				date = null;
				break;
			}
			date = new WDDate();
			date.setJourSansVerif(Integer.parseInt(ddmmyy.substring(0, 2)));
			if (ddmmyy.length() < 4)
				break;
			date.setMoisSansVerif(Integer.parseInt(ddmmyy.substring(2, 4)));
			if (ddmmyy.length() >= 6)
				date.setAnneeSansVerif(Integer.parseInt(ddmmyy.substring(4, 6)) + 2000);
			break;

		case TYPE_RETOUR_MMJJAAAA:
			String mmddyyyy = digitPrefix(s);
			if (mmddyyyy.length() < 4) {
				date = null;
				break;
			}
			date = new WDDate();
			date.setMoisSansVerif(Integer.parseInt(mmddyyyy.substring(0, 2)));
			date.setJourSansVerif(Integer.parseInt(mmddyyyy.substring(2, 4)));
			if (mmddyyyy.length() >= 8)
				date.setAnneeSansVerif(Integer.parseInt(mmddyyyy.substring(4, 8)));
			break;

		case TYPE_RETOUR_MMJJAA:
			String mmddyy = digitPrefix(s);
			if (mmddyy.length() < 4) {
				date = null;
				break;
			}
			date = new WDDate();
			date.setMoisSansVerif(Integer.parseInt(mmddyy.substring(0, 2)));
			date.setJourSansVerif(Integer.parseInt(mmddyy.substring(2, 4)));
			if (mmddyy.length() >= 6)
				date.setAnneeSansVerif(Integer.parseInt(mmddyy.substring(4, 6)) + 2000);
			break;

		case TYPE_RETOUR_AAAAMMJJHHmmSS:
		case TYPE_RETOUR_AAAAMMJJHHmmSSCCC:
			String dateTimeDigits = digitPrefix(s);
			if (dateTimeDigits.length() < 8) {
				date = null;
			} else {
				date = new WDDate();
				date.setAnneeSansVerif(Integer.parseInt(dateTimeDigits.substring(0, 4)));
				date.setMoisSansVerif(Integer.parseInt(dateTimeDigits.substring(4, 6)));
				date.setJourSansVerif(Integer.parseInt(dateTimeDigits.substring(6, 8)));
			}
			// The date and time parts are independent: a date under 8 digits is null while the
			// time is still parsed, and the time needs at least 10 digits.
			if (dateTimeDigits.length() < 10) {
				time = null;
				break;
			}
			time = new WDHeure();
			if (hasAmPm) {
				// With an AM/PM mask the 24-hour value is converted: 0 becomes 12 with strings[2],
				// 12 stays 12 with strings[3], above 12 loses 12 with strings[3] (15 becomes 3),
				// and anything else keeps its value with strings[2].
				int hour24 = Integer.parseInt(dateTimeDigits.substring(8, 10));
				if (hour24 == 0) {
					time.setHeureSansVerif(12);
					time.setAMPM(strings[2]);
				} else if (hour24 == 12) {
					time.setHeureSansVerif(12);
					time.setAMPM(strings[3]);
				} else if (hour24 > 12) {
					time.setHeureSansVerif(hour24 - 12);
					time.setAMPM(strings[3]);
				} else {
					time.setHeureSansVerif(hour24);
					time.setAMPM(strings[2]);
				}
			} else {
				time.setHeureSansVerif(Integer.parseInt(dateTimeDigits.substring(8, 10)));
			}
			// Missing trailing fields default to zero instead of making the time null.
			if (dateTimeDigits.length() < 12) {
				time.setMinuteSansVerif(0);
				time.setSecondeSansVerif(0);
				break;
			}
			time.setMinuteSansVerif(Integer.parseInt(dateTimeDigits.substring(10, 12)));
			if (dateTimeDigits.length() < 14) {
				time.setSecondeSansVerif(0);
				break;
			}
			time.setSecondeSansVerif(Integer.parseInt(dateTimeDigits.substring(12, 14)));
			if (mode == TYPE_RETOUR_AAAAMMJJHHmmSSCCC) {
				if (dateTimeDigits.length() < 17) {
					time.setMillisecondeSansVerif(0);
					break;
				}
				time.setMillisecondeSansVerif(Integer.parseInt(dateTimeDigits.substring(14, 17)));
			}
			break;

		case TYPE_RETOUR_HHMM:
			String hhmm = digitPrefix(s);
			// Two digits are enough for an hour; missing minutes, seconds and milliseconds are set
			// to zero.
			if (hhmm.length() < 2) {
				time = null;
			} else {
				time = new WDHeure();
				if (hasAmPm) {
					int hour24 = Integer.parseInt(hhmm.substring(0, 2));
					if (hour24 == 0) {
						time.setHeureSansVerif(12);
						time.setAMPM(strings[2]);
					} else if (hour24 == 12) {
						time.setHeureSansVerif(12);
						time.setAMPM(strings[3]);
					} else if (hour24 > 12) {
						time.setHeureSansVerif(hour24 - 12);
						time.setAMPM(strings[3]);
					} else {
						time.setHeureSansVerif(hour24);
						time.setAMPM(strings[2]);
					}
				} else {
					time.setHeureSansVerif(Integer.parseInt(hhmm.substring(0, 2)));
				}
				if (hhmm.length() >= 4)
					time.setMinuteSansVerif(Integer.parseInt(hhmm.substring(2, 4)));
				else
					time.setMinuteSansVerif(0);
				time.setSecondeSansVerif(0);
				time.setMillisecondeSansVerif(0);
			}
			break;

		case TYPE_RETOUR_HHMMSS:
			String hhmmss = digitPrefix(s);
			if (hhmmss.length() < 2) {
				time = null;
			} else {
				time = new WDHeure();
				if (hasAmPm) {
					int hour24 = Integer.parseInt(hhmmss.substring(0, 2));
					if (hour24 == 0) {
						time.setHeureSansVerif(12);
						time.setAMPM(strings[2]);
					} else if (hour24 == 12) {
						time.setHeureSansVerif(12);
						time.setAMPM(strings[3]);
					} else if (hour24 > 12) {
						time.setHeureSansVerif(hour24 - 12);
						time.setAMPM(strings[3]);
					} else {
						time.setHeureSansVerif(hour24);
						time.setAMPM(strings[2]);
					}
				} else {
					time.setHeureSansVerif(Integer.parseInt(hhmmss.substring(0, 2)));
				}
				if (hhmmss.length() >= 4) {
					time.setMinuteSansVerif(Integer.parseInt(hhmmss.substring(2, 4)));
					if (hhmmss.length() >= 6)
						time.setSecondeSansVerif(Integer.parseInt(hhmmss.substring(4, 6)));
					else
						time.setSecondeSansVerif(0);
				} else {
					time.setMinuteSansVerif(0);
					time.setSecondeSansVerif(0);
				}
				time.setMillisecondeSansVerif(0);
			}
			break;

		case TYPE_RETOUR_HHMMSSCC:
			String hhmmsscc = digitPrefix(s);
			if (hhmmsscc.length() < 2) {
				time = null;
			} else {
				time = new WDHeure();
				if (hasAmPm) {
					int hour24 = Integer.parseInt(hhmmsscc.substring(0, 2));
					if (hour24 == 0) {
						time.setHeureSansVerif(12);
						time.setAMPM(strings[2]);
					} else if (hour24 == 12) {
						time.setHeureSansVerif(12);
						time.setAMPM(strings[3]);
					} else if (hour24 > 12) {
						time.setHeureSansVerif(hour24 - 12);
						time.setAMPM(strings[3]);
					} else {
						time.setHeureSansVerif(hour24);
						time.setAMPM(strings[2]);
					}
				} else {
					time.setHeureSansVerif(Integer.parseInt(hhmmsscc.substring(0, 2)));
				}
				if (hhmmsscc.length() >= 4) {
					time.setMinuteSansVerif(Integer.parseInt(hhmmsscc.substring(2, 4)));
					if (hhmmsscc.length() >= 6) {
						time.setSecondeSansVerif(Integer.parseInt(hhmmsscc.substring(4, 6)));
						if (hhmmsscc.length() >= 8) {
							time.setMillisecondeSansVerif(Integer.parseInt(hhmmsscc.substring(6, 8) + ""));
						} else {
							time.setMillisecondeSansVerif(0);
						}
					} else {
						time.setSecondeSansVerif(0);
						time.setMillisecondeSansVerif(0);
					}
				} else {
					time.setMinuteSansVerif(0);
					time.setSecondeSansVerif(0);
					time.setMillisecondeSansVerif(0);
				}
			}
			break;

		case TYPE_RETOUR_HHMMSS2:
			// The separated time layout reads the hours at 0-1, the minutes at 3-4 and the seconds
			// at 6-7; any parse failure makes the time null.
			if (s.length() < 2) {
				time = null;
			} else {
				try {
					time = new WDHeure();
					if (hasAmPm) {
						int hour24 = Integer.parseInt(s.substring(0, 2));
						if (hour24 == 0) {
							time.setHeureSansVerif(12);
							time.setAMPM(strings[2]);
						} else if (hour24 == 12) {
							time.setHeureSansVerif(12);
							time.setAMPM(strings[3]);
						} else if (hour24 > 12) {
							time.setHeureSansVerif(hour24 - 12);
							time.setAMPM(strings[3]);
						} else {
							time.setHeureSansVerif(hour24);
							time.setAMPM(strings[2]);
						}
					} else {
						time.setHeureSansVerif(Integer.parseInt(s.substring(0, 2)));
					}
					if (s.length() >= 5) {
						time.setMinuteSansVerif(Integer.parseInt(s.substring(3, 5)));
						if (s.length() >= 8) {
							time.setSecondeSansVerif(Integer.parseInt(s.substring(6, 8)));
						} else {
							time.setSecondeSansVerif(0);
						}
					} else {
						time.setMinuteSansVerif(0);
						time.setSecondeSansVerif(0);
					}
					time.setMillisecondeSansVerif(0);
				} catch (Exception exception) {
					time = null;
				}
			}
			break;

		case TYPE_RETOUR_JJMMAAAA2:
			if (s.length() < 2) {
				date = null;
				break;
			}
			date = new WDDate();
			try {
				// Separated day-first layout: the day is at 0-1, the month at 3-4 and the year at
				// 6-9, each read only when the text is long enough.
				date.setJourSansVerif(Integer.parseInt(s.substring(0, 2)));
				if (s.length() < 5)
					break;
				date.setMoisSansVerif(Integer.parseInt(s.substring(3, 5)));
				if (s.length() >= 10)
					date.setAnneeSansVerif(Integer.parseInt(s.substring(6, 10)));
			} catch (Exception exception) {
				date = null;
			}
			break;
		default:
			break;
		}
		// The owner is updated before the display is rendered, so it sees the new value even when
		// rendering returns empty text.
		owner.modifValeurInterne(buildText(flag));
		return format(other);
	}

	/**
	 * Rebuilds the segmentation from a new mask pattern. Earlier tokens are dropped and the span
	 * bounds reset, so tokenize starts from scratch.
	 */
	@Override
	public void setValue(String s) {
		if (output.length() > 0) {
			output = new StringBuffer();
			tokens.clear();
			tokenStart = outputStart = tokenEnd = outputEnd = -1;
		}
		maxDateType = -1;
		maxTimeType = -1;
		// The special value strings[58] selects the project's default format for the field's kind;
		// in date-time mode the date and time formats are joined by a space.
		if (s.equals(strings[58]))
			if (dateTimeMode) {
				s = WDProjet.getInstance().getFormatMasqueDate()
						+ " "
						+ WDProjet.getInstance()
								.getFormatMasqueHeure();
			} else if (dateMode) {
				s = WDProjet.getInstance().getFormatMasqueDate();
			} else {
				s = WDProjet.getInstance().getFormatMasqueHeure();
			}
		else if (s.equals(MASQUE_DATE_PICKER)) {
			s = WDProjet.getInstance().getFormatMasqueDate();
			picker = true;
		} else if (s.equals(MASQUE_TIME_PICKER)) {
			s = WDProjet.getInstance().getFormatMasqueHeure();
			picker = true;
		} else if (s.equals(MASQUE_DATETIME_PICKER)) {
			s = WDProjet.getInstance().getFormatMasqueDate()
					+ " "
					+ WDProjet.getInstance()
							.getFormatMasqueHeure();
		}
		mask = s;
		// shortMonth must be known before tokenize, which uses it to choose how month names are
		// segmented.
		shortMonth = isDatePattern() || isTimePattern();
		s = tokenize(s);
		// The holder's mask is only the editable span that tokenize returns, so holder indexes
		// equal relative token indexes.
		valueHolder.setMask(s);
		// hasAmPm is read from the full pattern, not from the trimmed span.
		hasAmPm = hasAmPmMarker();
	}

	/**
	 * First digit: 0 to 3 waits for a second digit, while any other digit is taken as a one-digit
	 * day and the cursor jumps to the next segment. Second digit: the first digit is read back
	 * from the holder at the segment start, and the pair must lie in 1..31.
	 */
	public String editDay(char ch, Segment segment, int position, int offset) {
		try {
			if (offset == 0) {
				if ((ch == '1') || (ch == '2') || (ch == '3') || (ch == '0')) {
					cursor = position + 1;
					cursorEnd = position + 2;
					return ch + "";
				} else {
					advanceTo(position, segment);
					return ch + "";
				}
			}
			String s = valueHolder.getValue();
			char c = s.charAt(segment.getPosition() - tokenStart);
			// If the first position still shows the placeholder, the second digit cannot be
			// checked and is rejected.
			if (c == '_')
				return "";
			// Example: first digit 3 then 5 gives 35 and is rejected; 0 then 0 gives 0 and is
			// rejected too.
			int k = Integer.parseInt(c + "" + ch);
			if ((k > 0) && (k <= 31)) {
				advanceTo(position, segment);
				return ch + "";
			} else {
				return "";
			}
		} catch (Exception exception) {
		}
		return "";
	}

	@Override
	public boolean isValid() {
		return false;
	}

	@Override
	public int getCursor() {
		return cursor;
	}

	/**
	 * With AM/PM, a one-or-two-digit hour reuses the month rules (first digit 0 or 1, total
	 * 1..12), and other hours use the strings[23]..strings[4] bounds. Without AM/PM the bounds are
	 * strings[5]..strings[59].
	 */
	public String editHour(char ch, Segment segment, int position, int offset) {
		if (hasAmPm) {
			if (segment.getType() == SEGMENT_HOUR_1)
				return editMonth(ch, segment, position, offset);
			else
				return editDigit(ch, segment, position, offset, strings[23],
						strings[4]);
		} else {
			return editDigit(ch, segment, position, offset, strings[5],
					strings[59]);
		}
	}

	/**
	 * Minutes and seconds share the same per-digit bounds.
	 */
	public String editMinuteOrSecond(char ch, Segment segment, int position, int offset) {
		return editDigit(ch, segment, position, offset, strings[5], strings[21]);
	}

	/**
	 * Returns the run of digits at the start of s and stops at the first non-digit: "12:30" gives
	 * "12", and a leading non-digit gives an empty result that the applyValueTo length checks
	 * treat as missing.
	 */
	public String digitPrefix(String s) {
		StringBuffer stringbuffer = new StringBuffer("");
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (!Character.isDigit(ch))
				return stringbuffer.toString();
			stringbuffer.append(ch);
		}
		
		return stringbuffer.toString();
	}

	/**
	 * Drops every reference. The instance cannot be reused afterwards, since setValue, both format
	 * methods and the edit methods dereference the cleared fields.
	 */
	@Override
	public void clear() {
		mask = null;
		output = null;
		if (tokens != null) {
			tokens.clear();
			tokens = null;
		}
		date = null;
		time = null;
		owner = null;
		if (valueHolder != null) {
			valueHolder.clear();
			valueHolder = null;
		}
	}

	/**
	 * Like editDay but for months: first digit 0 or 1 waits for a second digit, any other digit is
	 * taken as a one-digit month and jumps on, and a two-digit value must lie in 1..12 (1 then 3
	 * gives 13, rejected).
	 */
	public String editMonth(char ch, Segment segment, int position, int offset) {
		try {
			if (offset == 0) {
				if ((ch == '0') || (ch == '1')) {
					cursor = position + 1;
					cursorEnd = position + 2;
					return ch + "";
				} else {
					advanceTo(position, segment);
					return ch + "";
				}
			}
			String s = valueHolder.getValue();
			char c = s.charAt(segment.getPosition() - tokenStart);
			// Unlike editDay, a rejected second digit here also parks the cursor at the current
			// position.
			if (c == '_') {
				cursor = position;
				cursorEnd = position;
				return "";
			}
			int k = Integer.parseInt(c + "" + ch);
			if ((k > 0) && (k <= 12)) {
				advanceTo(position, segment);
				return ch + "";
			} else {
				return "";
			}
		} catch (Exception exception) {
			cursor = position;
			cursorEnd = position;
		}
		return "";
	}

	/**
	 * Rebuilds a WDDate from holder text by walking the segments. Each Segment appears once per
	 * position it covers, so after reading one the iterator skips its remaining entries: three for
	 * a four-digit year, one for the other fields. Any exception gives null.
	 */
	public WDDate parseDate(String text) {
		WDDate date = null;
		try {
			String year = "";
			String day="";
			String month="";
			Iterator iterator = tokens.iterator();
			while (iterator.hasNext()) {
				Segment seg = (Segment)iterator.next();
				if(seg!=null)
				{
					// The field's text is cut from the holder at the segment's position relative
					// to tokenStart, for the segment's width.
					String buff = text.substring(seg.getPosition()-tokenStart, (seg.getPosition()-tokenStart)+seg.getLimit());
					switch (seg.getType()) {
					case SEGMENT_YEAR_4:
						// A complete year is used whole; a year with only its last position empty
						// keeps its first three digits; otherwise an earlier year value stays.
						year=(buff.indexOf('_')==-1)?buff:(buff.indexOf('_')==3)?buff.substring(0, 3)+"":year;
						iterator.next();
						iterator.next();
						iterator.next();
						break;
					case SEGMENT_YEAR_2:
						// A complete two-digit year is prefixed with strings[22] to make four
						// digits.
						year=(buff.indexOf('_')==-1)?strings[22]+buff:year;
						iterator.next();
						break;
					case SEGMENT_MONTH:
					case SEGMENT_MONTH_1:
						// A complete month is used whole, a month with only its first digit typed
						// uses that digit, and an empty one keeps the earlier value.
						month=(buff.indexOf('_')==-1)?buff:(buff.charAt(0)!='_')?buff.charAt(0)+"":month;
						iterator.next();
						break;
					case SEGMENT_DAY:
					case SEGMENT_DAY_1:
						day=(buff.indexOf('_')==-1)?buff:(buff.charAt(0)!='_')?buff.charAt(0)+"":day;
						iterator.next();
						break;
					}
				}
			}
			// A missing day falls back to strings[23], a missing month and year to the current
			// ones from a new WDDate.
			if(day.equals(""))
			{
				if(mask.indexOf("")!=-1)
					return null;
				day=strings[23];
			}
			if(month.equals(""))
			{
				month=getCurrentMonth();
			}
			if(year.equals(""))
			{
				year=getCurrentYear();
			}
			// WDDate parses the three parts joined in year, month, day order; a failure there is
			// caught and gives null.
			date=new WDDate(year+month+day);
		} catch (Exception exception) {
			date=null;
		}
		return date;
	}

	public String getValue() {
		return valueHolder.getValue();
	}

	/**
	 * Two-digit years are bounded by strings[5] and strings[53].
	 */
	public String editTwoDigitYear(char ch, Segment segment, int position, int offset) {
		return editDigit(ch, segment, position, offset, strings[5], strings[53]);
	}

	/**
	 * Rebuilds a WDHeure from holder text. Text shorter than the token list cannot cover every
	 * segment and gives null, as do a missing hour field and any exception.
	 */
	public WDHeure parseTime(String text) {
		WDHeure heure = null;
		try {
			String hours = "";
			String minutes = "";
			String seconds = "";
			String hundredths = "";
			String milliseconds = "";
			String amPm = "";
			if(text.length()<tokens.size())
			{
				return null;
			}
			Iterator iterator = tokens.iterator();
			while(iterator.hasNext()) {
				Segment seg = (Segment)iterator.next();
				if(seg!=null)
				{
					String buff = text.substring(seg.getPosition()-tokenStart, (seg.getPosition()-tokenStart)+seg.getLimit());
					switch (seg.getType()) {
					case SEGMENT_HOUR:
					case SEGMENT_HOUR_1:
						// Hours
						hours=(buff.indexOf('_')==-1)?buff:(buff.charAt(0)!='_')?buff.charAt(0)+"":hours;
						// With AM/PM an hour of 0 becomes strings[4] and an hour above 12 loses 12
						// (15 becomes 3); a non-numeric hour is cleared, which then makes the
						// result null.
						if(hasAmPm&&!hours.equals(""))
						{
							try {
								int i=Integer.parseInt(hours);
								if(i==0)
								{
									hours=strings[4];
								}
								else if(i>12)
								{
									i-=12;
									hours=i+"";
								}
							} catch (Exception exception) {
								hours="";
							}
						}
						break;
					case SEGMENT_MINUTE:
						// Minutes
						minutes=(buff.indexOf('_')==-1)?buff:(buff.charAt(0)!='_')?buff.charAt(0)+"":minutes;
						break;
					case SEGMENT_SECOND:
						// Seconds
						seconds=(buff.indexOf('_')==-1)?buff:(buff.charAt(0)!='_')?buff.charAt(0)+"":seconds;
						break;
					case SEGMENT_HUNDREDTHS:
						// Hundredths
						hundredths=(buff.indexOf('_')==-1)?buff:(buff.charAt(0)!='_')?buff.charAt(0)+"":hundredths;
						break;
					case SEGMENT_AM_PM:
						// Only an exact match with one of the two markers is kept; anything else
						// leaves the marker empty.
						amPm=buff.equals(strings[2])?strings[2]:buff.equals(strings[3])?strings[3]:"";
						break;
					case SEGMENT_MILLISECONDS:
						// Milliseconds
						milliseconds=(buff.indexOf('_')==-1)?buff:(buff.charAt(0)!='_')?strings[5]+buff.charAt(0):(buff.charAt(1)!='_')?buff.charAt(0)+""+buff.charAt(1):milliseconds;
						break;
					}
				}
			}
			if(hours.equals(""))
			{
				return null;
			}
			// Missing minutes, seconds and hundredths fall back to strings[5].
			if(minutes.equals(""))
			{
				minutes=strings[5];
			}
			if(seconds.equals(""))
			{
				seconds=strings[5];
			}
			if(hundredths.equals(""))
			{
				hundredths=strings[5];
			}
			heure = new WDHeure(hours+minutes+seconds);
			heure.setAMPM(amPm);
			// Milliseconds come from their own field when present, otherwise from hundredths times
			// ten ("25" gives 250).
			heure.setMillisecondeSansVerif(!milliseconds.equals("")?Integer.parseInt(milliseconds):Integer.parseInt(hundredths)*10);
		} catch (Exception exception) {
			heure=null;
		}
		return heure;
	}

	/**
	 * First digit: '0' returns strings[22] followed by the digit and moves the selection to the
	 * year's last position; '1' or '2' is kept as typed and the cursor moves one place; 3 to 9
	 * returns strings[54] followed by the digit and moves to the last position.
	 */
	public String editFourDigitYear(char ch, Segment segment, int position, int offset) {
		if (offset == 0)
			switch (ch) {
			case '0':
				cursor = position + 3;
				cursorEnd = position + 4;
				return strings[22] + ch;

			case '1':
			case '2':
				cursor = position + 1;
				cursorEnd = position + 2;
				return ch + "";

			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				cursor = position + 3;
				cursorEnd = position + 4;
				return strings[54] + ch;
			}
		// Later positions take the typed character without bounds; after the fourth position
		// (offset 3) the selection moves to the next segment.
		if (offset < 3) {
			cursor = position + 1;
			cursorEnd = position + 2;
		} else {
			advanceTo(position, segment);
		}
		return ch + "";
	}

	public final boolean isPicker() {
		return picker;
	}

	/**
	 * Milliseconds are bounded by strings[24] and strings[66].
	 */
	public String editMilliseconds(char ch, Segment segment, int position, int offset) {
		return editDigit(ch, segment, position, offset, strings[24], strings[66]);
	}

	
	/**
	 * Sets the return format from its label and recomputes dateTimeMode; call it before setValue,
	 * since tokenize reads dateTimeMode.
	 */
	public void setType(String value) {
		this.mode=typeOfLabel(value);
		dateTimeMode=isDateTimeType();
	}

	/**
	 * String.matches tests the whole mask against the regular expression in strings[0]; setValue
	 * uses this test, together with isTimePattern, to set shortMonth.
	 */
	public boolean isDatePattern() {
		return mask.matches(strings[0]);
	}

	public int getMinLength() {
		return 0;
	}

	/**
	 * Hundredths use the same bounds as two-digit years.
	 */
	public String editHundredths(char ch, Segment segment, int position, int offset) {
		return editDigit(ch, segment, position, offset, strings[5], strings[53]);
	}

	public WDHeure getTime() {
		return time;
	}

	/**
	 * Whole-mask regular-expression test against strings[1].
	 */
	public boolean isTimePattern() {
		return mask.matches(strings[1]);
	}
	
	public WDDate getDate() {
		return date;
	}
	
	/**
	 * Returns the mask pattern; format(DateTimeMask) reads another mask's pattern through this.
	 */
	@Override
	public String toString()
	{
		return mask;
	}
}
