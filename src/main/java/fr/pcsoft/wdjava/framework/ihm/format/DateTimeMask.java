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
	private static final int TYPE_ZERO = 0;
	public static final char CARACTERE_VIDE = '_';
	private static final int TYPE_DATETIME_MIN = 8;
	private static final int TYPE_HEURE_MIN = 10;
	private static final int TYPE_HEURE_SEC2 = 12;
	private static final int TYPE_AA = 2;
	private static final int TYPE_HHMM_MIN = 9;
	private static final int TYPE_SAISIE_1 = 1;
	private static final int TYPE_JJMM = 4;
	private static final int TYPE_JJ_MM = 5;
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
	private static final int TYPE_CODE_17 = 17;
	private static final int TYPE_MMJJ_AA = 7;
	private static final int ANNEE_MAX = 2089;
	private static final int TYPE_JJMMAAAA3 = 13;
	private static final int TYPE_SIX = 6;
	private static final int TYPE_TROIS = 3;
	private static final int TYPE_SEIZE = 16;
	private static final int TYPE_QUATORZE = 14;
	private static final int TYPE_ONZE = 11;

	public static final String MASQUE_DATETIME_PICKER = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
	public static final String MASQUE_TIME_PICKER = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));
	public static final String MASQUE_DATE_PICKER = DateTimeMask.decodeLabel(DateTimeMask.keyedChars(""));

	private static final String[] strings;
	private String mask = "";
	private StringBuffer output = new StringBuffer("");
	private boolean dateMode = true;
	private boolean dateTimeMode = false;

	private final int origin = 0;
	private ArrayList tokens = new ArrayList();
	private int tokenStart = -1;
	private int outputStart = -1;
	private int tokenEnd = -1;
	private int outputEnd = -1;
	private int cursor = 0;
	private int cursorEnd = 0;
	private WDDate date = null;
	private WDHeure time = null;
	private int mode = 1;
	private boolean hasAmPm = false;
	private boolean shortMonth = false;
	private int maxDateType = -1;
	private int maxTimeType = -1;
	private boolean picker = false;
	private TextInputControl owner;
	private MaskedText valueHolder;
	
	public DateTimeMask(TextInputControl owner, boolean flag) {
		dateMode = flag;
		this.owner = owner;
		if (dateMode)
			mode = 1;
		else
			mode = 10;
		valueHolder = new MaskedText();
	}

	private String editChar(char ch, int i) {
		if ((i < 0) || (i >= tokens.size())) {
			return "";
		}
		Segment seg = (Segment) tokens.get(i);
		if ((ch != '/') && (ch != ' ') && (ch != ':')) {
			if (!Character.isDigit(ch)) {
				if (!hasAmPm)
					return "";
				if (((Character.toUpperCase(ch) != 'P')) && (Character.toUpperCase(ch) != 'A'))
					return "";
			}
			if (seg == null)
				return "";
			int p = (tokenStart + i) - seg.getPosition();
			switch (seg.getMaxLength()) {
			case TYPE_ZERO:
				return editHourDigit(ch, seg, i, p);
			case TYPE_SAISIE_1:
				return editMinute(ch, seg, i, p);
			case TYPE_JJMM:
			case TYPE_JJ_MM:
				return editMonth(ch, seg, i, p);
			case TYPE_DATETIME_MIN:
			case TYPE_HHMM_MIN:
				return editLeadingDigit(ch, seg, i, p);
			case TYPE_HEURE_MIN:
			case TYPE_ONZE:
				return editHour(ch, seg, i, p);
			case TYPE_HEURE_SEC2:
			case TYPE_JJMMAAAA3:
				return editDay(ch, seg, i, p);
			case TYPE_QUATORZE:
				return editYear(ch, seg, i, p);
			case TYPE_SEIZE:
				return editAmPm(ch, seg, i, p);
			case TYPE_CODE_17:
				return editSecond(ch, seg, i, p);
			}
		} else {
			// Separator typed: jump to the next segment
			advanceTo(i, seg);
			return strings[52];
		}
		return "";
	}

	public static String labelForType(int maxType) {
		switch (maxType) {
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

	private String buildText(boolean flag) {
		StringBuffer stringbuffer = new StringBuffer("");
		if ((dateMode) && (date == null))
			return "";
		if ((!dateMode) && (time == null))
			return "";
		String s = "";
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
			stringbuffer.append(valueHolder.getValue());
			break;
		case TYPE_RETOUR_AAAAMMJJ:
			stringbuffer.append(date.getChaineAnnee())
					.append(date.getChaineMois())
					.append(date.getChaineJour());
			break;
		case TYPE_RETOUR_AAMMJJ:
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
			if (time == null) {
				stringbuffer.append(strings[25]);
				break;
			}
			stringbuffer.append(s);
			if (maxTimeType < 12 && flag) {
				stringbuffer.append(strings[5]);
			} else {
				stringbuffer.append(time.getChaineMinute());
			}
			if (maxTimeType < 13 && flag) {
				stringbuffer.append(strings[5]);
			} else {
				stringbuffer.append(time.getChaineSeconde());
			}
			if (mode == TYPE_RETOUR_AAAAMMJJHHmmSSCCC) {
				if (maxTimeType < 17 && flag) {
					stringbuffer.append(strings[24]);
				} else {
					stringbuffer.append(time.getChaineMilliseconde());
				}
			}
			break;
		case TYPE_RETOUR_HHMM:
			stringbuffer.append(s);
			if (maxTimeType < 12 && flag) {
				stringbuffer.append(strings[5]);
			} else {
				stringbuffer.append(time.getChaineMinute());
			}
			break;
		case TYPE_RETOUR_HHMMSS:
			stringbuffer.append(s);
			if (maxTimeType < 12 && flag) {
				stringbuffer.append(strings[5]);
			} else {
				stringbuffer.append(time.getChaineMinute());
			}
			if (maxTimeType < 13 && flag) {
				stringbuffer.append(strings[5]);
			} else {
				stringbuffer.append(time.getChaineSeconde());
			}
			break;
		case TYPE_RETOUR_HHMMSSCC:
			stringbuffer.append(s);
			if (maxTimeType < 12 && flag) {
				stringbuffer.append(strings[5]);
			} else {
				stringbuffer.append(time.getChaineMinute());
			}
			if (maxTimeType < 13 && flag) {
				stringbuffer.append(strings[5]);
			} else {
				stringbuffer.append(time.getChaineSeconde());
			}
			if (maxTimeType < 14 && flag) {
				stringbuffer.append(strings[5]);
			} else {
				stringbuffer.append(time.getChaineMilliseconde().substring(0, 2));
			}
			break;
		case TYPE_RETOUR_HHMMSS2:
			stringbuffer.append(s).append(':');
			if (maxTimeType < 12 && flag) {
				stringbuffer.append(strings[5]);
			} else {
				stringbuffer.append(time.getChaineMinute());
			}
			stringbuffer.append(':');
			if (maxTimeType < 13 && flag) {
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

	private void advanceTo(int i, Segment segment) {
		int j;
		for (j = i; j < tokens.size(); j++) {
			Segment segment1 = (Segment) tokens.get(j);
			if ((segment1 != null) && (segment1 != segment)) {
				cursor = j;
				cursorEnd = j + segment1.getLimit();
				break;
			}
		}
		if (j == tokens.size()) {
			cursor = i + segment.getLimit();
			cursorEnd = i + segment.getLimit();
		}
	}

	private void appendToken(Segment segment, char ch) {
		if (segment != null)
			switch (segment.getMaxLength()) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				maxDateType = Math.max(maxDateType, segment.getMaxLength());
				break;
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 17:
				maxTimeType = Math.max(maxTimeType, segment.getMaxLength());
				break;
			}
		if (segment == null) {
			tokens.add(null);
			if (isLiteralChar(ch))
				output.append("").append(ch);
			else
				output.append(ch);
		} else {
			switch (segment.getMaxLength()) {
			case 0:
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
			case 1:
			case 4:
			case 8:
			case 10:
			case 12:
			case 13:
			case 14:
			case 17:
				if (tokenStart == -1) {
					tokenStart = tokens.size();
					outputStart = output.length();
				}
				tokenEnd = tokens.size() + segment.getLimit();
				outputEnd = output.length() + segment.getLimit();
				segment.setPosition(tokens.size());
				for (int i = 0; i < segment.getLimit(); i++) {
					tokens.add(segment);
					output.append("");
				}

				break;
			case 5:
			case 9:
			case 11:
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
			case 16:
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
			default:
				return;
			}
		}
	}

	private boolean isLiteralChar(char ch) {
		return (ch == '\'') || (ch == '*') || (ch == '#')
				|| (ch == 'A') || (ch == 'U') || (ch == 'L') || (ch == 'H')
				|| (ch == '?');
	}

	private boolean hasMinLength(String s) {
		boolean flag = false;
		int i = 8;
		switch (mode) {
		case 0:
			i = 0;
			break;
		case 1:
		case 4:
		case 6:
		case 11:
		case 12:
			break;
		case 2:
			i = 6;
			break;
		case 3:
			i = 10;
			break;
		case 5:
			i = 6;
			break;
		case 7:
			i = 6;
			break;
		case 8:
			i = 14;
			break;
		case 9:
			i = 4;
			break;
		case 10:
			i = 6;
			break;
		case 13:
			i = 10;
			break;
		case 14:
			i = 17;
			break;
		default:
			i = 0;
			break;
		}
		if (s.length() >= i)
			flag = true;
		return flag;
	}

	/**
	 * Splits the mask into segments and returns the editable part of the mask.
	 */
	private String tokenize(String as) {
		StringCharacterIterator stringiterator = new StringCharacterIterator(as);
		char ch = stringiterator.first();
		while (stringiterator.getIndex() < stringiterator.getEndIndex()) {
			switch (ch) {
			case 'D':
			case 'd':
				if (dateMode) {
					if (((as.indexOf(strings[35], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((as.indexOf(strings[33], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((as.indexOf(strings[61], stringiterator.getIndex()) == stringiterator.getIndex()))) {
						appendToken(new Segment(this, "", 0, 6, 0), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (((as.indexOf(strings[42], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((as.indexOf(strings[49], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((as.indexOf(strings[62], stringiterator.getIndex()) == stringiterator.getIndex()))) {
						appendToken(new Segment(this, "", 0, 7, 0), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (as.indexOf(strings[36], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, 8, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else if (as.indexOf("", stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, 9, 2), ch);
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
					if (((as.indexOf(strings[41], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((as.indexOf(strings[29], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((as.indexOf(strings[65], stringiterator.getIndex()) == stringiterator.getIndex()))) {
						appendToken(new Segment(this, "", 0, 6, 0), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (((as.indexOf(strings[48], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((as.indexOf(strings[31], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((as.indexOf(strings[63], stringiterator.getIndex()) == stringiterator.getIndex()))) {
						appendToken(new Segment(this, "", 0, 7, 0), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (as.indexOf(strings[26], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, 8, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else if (as.indexOf("", stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, 9, 2), ch);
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
					if (((as.indexOf(strings[47], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((as.indexOf(strings[43], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((as.indexOf(strings[64], stringiterator.getIndex()) == stringiterator.getIndex()))) {
						if (shortMonth)
							appendToken(new Segment(this, "", 0, 2, 0), ch);
						else
							appendToken(new Segment(this, "", 0, 4, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (((as.indexOf(strings[38], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((as.indexOf(strings[39], stringiterator.getIndex()) == stringiterator.getIndex()))
							|| ((as.indexOf(strings[60], stringiterator.getIndex()) == stringiterator.getIndex()))) {
						if (shortMonth)
							appendToken(new Segment(this, "", 0, 3, 0), ch);
						else
							appendToken(new Segment(this, "", 0, 4, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (as.indexOf(strings[44], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, 4, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else if ((as.indexOf(strings[46], stringiterator.getIndex()) == stringiterator.getIndex() && dateTimeMode)) {
						appendToken(new Segment(this, "", 0, 12, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else if (as.indexOf("", stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, 5, 2), ch);
					} else {
						appendToken(null, ch);
					}
				} else {
					if ((as.indexOf(strings[44], stringiterator.getIndex()) == stringiterator.getIndex())
							|| (as.indexOf(strings[46], stringiterator.getIndex()) == stringiterator.getIndex())) {
						appendToken(new Segment(this, "", 0, 12, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else {
						appendToken(null, ch);
					}
				}
				break;
			case 'C':
				if ((!dateMode) || (dateTimeMode)) {
					if (as.indexOf(strings[45], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, 17, 3), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (as.indexOf(strings[32], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, 14, 2), ch);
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
					if (as.indexOf(strings[28], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, 13, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else {
						appendToken(null, ch);
					}
				} else {
					appendToken(null, ch);
				}
				break;

			case 'Y':
				if (dateMode) {
					if (as.indexOf(strings[27], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, 0, 4), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (as.indexOf(strings[30], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, 1, 2), ch);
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
					if (as.indexOf(strings[37], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, 0, 4), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (as.indexOf(strings[40], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, 1, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else if (dateTimeMode
							&& as.indexOf(strings[2], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, 16, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else {
						appendToken(null, 'A');
					}
				} else {
					if (as.indexOf(strings[2], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, 16, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else {
						appendToken(null, 'A');
					}
				}
				break;

			case 'H':

				if ((!dateMode) || (dateTimeMode)) {
					if (as.indexOf(strings[34], stringiterator.getIndex()) == stringiterator.getIndex()) {
						appendToken(new Segment(this, "", 0, 10, 2), ch);
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else {
						appendToken(new Segment(this, "", 0, 11, 2), ch);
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
		if (tokenStart == -1) {
			tokenStart = origin;
			outputStart = origin;
		}
		if (tokenEnd == -1) {
			tokenEnd = origin;
			outputEnd = origin;
		}
		tokens = new ArrayList(tokens.subList(tokenStart, tokenEnd));
		output = new StringBuffer(output.toString().substring(outputStart, outputEnd));
		return output.toString();
	}

	public static int typeOfLabel(String as) {
		int i = 1;
		String s = as.toUpperCase();
		if (s.equals(""))
			i = TYPE_ZERO;
		else if (s.equals(strings[10]))
			i = TYPE_SAISIE_1;
		else if (s.equals(strings[16]))
			i = TYPE_RETOUR_AAMMJJ;
		else if (s.equals(strings[11]))
			i = TYPE_TROIS;
		else if (s.equals(strings[9]))
			i = TYPE_RETOUR_JJMMAAAA;
		else if (s.equals(strings[6]))
			i = TYPE_JJMMAAAA3;
		else if (s.equals(strings[12]))
			i = TYPE_RETOUR_JJMMAA;
		else if (s.equals(strings[8]))
			i = TYPE_RETOUR_MMJJAAAA;
		else if (s.equals(strings[13]))
			i = TYPE_RETOUR_MMJJAA;
		else if (s.equals(strings[17]))
			i = TYPE_RETOUR_AAAAMMJJHHmmSS;
		else if (s.equals(strings[15]))
			i = TYPE_QUATORZE;
		else if (s.equals(strings[20]))
			i = TYPE_RETOUR_HHMM;
		else if (s.equals(strings[19]))
			i = TYPE_RETOUR_HHMMSS;
		else if (s.equals(strings[14]))
			i = TYPE_RETOUR_HHMMSSCC;
		else if (s.equals(strings[18]))
			i = TYPE_HEURE_SEC2;
		else
			Logger.log(strings[7]);
		return i;
	}

	private String getCurrentMonth() {
		return new WDDate().getChaineMois();
	}

	private String getCurrentYear() {
		return new WDDate().getChaineAnnee();
	}

	private boolean isDateTimeType() {
		return (mode == TYPE_RETOUR_AAAAMMJJHHmmSS) || (mode == TYPE_QUATORZE);
	}

	private boolean hasAmPmMarker() {
		boolean flag = false;
		int i = mask.indexOf(strings[2]);
		if (i != -1) {
			if (i != mask.length() - 2) {
				if (mask.charAt(i + 2) == 'M') {
					flag = false;
				} else {
					flag = true;
				}
			} else {
				flag = true;
			}
		}
		return flag;
	}

	// Encoded label table, decoded at class load
	static {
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

	private static char[] keyedChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x63;
		}
		return chars;
	}

	@Override
	public int getLength() {
		return cursorEnd;
	}

	public String editAmPm(char ch, Segment segment, int i, int j) {
		if (j == 0) {
			if (Character.toUpperCase(ch) == 'A') {
				advanceTo(i, segment);
				return strings[2];
			}
			if (Character.toUpperCase(ch) == 'P') {
				advanceTo(i, segment);
				return strings[3];
			}
		}
		return "";
	}

	/**
	 * Accepts a digit only if the value typed so far stays within the bounds s..s1.
	 */
	public String editDigit(char ch, Segment segment, int i, int j, String s,
			String s1) {
		try {
			int k = segment.getLimit();
			char c = s.charAt(j);
			char c1 = s1.charAt(j);
			if (j == 0) {
				if ((ch >= c) && (ch <= c1)) {
					cursor = i + 1;
					cursorEnd = i + 2;
					return "" + ch;
				} else if (k == 1) {
					return "";
				} else {
					if (k > 2) {
						cursor = i + 2;
						cursorEnd = i + 3;
					} else
						advanceTo(i, segment);
					return "" + s.charAt(0) + ch;
				}
			}
			String s2 = valueHolder.getValue();
			if (Integer.parseInt(StringUtils.pad(s2.substring(i - j, i) + ch, k,
					"")) > Integer.parseInt(s1)) {
				return "";
			}
			if (j + 1 < k) {
				cursor = i + 1;
				cursorEnd = i + 2;
			} else
				advanceTo(i, segment);
			return "" + ch;
		} catch (Exception exception) {
		}
		return "";
	}

	public String format(DateTimeMask mask2) {
		if(mask2!=null)
			format((DateTimeMask) null);
		if (dateMode && date == null) {
			valueHolder.fill("");
			return "";
		}
		if (!dateMode && time == null) {
			valueHolder.fill("");
			return "";
		}
		StringBuffer stringbuffer = new StringBuffer();
		StringBuffer stringbuffer1 = new StringBuffer();
		String s;
		if(mask2!=null)
			s = mask2.toString();
		else
			s=mask;
		String s1 = s.toUpperCase();
		StringCharacterIterator stringiterator = new StringCharacterIterator(s);
		char ch = stringiterator.first();
		while (stringiterator.getIndex() < stringiterator.getEndIndex()) {
			switch (ch) {
			case 'D':
			case 'd':
				if (dateMode) {
					if (s.indexOf(strings[33], stringiterator.getIndex()) == stringiterator.getIndex()) {
						stringbuffer.append(StringUtils
								.adjustCase(date
										.getJourEnLettre()));
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (s1.indexOf(strings[35], stringiterator.getIndex()) == stringiterator
							.getIndex()) {
						stringbuffer.append(date.getJourEnLettre());
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (s.indexOf(strings[49], stringiterator.getIndex()) == stringiterator.getIndex()) {
						stringbuffer.append(StringUtils
								.adjustCase(date
										.getJourEnLettreSur3()));
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (s1.indexOf(strings[42], stringiterator.getIndex()) == stringiterator.getIndex()) {
						stringbuffer.append(date.getJourEnLettreSur3());
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (s.indexOf(strings[36], stringiterator.getIndex()) == stringiterator.getIndex()) {
						stringbuffer.append(date.getChaineJour());
						stringbuffer1.append(date.getChaineJour());
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else if (s.indexOf("", stringiterator.getIndex()) == stringiterator.getIndex()) {
						if (Integer.parseInt(date.getChaineJour()) < 10) {
							stringbuffer.append(date.getChaineJour()
									.charAt(1));
						} else {
							stringbuffer.append(date.getChaineJour());
						}
						stringbuffer1.append(date.getChaineJour());
					} else {
						stringbuffer.append(ch);
					}
				} else {
					stringbuffer.append(ch);
				}
				break;
			case 'J':
			case 'j':

				if (dateMode) {
					if (s.indexOf(strings[29], stringiterator.getIndex()) == stringiterator.getIndex()) {
						stringbuffer.append(StringUtils
								.adjustCase(date
										.getJourEnLettre()));
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (s1.indexOf(strings[41], stringiterator.getIndex()) == stringiterator
							.getIndex()) {
						stringbuffer.append(date.getJourEnLettre());
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (s.indexOf(strings[31], stringiterator.getIndex()) == stringiterator.getIndex()) {
						String s2 = StringUtils
								.adjustCase(date
										.getJourEnLettreSur3());
						if (s2.indexOf('.') == s2.length() - 1) {
							s2 = s2.substring(0, s2.length() - 1);
						}
						stringbuffer.append(s2);
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (s1.indexOf(strings[48], stringiterator.getIndex()) == stringiterator.getIndex()) {
						String s3 = date.getJourEnLettreSur3();
						if (s3.indexOf('.') == s3.length() - 1) {
							s3 = s3.substring(0, s3.length() - 1);
						}
						stringbuffer.append(s3);
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (s.indexOf(strings[26], stringiterator.getIndex()) == stringiterator.getIndex()) {
						stringbuffer.append(date.getChaineJour());
						stringbuffer1.append(date.getChaineJour());
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else if (s.indexOf("", stringiterator.getIndex()) == stringiterator.getIndex()) {
						if (Integer.parseInt(date.getChaineJour()) < 10) {
							stringbuffer.append(date.getChaineJour()
									.charAt(1));
						} else {
							stringbuffer.append(date.getChaineJour());
						}
						stringbuffer1.append(date.getChaineJour());
					} else {
						stringbuffer.append(ch);
					}
				} else {
					stringbuffer.append(ch);
				}

				break;

			case 'M':
			case 'm':
				if (dateMode) {
					if (s.indexOf(strings[43], stringiterator.getIndex()) == stringiterator.getIndex()) {
						stringbuffer.append(StringUtils
								.adjustCase(date
										.getMoisEnLettre()));
						if (!shortMonth)
							stringbuffer1.append(date.getChaineMois());
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (s1.indexOf(strings[47], stringiterator.getIndex()) == stringiterator
							.getIndex()) {
						stringbuffer.append(date.getMoisEnLettre());
						if (!shortMonth)
							stringbuffer1.append(date.getChaineMois());
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (s.indexOf(strings[39], stringiterator.getIndex()) == stringiterator.getIndex()) {
						String s4 = StringUtils
								.adjustCase(date
										.getMoisEnLettreSur3());
						if (s4.indexOf('.') == s4.length() - 1) {
							s4 = s4.substring(0, s4.length() - 1);
						}
						stringbuffer.append(s4);
						if (!shortMonth)
							stringbuffer1.append(date.getChaineMois());
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (s1.indexOf(strings[38], stringiterator.getIndex()) == stringiterator.getIndex()) {
						String s5 = date.getMoisEnLettreSur3();
						if (s5.indexOf('.') == s5.length() - 1) {
							s5 = s5.substring(0, s5.length() - 1);
						}
						stringbuffer.append(s5);
						if (!shortMonth)
							stringbuffer1.append(date.getChaineMois());
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (s.indexOf(strings[44], stringiterator.getIndex()) == stringiterator.getIndex()) {
						stringbuffer.append(date.getChaineMois());
						stringbuffer1.append(date.getChaineMois());
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else if ((s.indexOf(strings[46], stringiterator.getIndex()) == stringiterator.getIndex() && dateTimeMode)) {
						if (time == null) {
							stringbuffer.append('_').append('_');
						} else {
							stringbuffer.append(time.getChaineMinute());
							stringbuffer1
									.append(time.getChaineMinute());
						}
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else if (s.indexOf("", stringiterator.getIndex()) == stringiterator.getIndex()) {
						if (Integer.parseInt(date.getChaineMois()) < 10) {
							stringbuffer.append(date.getChaineMois()
									.charAt(1));
						} else {
							stringbuffer.append(date.getChaineMois());
						}
						stringbuffer1.append(date.getChaineMois());
					} else {
						stringbuffer.append(ch);
					}
				} else {
					if (s1.indexOf(strings[44], stringiterator.getIndex()) == stringiterator.getIndex()) {
						stringbuffer.append(time.getChaineMinute());
						stringbuffer1.append(time.getChaineMinute());
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					}
					else
						stringbuffer.append(ch);
				}
				break;

			case 'Y':
				if (dateMode) {
					if (s.indexOf(strings[27], stringiterator.getIndex()) == stringiterator.getIndex()) {
						stringbuffer.append(date.getChaineAnnee());
						stringbuffer1.append(date.getChaineAnnee());
						stringiterator.setIndex(stringiterator.getIndex() + 3);
					} else if (s.indexOf(strings[30], stringiterator.getIndex()) == stringiterator.getIndex()) {
						stringbuffer.append(date.getChaineAnnee().substring(2, 4));
						stringbuffer1.append(date.getChaineAnnee().substring(2, 4));
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else {
						stringbuffer.append('Y');
					}
				} else {
					stringbuffer.append('Y');
				}
				break;

			case 'C':
				if ((!dateMode) || (dateTimeMode)) {
					if (s.indexOf(strings[45], stringiterator.getIndex()) == stringiterator.getIndex()) {
						if (dateTimeMode && time == null) {
							stringbuffer.append('_').append('_').append('_');
						} else {
							stringbuffer.append(time.getChaineMilliseconde());
							stringbuffer1
									.append(time.getChaineMilliseconde());
						}
						stringiterator.setIndex(stringiterator.getIndex() + 2);
					} else if (s.indexOf(strings[32], stringiterator.getIndex()) == stringiterator.getIndex()) {
						if (dateTimeMode && time == null) {
							stringbuffer.append('_').append('_');
						} else {
							stringbuffer.append(time.getChaineMilliseconde()
									.substring(0, 2));
							stringbuffer1.append(time
									.getChaineMilliseconde()
									.substring(0, 2));
						}
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else {
						stringbuffer.append('C');
					}
				} else {
					stringbuffer.append('C');
				}
				break;

			case 'S':
				if ((!dateMode) || (dateTimeMode)) {
					if (s.indexOf(strings[28], stringiterator.getIndex()) == stringiterator.getIndex()) {
						if (dateTimeMode && time == null) {
							stringbuffer.append('_').append('_');
						} else {
							stringbuffer.append(time.getChaineSeconde());
							stringbuffer1.append(time.getChaineSeconde());
						}
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else {
						stringbuffer.append('S');
					}
				} else {
					stringbuffer.append('S');
				}
				break;

			case 'H':
				if ((!dateMode) || (dateTimeMode)) {
					if (s.indexOf(strings[34], stringiterator.getIndex()) == stringiterator.getIndex()) {
						if (dateTimeMode && time == null) {
							stringbuffer.append('_').append('_');
						} else {
							stringbuffer.append(time.getChaineHeure());
							stringbuffer1.append(time.getChaineHeure());
						}
						stringiterator.setIndex(stringiterator.getIndex() + 1);
					} else {
						if (dateTimeMode && time == null) {
							stringbuffer.append('_');
						} else {
							if (Integer.parseInt(time.getChaineHeure()) < 10) {
								stringbuffer.append(time
										.getChaineHeure().charAt(1));
							} else {
								stringbuffer.append(time.getChaineHeure());
							}
							stringbuffer1.append(time.getChaineHeure());
						}
					}
				} else {
					stringbuffer.append('H');
				}
				break;

			case 'A':
				if ((dateMode && !dateTimeMode)
						|| s.indexOf(strings[2], stringiterator.getIndex()) != stringiterator.getIndex()) {
					if (dateMode) {
						if (s.indexOf(strings[37], stringiterator.getIndex()) == stringiterator.getIndex()) {
							stringbuffer.append(date.getChaineAnnee());
							stringbuffer1.append(date.getChaineAnnee());
							stringiterator.setIndex(stringiterator.getIndex() + 3);
						} else if (s.indexOf(strings[40], stringiterator.getIndex()) == stringiterator.getIndex()) {
							stringbuffer.append(date.getChaineAnnee()
									.substring(2, 4));
							stringbuffer1.append(date.getChaineAnnee().substring(2,
									4));
							stringiterator.setIndex(stringiterator.getIndex() + 1);
						} else {
							stringbuffer.append('A');
						}
					} else {
						stringbuffer.append('A');
						stringbuffer1.append(strings[2]);
					}
				} else {
					if (dateTimeMode && time == null) {
						stringbuffer.append('_').append('_');
					} else if (time.getAMPM().equals(strings[2])) {
						stringbuffer.append(strings[2]);
						stringbuffer1.append(strings[2]);
					} else if (time.getAMPM().equals(strings[3])) {
						stringbuffer.append(strings[3]);
						stringbuffer1.append(strings[3]);
					} else {
						stringbuffer.append(strings[3]);
						stringbuffer1.append(strings[3]);
					}
					stringiterator.setIndex(stringiterator.getIndex() + 1);
				}
				break;

			default:
				stringbuffer.append(ch);
				break;
			}
			ch = stringiterator.next();
		}
		if(mask2!=null)
			mask2.valueHolder.fill(stringbuffer1.toString());
		else
			valueHolder.fill(stringbuffer1.toString());
		return stringbuffer.toString();
	}

	@Override
	public String format(TextInputControl textinputcontrol, String s, int i, int j) {
		try {
			if(s.equals(""))
			{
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
			boolean flag, boolean flag1) {
		return null;
	}

	public String applyValue(String s, boolean flag) {
		applyValueTo(s,flag,null);
		return ((EditableField)owner).getString();
	}

	public String applyValueTo(String s, boolean flag,DateTimeMask other) {
		time = null;
		date = null;
		switch (mode) {
		case 0:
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
		case 1:
			String s2 = digitPrefix(s);
			if (s2.length() < 8) {
				date = null;
				break;
			}
			date = new WDDate();
			date.setAnneeSansVerif(Integer.parseInt(s2.substring(0, 4)));
			date.setMoisSansVerif(Integer.parseInt(s2.substring(4, 6)));
			date.setJourSansVerif(Integer.parseInt(s2.substring(6, 8)));
			break;
		case 2:
			String s3 = digitPrefix(s);
			if (s3.length() < 6) {
				date = null;
				break;
			}
			date = new WDDate();
			date.setAnneeSansVerif(Integer.parseInt(s3.substring(0, 2)) + 2000);
			date.setMoisSansVerif(Integer.parseInt(s3.substring(2, 4)));
			date.setJourSansVerif(Integer.parseInt(s3.substring(4, 6)));
			break;
		case 3:
			if (s.length() < 10) {
				date = null;
				break;
			}
			date = new WDDate();
			try {
				date.setAnneeSansVerif(Integer.parseInt(s.substring(0, 4)));
				date.setMoisSansVerif(Integer.parseInt(s.substring(5, 7)));
				date.setJourSansVerif(Integer.parseInt(s.substring(8, 10)));
			} catch (Exception exception2) {
				date = null;
			}
			break;

		case 4:
			String s7 = digitPrefix(s);
			if (s7.length() < 2) {
				date = null;
				break;
			}
			date = new WDDate();
			date.setJourSansVerif(Integer.parseInt(s7.substring(0, 2)));
			if (s7.length() < 4)
				break;
			date.setMoisSansVerif(Integer.parseInt(s7.substring(2, 4)));
			if (s7.length() >= 8)
				date.setAnneeSansVerif(Integer.parseInt(s7.substring(4, 8)));
			break;

		case 5:
			String s8 = digitPrefix(s);
			if (s8.length() < 2) {
				date = null;
				break;
			}
			date = new WDDate();
			date.setJourSansVerif(Integer.parseInt(s8.substring(0, 2)));
			if (s8.length() < 4)
				break;
			date.setMoisSansVerif(Integer.parseInt(s8.substring(2, 4)));
			if (s8.length() >= 6)
				date.setAnneeSansVerif(Integer.parseInt(s8.substring(4, 6)) + 2000);
			break;

		case 6:
			String s9 = digitPrefix(s);
			if (s9.length() < 4) {
				date = null;
				break;
			}
			date = new WDDate();
			date.setMoisSansVerif(Integer.parseInt(s9.substring(0, 2)));
			date.setJourSansVerif(Integer.parseInt(s9.substring(2, 4)));
			if (s9.length() >= 8)
				date.setAnneeSansVerif(Integer.parseInt(s9.substring(4, 8)));
			break;

		case 7:
			String s10 = digitPrefix(s);
			if (s10.length() < 4) {
				date = null;
				break;
			}
			date = new WDDate();
			date.setMoisSansVerif(Integer.parseInt(s10.substring(0, 2)));
			date.setJourSansVerif(Integer.parseInt(s10.substring(2, 4)));
			if (s10.length() >= 6)
				date.setAnneeSansVerif(Integer.parseInt(s10.substring(4, 6)) + 2000);
			break;

		case 8:
		case 14:
			String s11 = digitPrefix(s);
			if (s11.length() < 8) {
				date = null;
			} else {
				date = new WDDate();
				date.setAnneeSansVerif(Integer.parseInt(s11.substring(0, 4)));
				date.setMoisSansVerif(Integer.parseInt(s11.substring(4, 6)));
				date.setJourSansVerif(Integer.parseInt(s11.substring(6, 8)));
			}
			if (s11.length() < 10) {
				time = null;
				break;
			}
			time = new WDHeure();
			if (hasAmPm) {
				int l4 = Integer.parseInt(s11.substring(8, 10));
				if (l4 == 0) {
					time.setHeureSansVerif(12);
					time.setAMPM(strings[2]);
				} else if (l4 == 12) {
					time.setHeureSansVerif(12);
					time.setAMPM(strings[3]);
				} else if (l4 > 12) {
					time.setHeureSansVerif(l4 - 12);
					time.setAMPM(strings[3]);
				} else {
					time.setHeureSansVerif(l4);
					time.setAMPM(strings[2]);
				}
			} else {
				time.setHeureSansVerif(Integer.parseInt(s11.substring(8, 10)));
			}
			if (s11.length() < 12) {
				time.setMinuteSansVerif(0);
				time.setSecondeSansVerif(0);
				break;
			}
			time.setMinuteSansVerif(Integer.parseInt(s11.substring(10, 12)));
			if (s11.length() < 14) {
				time.setSecondeSansVerif(0);
				break;
			}
			time.setSecondeSansVerif(Integer.parseInt(s11.substring(12, 14)));
			if (mode == 14) {
				if (s11.length() < 17) {
					time.setMillisecondeSansVerif(0);
					break;
				}
				time.setMillisecondeSansVerif(Integer.parseInt(s11.substring(14, 17)));
			}
			break;

		case 9:
			String s17 = digitPrefix(s);
			if (s17.length() < 2) {
				time = null;
			} else {
				time = new WDHeure();
				if (hasAmPm) {
					int k6 = Integer.parseInt(s17.substring(0, 2));
					if (k6 == 0) {
						time.setHeureSansVerif(12);
						time.setAMPM(strings[2]);
					} else if (k6 == 12) {
						time.setHeureSansVerif(12);
						time.setAMPM(strings[3]);
					} else if (k6 > 12) {
						time.setHeureSansVerif(k6 - 12);
						time.setAMPM(strings[3]);
					} else {
						time.setHeureSansVerif(k6);
						time.setAMPM(strings[2]);
					}
				} else {
					time.setHeureSansVerif(Integer.parseInt(s17.substring(0, 2)));
				}
				if (s17.length() >= 4)
					time.setMinuteSansVerif(Integer.parseInt(s17.substring(2, 4)));
				else
					time.setMinuteSansVerif(0);
				time.setSecondeSansVerif(0);
				time.setMillisecondeSansVerif(0);
			}
			break;

		case 10:
			String s19 = digitPrefix(s);
			if (s19.length() < 2) {
				time = null;
			} else {
				time = new WDHeure();
				if (hasAmPm) {
					int i7 = Integer.parseInt(s19.substring(0, 2));
					if (i7 == 0) {
						time.setHeureSansVerif(12);
						time.setAMPM(strings[2]);
					} else if (i7 == 12) {
						time.setHeureSansVerif(12);
						time.setAMPM(strings[3]);
					} else if (i7 > 12) {
						time.setHeureSansVerif(i7 - 12);
						time.setAMPM(strings[3]);
					} else {
						time.setHeureSansVerif(i7);
						time.setAMPM(strings[2]);
					}
				} else {
					time.setHeureSansVerif(Integer.parseInt(s19.substring(0, 2)));
				}
				if (s19.length() >= 4) {
					time.setMinuteSansVerif(Integer.parseInt(s19.substring(2, 4)));
					if (s19.length() >= 6)
						time.setSecondeSansVerif(Integer.parseInt(s19.substring(4, 6)));
					else
						time.setSecondeSansVerif(0);
				} else {
					time.setMinuteSansVerif(0);
					time.setSecondeSansVerif(0);
				}
				time.setMillisecondeSansVerif(0);
			}
			break;

		case 11:
			String s20 = digitPrefix(s);
			if (s20.length() < 2) {
				time = null;
			} else {
				time = new WDHeure();
				if (hasAmPm) {
					int j7 = Integer.parseInt(s20.substring(0, 2));
					if (j7 == 0) {
						time.setHeureSansVerif(12);
						time.setAMPM(strings[2]);
					} else if (j7 == 12) {
						time.setHeureSansVerif(12);
						time.setAMPM(strings[3]);
					} else if (j7 > 12) {
						time.setHeureSansVerif(j7 - 12);
						time.setAMPM(strings[3]);
					} else {
						time.setHeureSansVerif(j7);
						time.setAMPM(strings[2]);
					}
				} else {
					time.setHeureSansVerif(Integer.parseInt(s20.substring(0, 2)));
				}
				if (s20.length() >= 4) {
					time.setMinuteSansVerif(Integer.parseInt(s20.substring(2, 4)));
					if (s20.length() >= 6) {
						time.setSecondeSansVerif(Integer.parseInt(s20.substring(4, 6)));
						if (s20.length() >= 8) {
							time.setMillisecondeSansVerif(Integer.parseInt(s20.substring(6, 8) + ""));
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

		case 12:
			if (s.length() < 2) {
				time = null;
			} else {
				try {
					time = new WDHeure();
					if (hasAmPm) {
						int l5 = Integer.parseInt(s.substring(0, 2));
						if (l5 == 0) {
							time.setHeureSansVerif(12);
							time.setAMPM(strings[2]);
						} else if (l5 == 12) {
							time.setHeureSansVerif(12);
							time.setAMPM(strings[3]);
						} else if (l5 > 12) {
							time.setHeureSansVerif(l5 - 12);
							time.setAMPM(strings[3]);
						} else {
							time.setHeureSansVerif(l5);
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
				} catch (Exception exception3) {
					time = null;
				}
			}
			break;

		case 13:
			if (s.length() < 2) {
				date = null;
				break;
			}
			date = new WDDate();
			try {
				date.setJourSansVerif(Integer.parseInt(s.substring(0, 2)));
				if (s.length() < 5)
					break;
				date.setMoisSansVerif(Integer.parseInt(s.substring(3, 5)));
				if (s.length() >= 10)
					date.setAnneeSansVerif(Integer.parseInt(s.substring(6, 10)));
			} catch (Exception exception4) {
				date = null;
			}
			break;
		default:
			break;
		}
		owner.modifValeurInterne(buildText(flag));
		return format(other);
	}

	@Override
	public void setValue(String s) {
		if (output.length() > 0) {
			output = new StringBuffer();
			tokens.clear();
			tokenStart = outputStart = tokenEnd = outputEnd = -1;
		}
		maxDateType = -1;
		maxTimeType = -1;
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
		shortMonth = isDatePattern() || isTimePattern();
		s = tokenize(s);
		valueHolder.setMask(s);
		hasAmPm = hasAmPmMarker();
	}

	public String editLeadingDigit(char ch, Segment segment, int i, int j) {
		try {
			if (j == 0) {
				if ((ch == '1') || (ch == '2') || (ch == '3') || (ch == '0')) {
					cursor = i + 1;
					cursorEnd = i + 2;
					return ch + "";
				} else {
					advanceTo(i, segment);
					return ch + "";
				}
			}
			String s = valueHolder.getValue();
			char c = s.charAt(segment.getPosition() - tokenStart);
			if (c == '_')
				return "";
			int k = Integer.parseInt(c + "" + ch);
			if ((k > 0) && (k <= 31)) {
				advanceTo(i, segment);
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

	public String editHour(char ch, Segment segment, int i, int j) {
		if (hasAmPm) {
			if (segment.getMaxLength() == TYPE_ONZE)
				return editMonth(ch, segment, i, j);
			else
				return editDigit(ch, segment, i, j, strings[23],
						strings[4]);
		} else {
			return editDigit(ch, segment, i, j, strings[5],
					strings[59]);
		}
	}

	public String editDay(char ch, Segment segment, int i, int j) {
		return editDigit(ch, segment, i, j, strings[5], strings[21]);
	}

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

	public String editMonth(char ch, Segment segment, int i, int j) {
		try {
			if (j == 0) {
				if ((ch == '0') || (ch == '1')) {
					cursor = i + 1;
					cursorEnd = i + 2;
					return ch + "";
				} else {
					advanceTo(i, segment);
					return ch + "";
				}
			}
			String s = valueHolder.getValue();
			char c = s.charAt(segment.getPosition() - tokenStart);
			if (c == '_') {
				cursor = i;
				cursorEnd = i;
				return "";
			}
			int k = Integer.parseInt(c + "" + ch);
			if ((k > 0) && (k <= 12)) {
				advanceTo(i, segment);
				return ch + "";
			} else {
				return "";
			}
		} catch (Exception exception) {
			cursor = i;
			cursorEnd = i;
		}
		return "";
	}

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
					String buff = text.substring(seg.getPosition()-tokenStart, (seg.getPosition()-tokenStart)+seg.getLimit());
					switch (seg.getMaxLength()) {
					case 0:
						year=(buff.indexOf('_')==-1)?buff:(buff.indexOf('_')==3)?buff.substring(0, 3)+"":year;
						iterator.next();
						iterator.next();
						iterator.next();
						break;
					case 1:
						year=(buff.indexOf('_')==-1)?strings[22]+buff:year;
						iterator.next();
						break;
					case 4:
					case 5:
						month=(buff.indexOf('_')==-1)?buff:(buff.charAt(0)!='_')?buff.charAt(0)+"":month;
						iterator.next();
						break;
					case 8:
					case 9:
						day=(buff.indexOf('_')==-1)?buff:(buff.charAt(0)!='_')?buff.charAt(0)+"":day;
						iterator.next();
						break;
					}
				}
			}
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
			date=new WDDate(year+month+day);
		} catch (Exception exception) {
			date=null;
		}
		return date;
	}

	public String getValue() {
		return valueHolder.getValue();
	}

	public String editMinute(char ch, Segment segment, int i, int j) {
		return editDigit(ch, segment, i, j, strings[5], strings[53]);
	}

	public WDHeure parseTime(String s) {
		WDHeure heure = null;
		try {
			String s1 = "";
			String s2 = "";
			String s3 = "";
			String s4 = "";
			String s5 = "";
			String s6 = "";
			if(s.length()<tokens.size())
			{
				return null;
			}
			Iterator iterator = tokens.iterator();
			while(iterator.hasNext()) {
				Segment seg = (Segment)iterator.next();
				if(seg!=null)
				{
					String buff = s.substring(seg.getPosition()-tokenStart, (seg.getPosition()-tokenStart)+seg.getLimit());
					switch (seg.getMaxLength()) {
					case 10:
					case 11:
						// Hours
						s1=(buff.indexOf('_')==-1)?buff:(buff.charAt(0)!='_')?buff.charAt(0)+"":s1;
						if(hasAmPm&&!s1.equals(""))
						{
							try {
								int i=Integer.parseInt(s1);
								if(i==0)
								{
									s1=strings[4];
								}
								else if(i>12)
								{
									i-=12;
									s1=i+"";
								}
							} catch (Exception exception1) {
								s1="";
							}
						}
						break;
					case 12:
						// Minutes
						s2=(buff.indexOf('_')==-1)?buff:(buff.charAt(0)!='_')?buff.charAt(0)+"":s2;
						break;
					case 13:
						// Seconds
						s3=(buff.indexOf('_')==-1)?buff:(buff.charAt(0)!='_')?buff.charAt(0)+"":s3;
						break;
					case 14:
						// Hundredths
						s4=(buff.indexOf('_')==-1)?buff:(buff.charAt(0)!='_')?buff.charAt(0)+"":s4;
						break;
					case 16:
						s6=buff.equals(strings[2])?strings[2]:buff.equals(strings[3])?strings[3]:"";
						break;
					case 17:
						// Milliseconds
						s5=(buff.indexOf('_')==-1)?buff:(buff.charAt(0)!='_')?strings[5]+buff.charAt(0):(buff.charAt(1)!='_')?buff.charAt(0)+""+buff.charAt(1):s5;
						break;
					}
				}
			}
			if(s1.equals(""))
			{
				return null;
			}
			if(s2.equals(""))
			{
				s2=strings[5];
			}
			if(s3.equals(""))
			{
				s3=strings[5];
			}
			if(s4.equals(""))
			{
				s4=strings[5];
			}
			heure = new WDHeure(s1+s2+s3);
			heure.setAMPM(s6);
			heure.setMillisecondeSansVerif(!s5.equals("")?Integer.parseInt(s5):Integer.parseInt(s4)*10);
		} catch (Exception exception) {
			heure=null;
		}
		return heure;
	}

	public String editHourDigit(char ch, Segment segment, int i, int j) {
		if (j == 0)
			switch (ch) {
			case '0':
				cursor = i + 3;
				cursorEnd = i + 4;
				return strings[22] + ch;

			case '1':
			case '2':
				cursor = i + 1;
				cursorEnd = i + 2;
				return ch + "";

			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				cursor = i + 3;
				cursorEnd = i + 4;
				return strings[54] + ch;
			}
		if (j < 3) {
			cursor = i + 1;
			cursorEnd = i + 2;
		} else {
			advanceTo(i, segment);
		}
		return ch + "";
	}

	public final boolean isPicker() {
		return picker;
	}

	public String editSecond(char ch, Segment segment, int i, int j) {
		return editDigit(ch, segment, i, j, strings[24], strings[66]);
	}

	
	public void setType(String value) {
		this.mode=typeOfLabel(value);
		dateTimeMode=isDateTimeType();
	}

	public boolean isDatePattern() {
		return mask.matches(strings[0]);
	}

	public int getMinLength() {
		return 0;
	}

	public String editYear(char ch, Segment segment, int i, int j) {
		return editDigit(ch, segment, i, j, strings[5], strings[53]);
	}

	public WDHeure getTime() {
		return time;
	}

	public boolean isTimePattern() {
		return mask.matches(strings[1]);
	}
	
	public WDDate getDate() {
		return date;
	}
	
	@Override
	public String toString()
	{
		return mask;
	}
}
