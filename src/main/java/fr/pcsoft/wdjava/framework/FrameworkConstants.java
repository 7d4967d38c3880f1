/*
 * Declares over a thousand named int, char, boolean and String constants in one interface that has
 * no methods and no mutable state. Any class reads them as FrameworkConstants.NAME or, by
 * implementing the interface, by bare name. Every field except CODE_LU is a compile-time constant,
 * so javac copies its value into each class that uses it and never loads this interface at run
 * time for it. Many names share one value, and nothing here ties a name to its meaning, so a value
 * must be read from its uses elsewhere and not inferred from its name or its neighbours.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Members of an interface are implicitly public, static and final, and every interface is
 * implicitly abstract, so the modifiers written here change nothing. Since the interface declares
 * no methods, implementing it adds no behaviour. It only brings these names into the implementing
 * class's scope, where a field of the same name declared in that class would hide the one here.
 */
public abstract interface FrameworkConstants
{
  /**
   * Each initializer here is a literal, so the field is a constant variable in the Java Language
   * Specification sense. Its value is compiled directly into the bytecode of every class that uses
   * it. Changing a value therefore needs a rebuild of all dependent classes; a class compiled
   * earlier keeps the old number even when the new interface is on the classpath.
   */
  public static final int CODE_A = 3;
  public static final int CODE_AB = 13;
  /**
   * A negative literal such as -1 is still a constant expression, because the unary minus applied
   * to a literal is folded at compile time. That keeps it usable as a switch case label or an
   * annotation value. In two's complement -1 has all 32 bits set, so x & CODE_AC equals x for any
   * int x.
   */
  public static final int CODE_AC = -1;
  public static final int CODE_AD = 2;
  /**
   * 32768 is 2 to the 15th. It fits in an int, but a cast to short wraps it: (short) CODE_AE is
   * -32768. The same number is also held by CODE_NL and CODE_LOWER_EQ, and the compiler does not
   * check names for distinct values.
   */
  public static final int CODE_AE = 32768;
  /**
   * CODE_AF and CODE_AJ are both 0, as are many other fields below. Two constants with the same
   * value cannot both be case labels in one switch statement, because javac rejects the duplicate
   * label. A switch that mixes names from this interface must therefore be checked value by value,
   * not name by name.
   */
  public static final int CODE_AF = 0;
  public static final int CODE_AG = 5;
  public static final int CODE_AH = 32651;
  public static final int CODE_AI = 16;
  public static final int CODE_AJ = 0;
  public static final int CODE_AK = 2;
  public static final int CODE_AL = 4;
  public static final int CODE_AM = 32;
  public static final int CODE_AN = 1024;
  public static final int CODE_AO = -2;
  public static final int CODE_AP = 48;
  public static final int CODE_AQ = 1125;
  public static final int CODE_AR = 22;
  public static final int CODE_AS = 2;
  public static final int CODE_AT = 1;
  public static final int CODE_AU = 2;
  public static final int CODE_AV = 7;
  public static final int CODE_B = 3;
  public static final int CODE_BB = 34;
  public static final int CODE_BC = 200;
  public static final int CODE_BD = 9;
  public static final int CODE_BE = 4;
  public static final int CODE_BF = 1;
  public static final int CODE_BG = 2;
  public static final int CODE_BH = 8421376;
  /**
   * Many small ints such as 2 repeat under different names. Equality tests between them compare
   * only numbers, so code that branches on one of these names also matches any other name holding
   * the same value.
   */
  public static final int CODE_BI = 2;
  public static final int CODE_BJ = 5182;
  public static final int CODE_BK = 1;
  public static final int CODE_BL = 8;
  public static final int CODE_BM = 8;
  public static final int CODE_BN = 7;
  public static final int CODE_BO = 14;
  public static final int CODE_BP = 6;
  public static final int CODE_BQ = 3;
  public static final int CODE_BR = 28;
  public static final int CODE_BS = 1;
  public static final int CODE_BT = 3;
  public static final int CODE_BU = 2020;
  public static final int CODE_BV = 1;
  /**
   * Equal String constants are interned, so every use of a given literal refers to one shared
   * String instance. Comparing with == happens to work between such constants, but a string built
   * at run time with the same characters is a different object, so equals is the comparison that
   * holds for all inputs.
   */
  public static final String CODE_C = "Couleur";
  public static final int CODE_CB = 1129;
  public static final int CODE_CC = 10;
  public static final int CODE_CD = 1;
  public static final int CODE_CE = 4;
  public static final int CODE_CF = 20;
  public static final int CODE_CG = 117;
  public static final int CODE_CH = 16384;
  public static final String CODE_CI = "Sens";
  public static final int CODE_CJ = 1;
  public static final int CODE_CK = 1137;
  public static final int CODE_CL = 3;
  public static final int CODE_CM = 1;
  public static final int CODE_CN = 1;
  public static final int CODE_CO = 1019;
  public static final int CODE_CP = 512;
  public static final int CODE_CQ = 0;
  public static final int CODE_CR = 0;
  public static final int CODE_CS = 35;
  public static final int CODE_CT = 2022;
  public static final int CODE_CU = 2005;
  public static final int CODE_CV = 2;
  public static final int CODE_D = 2;
  public static final int CODE_DB = 104;
  public static final int CODE_DC = 23;
  public static final int CODE_DD = 33;
  public static final int CODE_DE = 1124;
  /**
   * Two characters, carriage return then line feed, so CODE_DF.length() is 2. Splitting text on it
   * leaves a lone line feed or a lone carriage return inside the pieces, because only the exact
   * two-character sequence matches.
   */
  public static final String CODE_DF = "\r\n";
  public static final int CODE_DG = 32;
  public static final int CODE_DH = 5;
  public static final int CODE_DI = 36;
  /**
   * A char constant written as an octal escape. '\005' is the code unit 5, so widening it to int
   * gives 5. Because char is an unsigned 16-bit type, it compares equal to the int 5 after
   * promotion in any mixed comparison.
   */
  public static final char CODE_DJ = '\005';
  /**
   * CODE_DK, CODE_RU and CODE_LOWER_JF are each four characters ending in "WD_" and differ only in
   * their first letter. A startsWith test on one of them therefore never matches a string that
   * begins with another, and their lengths are equal, so substring(4) strips any of them.
   */
  public static final String CODE_DK = "vWD_";
  public static final int CODE_DL = 55;
  public static final int CODE_DM = 1107;
  public static final int CODE_DN = 4;
  public static final String CODE_DO = "NONE";
  public static final int CODE_DP = 1010;
  public static final int CODE_DQ = 1015;
  public static final int CODE_DR = 4;
  /**
   * This literal is Integer.MIN_VALUE, the only int whose negation overflows back to itself:
   * -CODE_DS and Math.abs(CODE_DS) both return -2147483648. Subtracting 1 wraps to
   * Integer.MAX_VALUE. CODE_LOWER_WN holds the same value.
   */
  public static final int CODE_DS = -2147483648;
  public static final int CODE_DT = 500;
  public static final int CODE_DU = 2;
  public static final int CODE_DV = 161;
  public static final int CODE_E = 3;
  public static final int CODE_EB = 1;
  public static final int CODE_EC = 3;
  /**
   * Equal to Integer.MIN_VALUE + 3. The shown constants cover every value from MIN_VALUE to
   * MIN_VALUE + 4: CODE_DS is +0, CODE_EG +1, CODE_OJ +2, CODE_ED +3 and CODE_NB +4. CODE_KP
   * repeats the +3 value. Since none of these lie near zero, adding offsets of a few units to them
   * never crosses into positive numbers.
   */
  public static final int CODE_ED = -2147483645;
  public static final int CODE_EE = 16777216;
  public static final int CODE_EF = 5;
  /**
   * Integer.MIN_VALUE + 1, also held by CODE_TF. Unlike MIN_VALUE, it has a negation that fits:
   * -CODE_EG is 2147483647, which is Integer.MAX_VALUE.
   */
  public static final int CODE_EG = -2147483647;
  public static final int CODE_EH = 4;
  public static final int CODE_EI = 2;
  public static final int CODE_EJ = 21;
  public static final int CODE_EK = 8;
  public static final int CODE_EL = 16;
  public static final int CODE_EM = 33;
  public static final int CODE_EN = 19;
  public static final int CODE_EO = 2;
  public static final int CODE_EP = 2;
  public static final int CODE_EQ = 16;
  public static final int CODE_ER = 1024;
  public static final int CODE_ES = 7;
  public static final String CODE_ET = "NOM";
  public static final int CODE_EU = 2;
  /**
   * -16777216 is the negative of 2 to the 24th. In two's complement its top eight bits are set and
   * its low 24 bits are clear, so x & CODE_EV keeps only bits 24 to 31 of x. CODE_LOWER_F is
   * CODE_EV + 1, and is therefore -16777215.
   */
  public static final int CODE_EV = -16777216;
  public static final String CODE_F = "@1";
  public static final int CODE_FB = 2000;
  public static final int CODE_FC = 2;
  public static final int CODE_FD = 1;
  public static final int CODE_FE = 512;
  public static final int CODE_FF = 0;
  public static final int CODE_FG = 2;
  public static final int CODE_FH = 1126;
  public static final int CODE_FI = 28;
  public static final int CODE_FJ = 2;
  public static final int CODE_FK = 1;
  public static final int CODE_FL = 2003;
  /**
   * CODE_JO ("VERSION") is a prefix of this value, so a startsWith test on CODE_JO accepts both
   * strings. Code that must tell them apart has to test the longer string first or compare whole
   * strings with equals.
   */
  public static final String CODE_FM = "VERSION_FMK_JAVA";
  public static final int CODE_FN = 5;
  public static final int CODE_FO = 2027;
  public static final int CODE_FP = 7;
  public static final int CODE_FQ = 8192;
  public static final int CODE_FR = 512;
  public static final int CODE_FS = 16;
  public static final int CODE_FT = 16;
  public static final int CODE_FU = 50;
  public static final int CODE_FV = 36;
  public static final int CODE_G = 10092543;
  public static final int CODE_GB = 1;
  public static final String CODE_GC = "\t";
  public static final int CODE_GD = 0;
  /**
   * A char initialised from the int literal 65535, which is Character.MAX_VALUE; javac accepts it
   * without a cast because the constant fits the char range. Cast to short it becomes -1. CODE_HC
   * holds the same number as an int, so CODE_GE == CODE_HC is true after numeric promotion.
   */
  public static final char CODE_GE = 65535;
  public static final int CODE_GF = 3;
  public static final int CODE_GG = 15;
  public static final int CODE_GH = 0;
  public static final int CODE_GI = 1;
  public static final int CODE_GJ = 1106;
  public static final int CODE_GK = 1;
  public static final int CODE_GL = 2021;
  public static final int CODE_GM = 0;
  public static final int CODE_GN = 1004;
  public static final int CODE_GO = 0;
  public static final int CODE_GP = 136;
  public static final int CODE_GQ = 11;
  public static final int CODE_GR = 109;
  public static final int CODE_GS = 2;
  public static final int CODE_GT = 2001;
  public static final int CODE_GU = 11;
  public static final int CODE_GV = 2;
  public static final int CODE_H = 2;
  public static final int CODE_HB = 3;
  public static final int CODE_HC = 65535;
  public static final int CODE_HD = 2097152;
  public static final int CODE_HE = 1;
  public static final int CODE_HF = 4;
  public static final int CODE_HG = 1;
  public static final int CODE_HH = 1024;
  public static final int CODE_HI = 0;
  public static final int CODE_HJ = 54;
  public static final int CODE_HK = 162;
  public static final int CODE_HL = 177;
  public static final int CODE_HM = 3;
  public static final int CODE_HN = 5;
  public static final int CODE_HO = 8;
  public static final int CODE_HP = 2011;
  public static final int CODE_HQ = 4;
  public static final int CODE_HR = 3;
  public static final int CODE_HS = 208;
  public static final int CODE_HT = 1001;
  /**
   * The char with code unit 0, the same value as CODE_WT. It is a real character, not null, so a
   * String containing it has that character counted in its length.
   */
  public static final char CODE_HU = '\000';
  public static final int CODE_HV = 16384;
  public static final int CODE_I = 9;
  public static final int CODE_IB = 1;
  public static final int CODE_IC = 18;
  public static final int CODE_ID = 2;
  public static final int CODE_IE = 1;
  public static final int CODE_IF = 1026;
  public static final int CODE_IG = 15;
  public static final int CODE_IH = 0;
  public static final int CODE_II = 23;
  public static final int CODE_IJ = 18;
  public static final int CODE_IK = 13;
  public static final int CODE_IL = 4;
  public static final int CODE_IM = 4;
  public static final int CODE_IN = 8;
  public static final int CODE_IO = 0;
  public static final int CODE_IP = 1;
  public static final int CODE_IQ = 2;
  public static final int CODE_IR = 1135;
  public static final int CODE_IS = 2;
  public static final int CODE_IT = 21;
  public static final int CODE_IU = 4;
  public static final int CODE_IV = 8;
  public static final int CODE_J = 3;
  public static final int CODE_JB = 20;
  public static final int CODE_JC = 0;
  public static final int CODE_JD = 1122;
  public static final int CODE_JE = 2;
  public static final int CODE_JF = 64;
  /**
   * CODE_TM ("GWD") is a prefix of this value and of CODE_OF, CODE_YC, CODE_LOWER_BT and
   * CODE_LOWER_CE, and "GWDF" is itself a prefix of "GWDFI". A chain of startsWith tests over
   * these values must try the longer strings first, or every input would stop at the shortest
   * match.
   */
  public static final String CODE_JG = "GWDF";
  public static final int CODE_JH = 65536;
  /**
   * A non-ASCII char literal whose code unit is 255. It only keeps that value if javac reads this
   * source with the encoding the file was saved in; the -encoding option or the build's source
   * encoding setting controls this, and a mismatch silently yields a different character.
   */
  public static final char CODE_JI = 'ÿ';
  public static final int CODE_JJ = 16384;
  public static final int CODE_JK = 65536;
  /**
   * The six strings that start with "td" (here, CODE_LOWER_CJ, CODE_LOWER_WS, CODE_LOWER_EU,
   * CODE_LOWER_BQ and CODE_LOWER_LI) are compared by value like any String. A startsWith("td")
   * test cannot separate them; only equals can.
   */
  public static final String CODE_JL = "tdSuivant";
  public static final int CODE_JM = 22;
  public static final int CODE_JN = 238;
  public static final String CODE_JO = "VERSION";
  public static final int CODE_JP = 4;
  public static final int CODE_JQ = 128;
  public static final int CODE_JR = 8;
  public static final int CODE_JS = 4;
  public static final int CODE_JT = 2;
  public static final String CODE_JU = "Reset";
  public static final int CODE_JV = 10;
  public static final int CODE_K = 3;
  public static final int CODE_KB = 1;
  public static final int CODE_KC = 2;
  public static final int CODE_KD = 35;
  public static final int CODE_KE = 8;
  public static final int CODE_KF = 2;
  public static final int CODE_KG = 4;
  public static final int CODE_KH = 6;
  public static final int CODE_KI = 1;
  public static final int CODE_KJ = 1;
  public static final int CODE_KK = 0;
  /**
   * 1023 is 2 to the 10th minus 1, so its low ten bits are set. For a non-negative x, x & CODE_KL
   * equals x % 1024; for example 1500 & 1023 gives 476.
   */
  public static final int CODE_KL = 1023;
  public static final int CODE_KM = 81;
  public static final int CODE_KN = 2008;
  public static final int CODE_KO = 7;
  public static final int CODE_KP = -2147483645;
  public static final int CODE_KQ = 2;
  public static final int CODE_KR = 0;
  public static final int CODE_KS = 0;
  public static final int CODE_KT = 1;
  public static final int CODE_KU = 4;
  public static final int CODE_KV = 750;
  public static final int CODE_L = 33;
  public static final int CODE_LB = 17;
  public static final int CODE_LC = 10;
  public static final int CODE_LD = -159383552;
  public static final int CODE_LE = 1123;
  public static final int CODE_LF = 6;
  public static final int CODE_LG = 32896;
  public static final int CODE_LH = 5;
  public static final int CODE_LI = -1;
  public static final int CODE_LJ = -184549376;
  public static final int CODE_LK = 4;
  public static final int CODE_LL = 2;
  public static final int CODE_LM = 3;
  public static final int CODE_LN = 21;
  public static final int CODE_LO = 33;
  public static final int CODE_LP = 7;
  public static final int CODE_LQ = 201;
  public static final int CODE_LR = 1;
  public static final int CODE_LS = 30;
  public static final int CODE_LT = 101;
  public static final int CODE_LV = 2;
  public static final int CODE_M = 18;
  public static final int CODE_MB = 5;
  public static final int CODE_MC = 220;
  public static final int CODE_MD = 256;
  public static final int CODE_ME = 1;
  public static final int CODE_MF = 4;
  public static final int CODE_MG = 2;
  public static final int CODE_MH = 10092441;
  public static final int CODE_MI = 18;
  public static final int CODE_MJ = 179;
  public static final int CODE_MK = 1;
  public static final int CODE_ML = 37;
  /**
   * A boolean constant set to false. The compiler treats it as a constant expression, so an if
   * statement testing it still compiles, but javac may leave its body out of the class file.
   * Flipping the value therefore takes effect only in classes recompiled afterwards.
   */
  public static final boolean CODE_MM = false;
  public static final int CODE_MN = 18;
  public static final int CODE_MO = 38;
  public static final int CODE_MP = 8;
  public static final int CODE_MQ = 1;
  public static final String CODE_MR = "+";
  public static final int CODE_MS = 19;
  public static final int CODE_MT = 31;
  public static final int CODE_MU = 12;
  public static final int CODE_MV = 3;
  public static final int CODE_N = 2;
  public static final int CODE_NB = -2147483644;
  public static final int CODE_NC = -3;
  public static final int CODE_ND = 14;
  public static final int CODE_NE = 2;
  public static final int CODE_NF = 1132;
  public static final int CODE_NG = 2;
  public static final int CODE_NH = 8;
  public static final int CODE_NI = 2;
  public static final int CODE_NJ = 10;
  /**
   * The char with code unit 4, written as an octal escape. CODE_LU at the end of this interface
   * holds the one-character String made from the same character, so the two compare equal only
   * after a conversion such as CODE_LU.charAt(0).
   */
  public static final char CODE_NK = '\004';
  public static final int CODE_NL = 32768;
  public static final int CODE_NM = 1121;
  public static final int CODE_NN = 17;
  public static final int CODE_NO = 128;
  public static final int CODE_NP = 2;
  public static final int CODE_NQ = 1;
  public static final int CODE_NR = 1;
  public static final int CODE_NS = 6;
  public static final int CODE_NT = 45;
  public static final String CODE_NU = "E";
  public static final int CODE_NV = 13;
  public static final int CODE_O = 1;
  public static final int CODE_OB = 0;
  /**
   * 196608 is 3 times 2 to the 16th, which is CODE_LOWER_R | CODE_JH (131072 | 65536). Because
   * those two have no bits in common, the same number also results from adding them.
   */
  public static final int CODE_OC = 196608;
  public static final String CODE_OD = "H";
  public static final int CODE_OE = 20;
  public static final String CODE_OF = "GWDFI";
  public static final int CODE_OG = -251658240;
  public static final String CODE_OH = "BOOT";
  public static final String CODE_OI = "A";
  public static final int CODE_OJ = -2147483646;
  public static final int CODE_OK = 11;
  public static final int CODE_OL = 0;
  public static final int CODE_OM = 8;
  public static final int CODE_ON = 27;
  public static final int CODE_OO = 0;
  public static final int CODE_OP = 2;
  public static final int CODE_OQ = 240;
  public static final int CODE_OR = 0;
  public static final int CODE_OS = 0;
  public static final int CODE_OT = 8;
  public static final int CODE_OU = 30;
  public static final int CODE_OV = 16;
  public static final int CODE_P = 6;
  public static final int CODE_PB = 65536;
  public static final int CODE_PC = 3;
  public static final int CODE_PD = 8;
  /**
   * The only boolean here set to true; CODE_MM and CODE_LOWER_TT are false. As with those,
   * branches guarded by this constant are fixed at compile time in each using class.
   */
  public static final boolean CODE_PE = true;
  public static final int CODE_PF = 0;
  public static final int CODE_PG = 3;
  public static final int CODE_PH = 70;
  public static final String CODE_PI = "C";
  public static final int CODE_PJ = 23;
  public static final int CODE_PK = 255;
  public static final int CODE_PL = 128;
  public static final int CODE_PM = 6;
  public static final int CODE_PN = 100;
  public static final int CODE_PO = 1;
  public static final int CODE_PP = 1109;
  public static final int CODE_PQ = 1016;
  public static final int CODE_PR = 207;
  public static final int CODE_PS = -218103808;
  public static final int CODE_PT = 32;
  public static final int CODE_PU = -16;
  public static final int CODE_PV = 2;
  public static final int CODE_Q = 1012;
  public static final int CODE_QB = 6;
  public static final int CODE_QC = 1;
  public static final int CODE_QD = 3;
  public static final int CODE_QE = 2018;
  public static final int CODE_QF = 2025;
  public static final int CODE_QG = 4;
  public static final int CODE_QH = 1018;
  public static final int CODE_QI = 4;
  public static final int CODE_QJ = 16;
  public static final int CODE_QK = 43;
  public static final int CODE_QL = 3000;
  public static final int CODE_QM = 7;
  public static final int CODE_QN = 67;
  public static final int CODE_QO = 2;
  public static final int CODE_QP = 28;
  public static final int CODE_QQ = 6;
  public static final int CODE_QR = 16;
  public static final int CODE_QS = 26;
  public static final int CODE_QT = 37;
  public static final int CODE_QU = 2;
  public static final int CODE_QV = 11;
  public static final int CODE_R = 64;
  public static final int CODE_RB = 2;
  public static final int CODE_RC = 31;
  public static final int CODE_RD = 4;
  public static final int CODE_RE = 1003;
  /**
   * Contains a non-ASCII letter, so as with CODE_JI its characters depend on the source encoding
   * used at compile time. A mismatch changes both the text and its length, and equals against
   * strings from other sources then fails.
   */
  public static final String CODE_RF = "Durée";
  public static final int CODE_RG = 2;
  public static final int CODE_RH = 2010;
  public static final int CODE_RI = 1115;
  public static final int CODE_RJ = 4;
  public static final int CODE_RK = 32;
  public static final int CODE_RL = 1;
  public static final String CODE_RM = "<ISO8601>";
  public static final int CODE_RN = 275;
  public static final int CODE_RO = 1;
  public static final int CODE_RP = 4;
  public static final int CODE_RQ = 0;
  public static final int CODE_RR = 2;
  public static final int CODE_RS = 10;
  public static final int CODE_RT = 5;
  public static final String CODE_RU = "fWD_";
  public static final int CODE_RV = 34;
  public static final int CODE_S = 36;
  public static final int CODE_SB = 1;
  public static final int CODE_SC = 8;
  public static final int CODE_SD = 2;
  public static final int CODE_SE = 2;
  public static final int CODE_SF = 16751103;
  public static final int CODE_SG = 57;
  public static final int CODE_SH = 31;
  public static final int CODE_SI = 1128;
  public static final int CODE_SJ = 1;
  public static final int CODE_SK = 3;
  public static final int CODE_SL = 2;
  public static final int CODE_SM = 1;
  public static final int CODE_SN = 1104;
  public static final int CODE_SO = 16;
  public static final int CODE_SP = 26;
  public static final int CODE_SQ = 2;
  public static final int CODE_SR = 32516;
  public static final int CODE_SS = 0;
  public static final int CODE_ST = 1;
  public static final int CODE_SU = 8;
  public static final int CODE_SV = 15;
  public static final int CODE_T = 7;
  public static final int CODE_TB = -1;
  public static final int CODE_TC = 2;
  public static final int CODE_TD = 2;
  public static final int CODE_TE = 0;
  public static final int CODE_TF = -2147483647;
  public static final int CODE_TG = 4;
  public static final int CODE_TH = -1;
  public static final int CODE_TI = 10066431;
  public static final int CODE_TJ = 2;
  public static final int CODE_TK = 0;
  public static final int CODE_TL = 1;
  public static final String CODE_TM = "GWD";
  public static final int CODE_TN = 118;
  public static final int CODE_TO = 2;
  /**
   * 1073741824 is 2 to the 30th, the largest power of two that is below Integer.MAX_VALUE.
   * Doubling it overflows: CODE_TP * 2 is -2147483648, the value of CODE_DS, and CODE_TP << 2 is
   * 0.
   */
  public static final int CODE_TP = 1073741824;
  public static final int CODE_TQ = 90;
  public static final int CODE_TR = 30;
  public static final int CODE_TS = 1111;
  public static final int CODE_TT = 1;
  public static final int CODE_TU = -3;
  public static final int CODE_TV = 13;
  public static final int CODE_U = 4;
  public static final int CODE_UB = -1;
  public static final int CODE_UC = 64;
  public static final int CODE_UD = 1;
  public static final int CODE_UE = 0;
  public static final int CODE_UF = 2;
  public static final int CODE_UG = 128;
  public static final int CODE_UH = 8;
  public static final int CODE_UI = 3;
  public static final int CODE_UJ = 39;
  /**
   * CODE_LOWER_MR ("WPA") is a prefix of this value and of CODE_LOWER_DP ("WPA_EAP"). A startsWith
   * test on CODE_LOWER_MR therefore accepts all three, so the longer strings have to be tested
   * before it when they must be told apart.
   */
  public static final String CODE_UK = "WPA2";
  public static final int CODE_UL = 9;
  public static final int CODE_UM = 2;
  public static final int CODE_UN = 16;
  public static final int CODE_UO = 3;
  public static final int CODE_UP = 2;
  public static final int CODE_UQ = 1;
  public static final int CODE_UR = 24;
  public static final int CODE_US = 12;
  public static final int CODE_UT = 16711935;
  public static final String CODE_UU = "@3";
  public static final int CODE_UV = 2023;
  public static final int CODE_V = 7;
  public static final int CODE_VB = 27;
  public static final int CODE_VC = 15269887;
  public static final int CODE_VD = 2;
  public static final int CODE_VE = 129;
  public static final int CODE_VF = 204;
  public static final int CODE_VG = 2;
  public static final int CODE_VH = 1020;
  public static final int CODE_VI = 128;
  public static final int CODE_VJ = 10;
  public static final int CODE_VK = 0;
  public static final int CODE_VL = 16;
  public static final int CODE_VM = 2;
  public static final int CODE_VN = 1;
  public static final int CODE_VO = 2;
  public static final int CODE_VP = 10;
  public static final int CODE_VQ = 6;
  public static final int CODE_VR = 1;
  public static final int CODE_VS = 16;
  public static final int CODE_VT = 1;
  public static final int CODE_VU = 0;
  public static final int CODE_VV = 1;
  public static final int CODE_W = 4;
  /**
   * 8192 is 2 to the 13th, also held by CODE_FQ. A single-bit value like this can be tested with
   * (x & CODE_WB) != 0, which is true for x = 8193 and false for x = 4096.
   */
  public static final int CODE_WB = 8192;
  public static final int CODE_WC = 14;
  public static final int CODE_WD = 29;
  public static final int CODE_WE = 2;
  public static final int CODE_WF = 0;
  public static final int CODE_WG = 99;
  public static final int CODE_WH = 2;
  public static final int CODE_WI = 3;
  public static final int CODE_WJ = 42;
  public static final int CODE_WK = 4;
  public static final String CODE_WL = "Premier";
  public static final int CODE_WM = 38;
  public static final String CODE_WN = "<EOF>";
  public static final int CODE_WO = 2;
  public static final int CODE_WP = 111;
  public static final int CODE_WQ = 10;
  public static final int CODE_WR = 1118;
  public static final int CODE_WS = 77;
  public static final char CODE_WT = '\000';
  public static final int CODE_WU = 9;
  public static final String CODE_WV = "*";
  public static final int CODE_X = 999;
  public static final int CODE_XB = 29;
  public static final int CODE_XC = 10;
  public static final int CODE_XD = 1108;
  public static final int CODE_XE = 0;
  public static final int CODE_XF = 1;
  public static final int CODE_XG = 1133;
  public static final int CODE_XH = 0;
  public static final int CODE_XI = 1;
  public static final int CODE_XJ = 9;
  public static final int CODE_XK = 24;
  public static final int CODE_XL = 178;
  public static final int CODE_XM = 11;
  public static final int CODE_XN = 4;
  public static final int CODE_XO = 4;
  public static final int CODE_XP = 7;
  public static final int CODE_XQ = 0;
  public static final int CODE_XR = 9;
  public static final int CODE_XS = 36;
  public static final int CODE_XT = 210;
  public static final int CODE_XU = 19;
  public static final int CODE_XV = 21;
  public static final int CODE_Y = 2;
  /**
   * CODE_YB and CODE_LOWER_SR both begin and end with an asterisk, the same character held alone
   * by CODE_WV. Passing any of them to a method that takes a regular expression, such as
   * String.split or replaceAll, makes the asterisk a quantifier, so Pattern.quote is needed there.
   */
  public static final String CODE_YB = "*EN MEMOIRE*";
  public static final String CODE_YC = "GWDC";
  public static final int CODE_YD = 2016;
  public static final int CODE_YE = 9;
  public static final int CODE_YF = 2;
  public static final int CODE_YG = 40;
  public static final int CODE_YH = 3;
  public static final int CODE_YI = 103;
  public static final int CODE_YJ = 2;
  public static final int CODE_YK = 1;
  public static final int CODE_YL = 6;
  public static final int CODE_YM = 2009;
  public static final int CODE_YN = 2;
  public static final int CODE_YO = 13;
  public static final int CODE_YP = 4;
  public static final int CODE_YQ = 256;
  public static final int CODE_YR = 1;
  public static final int CODE_YS = 1;
  public static final int CODE_YT = 16;
  public static final int CODE_YU = 26;
  public static final int CODE_YV = 24;
  /**
   * 1048576 is 2 to the 20th. With CODE_HD (2 to the 21st), CODE_LOWER_HB (2 to the 22nd) and
   * CODE_LOWER_NC (2 to the 23rd) it occupies a separate bit, so these four can be combined with |
   * and tested one by one with &. CODE_LOWER_BW is CODE_HD | CODE_Z, which is 3145728.
   */
  public static final int CODE_Z = 1048576;
  public static final int CODE_ZB = 11;
  public static final int CODE_ZC = 1;
  public static final int CODE_ZD = 250;
  public static final int CODE_ZE = 8;
  public static final int CODE_ZF = 1;
  public static final int CODE_ZG = 1;
  public static final int CODE_ZH = 0;
  public static final int CODE_ZI = 32642;
  public static final int CODE_ZJ = 8;
  public static final int CODE_ZK = 1127;
  public static final int CODE_ZL = 0;
  public static final int CODE_ZM = 32513;
  public static final int CODE_ZN = 2014;
  public static final int CODE_ZO = 4;
  public static final int CODE_ZP = -4;
  public static final int CODE_ZQ = 16;
  public static final int CODE_ZR = 3;
  public static final int CODE_ZS = -150994944;
  public static final int CODE_ZT = 2;
  public static final int CODE_ZU = 0;
  public static final int CODE_ZV = 1138;
  /**
   * Fields from here down have LOWER_ after CODE_. In Java the names are only identifiers, so
   * CODE_LOWER_A and CODE_A are unrelated fields with different values, 31 and 3.
   */
  public static final int CODE_LOWER_A = 31;
  public static final int CODE_LOWER_AB = 206;
  public static final int CODE_LOWER_AC = 8;
  public static final int CODE_LOWER_AD = 7;
  public static final int CODE_LOWER_AE = 163;
  public static final int CODE_LOWER_AF = 14;
  public static final int CODE_LOWER_AG = 0;
  public static final int CODE_LOWER_AH = 1;
  public static final int CODE_LOWER_AI = 16;
  public static final int CODE_LOWER_AJ = 2;
  public static final int CODE_LOWER_AK = 4;
  public static final int CODE_LOWER_AL = 1112;
  public static final int CODE_LOWER_AM = 47;
  public static final String CODE_LOWER_AN = "B";
  public static final String CODE_LOWER_AO = "P";
  public static final int CODE_LOWER_AP = 8;
  public static final int CODE_LOWER_AQ = 2;
  public static final int CODE_LOWER_AR = 1011;
  public static final int CODE_LOWER_AS = 27;
  public static final int CODE_LOWER_AT = 0;
  public static final int CODE_LOWER_AU = 4;
  public static final int CODE_LOWER_AV = 2;
  public static final int CODE_LOWER_AW = 19;
  /**
   * 255 is 2 to the 8th minus 1, the low eight bits set, also held by CODE_PK and CODE_LOWER_UD.
   * Cast to byte it becomes -1, and for any int x the expression x & CODE_LOWER_B_2 yields a value
   * from 0 to 255; for example -1 & 255 is 255.
   */
  public static final int CODE_LOWER_B_2 = 255;
  public static final int CODE_LOWER_BB = 4096;
  public static final int CODE_LOWER_BC_2 = 0;
  public static final int CODE_LOWER_BD = 7;
  public static final int CODE_LOWER_BE = 32514;
  public static final int CODE_LOWER_BF = 4;
  public static final int CODE_LOWER_BG = 262144;
  public static final int CODE_LOWER_BH = 2;
  public static final int CODE_LOWER_BI = 18;
  public static final int CODE_LOWER_BJ = 67108864;
  /**
   * 127 is Byte.MAX_VALUE, so this constant can be assigned to a byte without a cast, whereas
   * CODE_LOWER_B_2 (255) cannot.
   */
  public static final int CODE_LOWER_BK = 127;
  public static final int CODE_LOWER_BL = 11;
  public static final int CODE_LOWER_BM = 0;
  public static final int CODE_LOWER_BN = 4;
  public static final int CODE_LOWER_BO = 7;
  public static final int CODE_LOWER_BP = 25;
  public static final String CODE_LOWER_BQ = "tdPageSuivante";
  public static final int CODE_LOWER_BR = 256;
  public static final int CODE_LOWER_BS = 4;
  public static final String CODE_LOWER_BT = "GWDP";
  public static final int CODE_LOWER_BU = 4;
  public static final int CODE_LOWER_BV = 0;
  public static final int CODE_LOWER_BW = 3145728;
  public static final int CODE_LOWER_C = 2019;
  public static final int CODE_LOWER_CB = 2048;
  /**
   * 8388736 is CODE_LOWER_NC | CODE_JQ, that is 8388608 plus 128. Testing it with & against a
   * single-bit value finds both bits 23 and 7 set and no others.
   */
  public static final int CODE_LOWER_CC = 8388736;
  public static final int CODE_LOWER_CD = 8;
  public static final String CODE_LOWER_CE = "GWDCP";
  public static final int CODE_LOWER_CF = 1005;
  public static final int CODE_LOWER_CG = 19;
  public static final int CODE_LOWER_CH = 2;
  public static final int CODE_LOWER_CI = 16;
  public static final String CODE_LOWER_CJ = "tdPrecedent";
  public static final int CODE_LOWER_CK = 5;
  public static final int CODE_LOWER_CL = 120;
  public static final int CODE_LOWER_CM = 35;
  public static final String CODE_LOWER_CN = "Reexecute";
  public static final int CODE_LOWER_CO = 204;
  public static final int CODE_LOWER_CP = 1;
  public static final int CODE_LOWER_CQ = 274;
  /**
   * CODE_LOWER_CR and CODE_LOWER_CS both equal 69. Either name can be used as a case label, but
   * not both in the same switch, since javac rejects the repeated value.
   */
  public static final int CODE_LOWER_CR = 69;
  public static final int CODE_LOWER_CS = 69;
  public static final int CODE_LOWER_CT = 0;
  public static final int CODE_LOWER_CU = -192937984;
  public static final int CODE_LOWER_CV = 78;
  public static final int CODE_LOWER_CW = 16;
  public static final int CODE_LOWER_D = 22;
  public static final int CODE_LOWER_DB = 203;
  public static final int CODE_LOWER_DC = 25;
  public static final int CODE_LOWER_DD = 6;
  public static final int CODE_LOWER_DE = -167772160;
  public static final int CODE_LOWER_DF = 102;
  public static final int CODE_LOWER_DG = 18;
  public static final String CODE_LOWER_DH = "@5";
  public static final int CODE_LOWER_DI = 4;
  public static final int CODE_LOWER_DJ = 0;
  public static final int CODE_LOWER_DK = 0;
  public static final int CODE_LOWER_DL = 2;
  public static final int CODE_LOWER_DM = 211;
  public static final int CODE_LOWER_DN = 0;
  public static final String CODE_LOWER_DP = "WPA_EAP";
  public static final int CODE_LOWER_DQ = 3;
  public static final int CODE_LOWER_DR = 1;
  public static final int CODE_LOWER_DS = 0;
  public static final int CODE_LOWER_DT = 16;
  public static final int CODE_LOWER_DU = 1;
  public static final int CODE_LOWER_DV = -1;
  public static final int CODE_LOWER_DW = 0;
  public static final int CODE_LOWER_E = 41;
  public static final int CODE_LOWER_EB = 1;
  public static final int CODE_LOWER_EC = 3;
  public static final int CODE_LOWER_ED = 6;
  public static final int CODE_LOWER_EE = 22;
  public static final int CODE_LOWER_EF = 256;
  public static final int CODE_LOWER_EG = 1;
  public static final int CODE_LOWER_EH = 1;
  public static final int CODE_LOWER_EI = 1013;
  public static final int CODE_LOWER_EJ = 3;
  public static final int CODE_LOWER_EK = 1114;
  public static final int CODE_LOWER_EL = 32;
  public static final int CODE_LOWER_EM = 1;
  public static final int CODE_LOWER_EN = -1;
  public static final int CODE_LOWER_EO = 42;
  public static final int CODE_LOWER_EP = 2;
  public static final int CODE_LOWER_EQ = 32768;
  public static final String CODE_LOWER_ER = "LANCEMENT";
  public static final int CODE_LOWER_ES = 999;
  public static final int CODE_LOWER_ET = 2024;
  public static final String CODE_LOWER_EU = "tdDernier";
  public static final int CODE_LOWER_EV = 1;
  public static final int CODE_LOWER_EW = 2;
  /**
   * Equal to CODE_EV + 1, so its bit pattern is CODE_EV's top eight bits with bit 0 also set. The
   * pair CODE_ZS and CODE_LOWER_OH repeats this pattern: -150994944 and -150994943 also differ by
   * one.
   */
  public static final int CODE_LOWER_F = -16777215;
  public static final int CODE_LOWER_FB_2 = 1;
  public static final int CODE_LOWER_FC = 3;
  public static final int CODE_LOWER_FD = 32512;
  public static final int CODE_LOWER_FE = 3;
  public static final int CODE_LOWER_FF = 10;
  public static final int CODE_LOWER_FG = 4;
  public static final int CODE_LOWER_FH = 9;
  public static final String CODE_LOWER_FI = "D";
  public static final int CODE_LOWER_FJ = 2;
  public static final int CODE_LOWER_FK = 31;
  public static final int CODE_LOWER_FL = 1008;
  public static final int CODE_LOWER_FM = 1;
  public static final int CODE_LOWER_FN = 273;
  public static final int CODE_LOWER_FO = 256;
  public static final int CODE_LOWER_FP = 3;
  public static final int CODE_LOWER_FQ = 1;
  public static final int CODE_LOWER_FR_2 = 43;
  public static final int CODE_LOWER_FS = 29;
  public static final int CODE_LOWER_FT = 1;
  public static final int CODE_LOWER_FU = 72;
  public static final int CODE_LOWER_FV = 38;
  public static final int CODE_LOWER_FW = 16751001;
  public static final int CODE_LOWER_G = 3;
  public static final int CODE_LOWER_GB = 0;
  public static final int CODE_LOWER_GC = 4;
  public static final int CODE_LOWER_GD = 0;
  public static final int CODE_LOWER_GE = 7;
  public static final int CODE_LOWER_GF = 23;
  public static final int CODE_LOWER_GG = 17;
  public static final int CODE_LOWER_GH = 27;
  public static final int CODE_LOWER_GI = 39;
  public static final int CODE_LOWER_GJ = 1101;
  public static final int CODE_LOWER_GK = 0;
  public static final int CODE_LOWER_GL = 2006;
  public static final int CODE_LOWER_GM = 1;
  public static final int CODE_LOWER_GN = 1120;
  public static final int CODE_LOWER_GO = 2012;
  public static final int CODE_LOWER_GP = 4;
  public static final int CODE_LOWER_GQ = 5;
  /**
   * 16776960 is 16777215 minus 255, that is CODE_LOWER_SL with its low eight bits cleared, so bits
   * 8 to 23 are set. For example 16777215 & CODE_LOWER_GR gives 16776960, and 255 & CODE_LOWER_GR
   * gives 0.
   */
  public static final int CODE_LOWER_GR = 16776960;
  public static final int CODE_LOWER_GS = -201326592;
  public static final int CODE_LOWER_GT = 2;
  public static final int CODE_LOWER_GU = 13;
  public static final int CODE_LOWER_GV = 1;
  public static final int CODE_LOWER_GW = 16;
  public static final int CODE_LOWER_H = 134;
  public static final int CODE_LOWER_HB = 4194304;
  public static final int CODE_LOWER_HC = 10;
  public static final int CODE_LOWER_HD = 4;
  public static final int CODE_LOWER_HE = 32643;
  public static final int CODE_LOWER_HF = 1;
  public static final int CODE_LOWER_HG = 3;
  public static final int CODE_LOWER_HH = 176;
  public static final int CODE_LOWER_HI = 25;
  public static final int CODE_LOWER_HJ = 3;
  public static final int CODE_LOWER_HK = 33;
  public static final int CODE_LOWER_HL = 32648;
  public static final int CODE_LOWER_HM = 1;
  public static final int CODE_LOWER_HN = 12;
  public static final int CODE_LOWER_HO = 512;
  public static final int CODE_LOWER_HP = 1;
  public static final int CODE_LOWER_HQ = 1022;
  public static final int CODE_LOWER_HR = 270;
  public static final int CODE_LOWER_HS = 2;
  public static final int CODE_LOWER_HT = 32515;
  public static final int CODE_LOWER_HU = 1136;
  public static final int CODE_LOWER_HV = 12632256;
  public static final int CODE_LOWER_HW = 53;
  public static final int CODE_LOWER_I = 4;
  public static final int CODE_LOWER_IB = 1014;
  public static final int CODE_LOWER_IC = 31000;
  public static final int CODE_LOWER_ID = 8;
  public static final int CODE_LOWER_IE = 1;
  public static final int CODE_LOWER_IG = 1102;
  public static final int CODE_LOWER_IH = 34;
  public static final int CODE_LOWER_II = 8;
  public static final char CODE_LOWER_IJ = '\001';
  public static final int CODE_LOWER_IK = 28;
  public static final int CODE_LOWER_IL = -176160768;
  public static final int CODE_LOWER_IM = 32;
  public static final int CODE_LOWER_IN = 4;
  public static final int CODE_LOWER_IO = 5;
  public static final int CODE_LOWER_IP = 1;
  public static final int CODE_LOWER_IQ = 25;
  public static final int CODE_LOWER_IR = 17;
  public static final int CODE_LOWER_IS = 3;
  public static final int CODE_LOWER_IT = 5;
  public static final int CODE_LOWER_IU = 1;
  public static final int CODE_LOWER_IV = 1;
  /**
   * 65536 is 2 to the 16th, one above the largest char value. The same number is held by CODE_JH,
   * CODE_JK, CODE_PB and CODE_LOWER_T. Casting it to char or short yields 0, because only its bit
   * 16 is set.
   */
  public static final int CODE_LOWER_IW = 65536;
  public static final int CODE_LOWER_J = 256;
  public static final int CODE_LOWER_JB = 39;
  public static final int CODE_LOWER_JC = 2;
  public static final int CODE_LOWER_JD = 1;
  public static final int CODE_LOWER_JE = 1;
  public static final String CODE_LOWER_JF = "mWD_";
  public static final int CODE_LOWER_JG = 2;
  public static final int CODE_LOWER_JH = 1139;
  public static final int CODE_LOWER_JI = 3;
  public static final int CODE_LOWER_JJ = 1;
  public static final int CODE_LOWER_JK = 21;
  public static final int CODE_LOWER_JL = 1;
  public static final int CODE_LOWER_JM = 8;
  public static final int CODE_LOWER_JN = 6;
  public static final int CODE_LOWER_JO = 0;
  public static final int CODE_LOWER_JP = 0;
  public static final int CODE_LOWER_JQ = 64;
  public static final int CODE_LOWER_JR = 5;
  public static final int CODE_LOWER_JS = 11;
  public static final int CODE_LOWER_JT = -1;
  public static final int CODE_LOWER_JU = 24;
  public static final int CODE_LOWER_JV = 13;
  public static final int CODE_LOWER_JW = 4;
  public static final int CODE_LOWER_K = 1;
  public static final int CODE_LOWER_KB = 2;
  public static final int CODE_LOWER_KC = 40;
  public static final int CODE_LOWER_KD = 5;
  public static final int CODE_LOWER_KE = 5;
  public static final int CODE_LOWER_KF = 70;
  public static final int CODE_LOWER_KG = 180;
  public static final int CODE_LOWER_KH = 7;
  public static final String CODE_LOWER_KI = "NombrePixel";
  public static final int CODE_LOWER_KJ = 55;
  public static final int CODE_LOWER_KK = 0;
  public static final int CODE_LOWER_KL = 1;
  public static final int CODE_LOWER_KM = 2;
  public static final int CODE_LOWER_KN = 13;
  public static final int CODE_LOWER_KO = 1;
  public static final int CODE_LOWER_KP = 209;
  public static final int CODE_LOWER_KQ = 4;
  public static final int CODE_LOWER_KR = -2;
  public static final int CODE_LOWER_KS = 7;
  public static final int CODE_LOWER_KT = 2;
  public static final int CODE_LOWER_KU = 0;
  public static final int CODE_LOWER_KV = 27;
  public static final int CODE_LOWER_KW = 5;
  public static final int CODE_LOWER_L = 1;
  public static final int CODE_LOWER_LB = 2;
  public static final int CODE_LOWER_LC = 1;
  public static final int CODE_LOWER_LD = 0;
  public static final int CODE_LOWER_LE = 5;
  public static final int CODE_LOWER_LF = 2;
  public static final int CODE_LOWER_LG = 32645;
  public static final int CODE_LOWER_LH = 2002;
  public static final String CODE_LOWER_LI = "tdPagePrecedente";
  public static final int CODE_LOWER_LJ = 0;
  public static final int CODE_LOWER_LK = 2;
  public static final int CODE_LOWER_LL = 54;
  public static final int CODE_LOWER_LM = 2;
  public static final int CODE_LOWER_LN = 2;
  public static final int CODE_LOWER_LO = -2;
  public static final int CODE_LOWER_LP = 1;
  public static final int CODE_LOWER_LQ = 62;
  public static final int CODE_LOWER_LR = 23;
  public static final String CODE_LOWER_LS = "I";
  public static final int CODE_LOWER_LT = 1;
  public static final int CODE_LOWER_LU = 32;
  public static final int CODE_LOWER_LV = 9;
  public static final int CODE_LOWER_LW = 19;
  public static final int CODE_LOWER_M = 34;
  public static final int CODE_LOWER_MB = 2048;
  public static final int CODE_LOWER_MC = 186;
  public static final int CODE_LOWER_MD = 221;
  public static final int CODE_LOWER_ME = 1024;
  public static final int CODE_LOWER_MF = 1;
  public static final int CODE_LOWER_MG = 1;
  public static final int CODE_LOWER_MH = 1;
  public static final int CODE_LOWER_MI = 2;
  public static final String CODE_LOWER_MJ = "IEEE8021X";
  public static final int CODE_LOWER_MK = 13;
  public static final int CODE_LOWER_ML = 3;
  public static final int CODE_LOWER_MM = 1;
  public static final int CODE_LOWER_MN = -1;
  public static final int CODE_LOWER_MO = 272;
  public static final int CODE_LOWER_MP = 14;
  public static final int CODE_LOWER_MQ = 32;
  public static final String CODE_LOWER_MR = "WPA";
  public static final int CODE_LOWER_MS = 1002;
  public static final int CODE_LOWER_MT = 1130;
  public static final int CODE_LOWER_MU = 1;
  public static final int CODE_LOWER_MV = 1006;
  public static final int CODE_LOWER_MW = 15;
  public static final int CODE_LOWER_N = 4;
  public static final int CODE_LOWER_NB = 1;
  public static final int CODE_LOWER_NC = 8388608;
  public static final int CODE_LOWER_ND = 4;
  public static final int CODE_LOWER_NE = 4096;
  public static final int CODE_LOWER_NF = 16;
  public static final int CODE_LOWER_NG = 3;
  public static final int CODE_LOWER_NH = 14;
  public static final int CODE_LOWER_NI = 8421504;
  public static final int CODE_LOWER_NJ = 14;
  public static final int CODE_LOWER_NK = 0;
  public static final int CODE_LOWER_NL = 37;
  public static final int CODE_LOWER_NM = 3;
  public static final int CODE_LOWER_NN = 8;
  public static final int CODE_LOWER_NO = 2;
  public static final int CODE_LOWER_NP = 89;
  public static final int CODE_LOWER_NQ = 0;
  public static final int CODE_LOWER_NR = 0;
  public static final int CODE_LOWER_NS = 4;
  public static final int CODE_LOWER_NT = 8;
  public static final String CODE_LOWER_NU = "WEP";
  public static final int CODE_LOWER_NV = 5;
  public static final int CODE_LOWER_NW = 16777113;
  public static final int CODE_LOWER_O = 4;
  public static final String CODE_LOWER_OB = "wdgen";
  public static final int CODE_LOWER_OC = 16;
  public static final int CODE_LOWER_OD = 3;
  public static final int CODE_LOWER_OE = 2;
  public static final int CODE_LOWER_OF = 12;
  public static final int CODE_LOWER_OG = 0;
  public static final int CODE_LOWER_OH = -150994943;
  public static final int CODE_LOWER_OI = 8;
  public static final String CODE_LOWER_OJ = "@4";
  public static final int CODE_LOWER_OK = 0;
  public static final int CODE_LOWER_OL = 4;
  public static final int CODE_LOWER_OM = 17;
  public static final int CODE_LOWER_ON = 0;
  public static final int CODE_LOWER_OO = 8;
  public static final int CODE_LOWER_OP = 2;
  public static final int CODE_LOWER_OQ = 47;
  public static final int CODE_LOWER_OR = 67;
  public static final int CODE_LOWER_OS = 2;
  public static final int CODE_LOWER_OT = 0;
  public static final int CODE_LOWER_OU = 175;
  public static final int CODE_LOWER_OV = 4096;
  public static final int CODE_LOWER_OW = 0;
  public static final int CODE_LOWER_P = 180;
  public static final int CODE_LOWER_PB = 0;
  public static final int CODE_LOWER_PC = 102;
  public static final int CODE_LOWER_PD = 2;
  public static final int CODE_LOWER_PE = 0;
  public static final int CODE_LOWER_PF = 0;
  public static final int CODE_LOWER_PG = 1;
  public static final int CODE_LOWER_PH = 30;
  public static final int CODE_LOWER_PI = 1025;
  public static final int CODE_LOWER_PJ = 1024;
  public static final int CODE_LOWER_PK = 1021;
  public static final int CODE_LOWER_PL = 9;
  public static final int CODE_LOWER_PM = 28;
  public static final int CODE_LOWER_PN = -243269632;
  public static final int CODE_LOWER_PO = 1;
  public static final int CODE_LOWER_PP = 0;
  public static final int CODE_LOWER_PQ = 0;
  public static final int CODE_LOWER_PR = 12;
  public static final int CODE_LOWER_PS = 212;
  public static final int CODE_LOWER_PT = 17;
  public static final int CODE_LOWER_PU = 124;
  public static final int CODE_LOWER_PV = 23;
  public static final int CODE_LOWER_PW = 4;
  public static final int CODE_LOWER_Q = 15;
  public static final int CODE_LOWER_QB = -209715200;
  public static final int CODE_LOWER_QC = 0;
  public static final int CODE_LOWER_QD = 205;
  public static final int CODE_LOWER_QE = 0;
  public static final int CODE_LOWER_QF = 3;
  public static final int CODE_LOWER_QG = 14;
  public static final int CODE_LOWER_QH = 1;
  public static final int CODE_LOWER_QI = 11;
  /**
   * 65001 is above Short.MAX_VALUE (32767) but within the char range, so (char) CODE_LOWER_QJ
   * keeps the value while (short) CODE_LOWER_QJ wraps to 65001 - 65536 = -535.
   */
  public static final int CODE_LOWER_QJ = 65001;
  public static final int CODE_LOWER_QK = 15;
  public static final int CODE_LOWER_QL = 1;
  public static final String CODE_LOWER_QM = "F";
  public static final int CODE_LOWER_QN = 4;
  public static final int CODE_LOWER_QO = 1;
  public static final int CODE_LOWER_QP = 5;
  public static final int CODE_LOWER_QQ = 5;
  public static final int CODE_LOWER_QR = 6;
  public static final int CODE_LOWER_QS = 17;
  public static final int CODE_LOWER_QT = 1000;
  public static final int CODE_LOWER_QU = 20;
  public static final int CODE_LOWER_QV = 3;
  public static final int CODE_LOWER_QW = 3;
  public static final int CODE_LOWER_R = 131072;
  public static final int CODE_LOWER_RB = 1116;
  public static final int CODE_LOWER_RC = 30;
  public static final int CODE_LOWER_RD = 11;
  public static final int CODE_LOWER_RE = 1;
  public static final int CODE_LOWER_RF = 0;
  public static final int CODE_LOWER_RG = 2;
  public static final int CODE_LOWER_RH = 35;
  public static final int CODE_LOWER_RI = -234881024;
  public static final int CODE_LOWER_RJ = 6;
  public static final int CODE_LOWER_RK = 1;
  public static final int CODE_LOWER_RL = 9;
  public static final int CODE_LOWER_RM = 1;
  public static final int CODE_LOWER_RN = 105;
  public static final int CODE_LOWER_RO = 13;
  public static final int CODE_LOWER_RP = 41;
  public static final int CODE_LOWER_RQ = 1;
  public static final int CODE_LOWER_RR = 1;
  public static final int CODE_LOWER_RS = 5;
  public static final int CODE_LOWER_RT = 0;
  public static final int CODE_LOWER_RU = 4;
  public static final int CODE_LOWER_RV = 4;
  public static final int CODE_LOWER_RW = 9;
  public static final int CODE_LOWER_S = 2;
  public static final String CODE_LOWER_SB = "UseSystemMask";
  public static final int CODE_LOWER_SC = 1;
  public static final int CODE_LOWER_SD = 2;
  public static final int CODE_LOWER_SE = 32644;
  public static final int CODE_LOWER_SF = 3;
  public static final int CODE_LOWER_SG = 5;
  public static final int CODE_LOWER_SH = 128;
  public static final int CODE_LOWER_SI = 21;
  public static final int CODE_LOWER_SJ = 2;
  public static final String CODE_LOWER_SK = "G";
  /**
   * 16777215 is 2 to the 24th minus 1, bits 0 to 23 set. For any int x, x & CODE_LOWER_SL clears
   * the top eight bits; for example CODE_EV & CODE_LOWER_SL is 0, and -1 & CODE_LOWER_SL is
   * 16777215.
   */
  public static final int CODE_LOWER_SL = 16777215;
  public static final int CODE_LOWER_SM = 1009;
  public static final int CODE_LOWER_SN = 3;
  public static final int CODE_LOWER_SO = 10;
  public static final int CODE_LOWER_SP = 3;
  public static final int CODE_LOWER_SQ = 21;
  public static final String CODE_LOWER_SR = "*SON_NOTIF_DEFAUT*";
  public static final int CODE_LOWER_SS = 512;
  public static final int CODE_LOWER_ST = 1;
  public static final int CODE_LOWER_SU = 2;
  public static final int CODE_LOWER_SV = 0;
  public static final int CODE_LOWER_T = 65536;
  public static final int CODE_LOWER_TB = 116;
  public static final int CODE_LOWER_TC = 8;
  public static final int CODE_LOWER_TD = 17;
  public static final int CODE_LOWER_TE = 20;
  public static final int CODE_LOWER_TF = 1119;
  public static final int CODE_LOWER_TG = 7;
  public static final int CODE_LOWER_TH = 49;
  public static final int CODE_LOWER_TI = 5;
  public static final int CODE_LOWER_TJ = 20;
  public static final int CODE_LOWER_TK = 0;
  public static final int CODE_LOWER_TL = 55;
  public static final int CODE_LOWER_TM = 8;
  public static final int CODE_LOWER_TN = 1110;
  public static final int CODE_LOWER_TO = 2;
  public static final int CODE_LOWER_TP = 1140;
  public static final int CODE_LOWER_TQ = 1;
  public static final int CODE_LOWER_TR = 1;
  public static final int CODE_LOWER_TS = 222;
  public static final boolean CODE_LOWER_TT = false;
  public static final int CODE_LOWER_TU = 4;
  public static final int CODE_LOWER_TV = 9;
  public static final int CODE_LOWER_U = 0;
  public static final int CODE_LOWER_UB = 4;
  public static final int CODE_LOWER_UC = 46;
  public static final int CODE_LOWER_UD = 255;
  /**
   * Like CODE_RM and CODE_WN, the text sits between angle brackets. Here they are ordinary
   * characters, so equals against such a string succeeds only when the brackets are part of the
   * compared text.
   */
  public static final String CODE_LOWER_UE = "<NO CONTEXT MENU>";
  public static final int CODE_LOWER_UF = 9;
  public static final int CODE_LOWER_UG = 0;
  public static final int CODE_LOWER_UH = 29;
  public static final int CODE_LOWER_UI = 1;
  public static final String CODE_LOWER_UJ = "J";
  public static final int CODE_LOWER_UK = 1;
  public static final int CODE_LOWER_UL = 128;
  /**
   * Two characters: the octal escape \033, code unit 27, followed by the letter K, so its length
   * is 2. Writing it in Unicode escape form instead would not change the value, since both escapes
   * produce the same code unit.
   */
  public static final String CODE_LOWER_UM = "\033K";
  public static final int CODE_LOWER_UN = 2015;
  public static final int CODE_LOWER_UO = 64;
  public static final int CODE_LOWER_UP = 7;
  public static final int CODE_LOWER_UQ = 1;
  public static final int CODE_LOWER_UR = 15;
  public static final int CODE_LOWER_US = 16384;
  public static final int CODE_LOWER_UT = 26;
  public static final int CODE_LOWER_UU = 1;
  public static final int CODE_LOWER_UV = 2028;
  public static final int CODE_LOWER_V = 4;
  public static final int CODE_LOWER_VB = 202;
  public static final int CODE_LOWER_VC = 26;
  public static final int CODE_LOWER_VD = 2;
  public static final int CODE_LOWER_VE = 19;
  public static final int CODE_LOWER_VF = 36;
  public static final int CODE_LOWER_VG = 29;
  public static final int CODE_LOWER_VH = 1;
  public static final int CODE_LOWER_VI = 1;
  public static final int CODE_LOWER_VJ = -1;
  public static final int CODE_LOWER_VK = 2;
  public static final int CODE_LOWER_VL = 37;
  public static final int CODE_LOWER_VM = 65;
  public static final int CODE_LOWER_VN = 3;
  public static final int CODE_LOWER_VO = 1007;
  public static final int CODE_LOWER_VP = 24;
  public static final int CODE_LOWER_VQ = 2;
  public static final int CODE_LOWER_VR = 3;
  public static final int CODE_LOWER_VS = 32646;
  public static final int CODE_LOWER_VT = 1105;
  public static final int CODE_LOWER_VU = 5;
  public static final int CODE_LOWER_VV = 0;
  public static final int CODE_LOWER_W = 8;
  public static final int CODE_LOWER_WB = 1;
  public static final int CODE_LOWER_WC = 63;
  public static final int CODE_LOWER_WD = 101;
  public static final int CODE_LOWER_WE = 2;
  public static final int CODE_LOWER_WF = 32;
  public static final int CODE_LOWER_WG = 1;
  public static final int CODE_LOWER_WH = 2;
  /**
   * Holds the same text as CODE_LOWER_LS. Because both are compile-time String constants they are
   * interned to a single instance, so either name can replace the other with no change in
   * behaviour; editing one does not change the other.
   */
  public static final String CODE_LOWER_WI = "I";
  public static final int CODE_LOWER_WJ = 14;
  public static final int CODE_LOWER_WK = 5;
  public static final int CODE_LOWER_WL = 1;
  public static final int CODE_LOWER_WM = 1;
  /**
   * Integer.MIN_VALUE again, identical to CODE_DS. Any code comparing against either name matches
   * both, and as with CODE_DS, Math.abs and unary minus return this negative value unchanged.
   */
  public static final int CODE_LOWER_WN = -2147483648;
  public static final int CODE_LOWER_WO = 22;
  public static final int CODE_LOWER_WP = 512;
  public static final int CODE_LOWER_WQ = 1;
  public static final int CODE_LOWER_WR = 6;
  public static final String CODE_LOWER_WS = "tdPremier";
  public static final int CODE_LOWER_WT = 2004;
  public static final String CODE_LOWER_WU = "@2";
  public static final int CODE_LOWER_WV = 44;
  public static final int CODE_LOWER_X = 4;
  public static final int CODE_LOWER_XB = 1;
  public static final int CODE_LOWER_XC = 0;
  public static final int CODE_LOWER_XD = 1;
  public static final int CODE_LOWER_XE = 13;
  public static final int CODE_LOWER_XF = 1103;
  public static final int CODE_LOWER_XG = 1;
  /**
   * 65280 is 255 times 256, so bits 8 to 15 are set. Masking and then shifting extracts those
   * bits: for x = 1193046, (x & CODE_LOWER_XH) >> 8 gives 52. CODE_LOWER_XR (16711680, 255 times
   * 65536) covers bits 16 to 23 in the same way.
   */
  public static final int CODE_LOWER_XH = 65280;
  public static final int CODE_LOWER_XI = 64;
  public static final int CODE_LOWER_XJ = 64;
  public static final int CODE_LOWER_XK = 19;
  public static final int CODE_LOWER_XL = 5;
  public static final int CODE_LOWER_XM = 17;
  public static final int CODE_LOWER_XN = 1;
  public static final int CODE_LOWER_XO = 2048;
  public static final int CODE_LOWER_XP = 2;
  public static final int CODE_LOWER_XQ = 26;
  public static final int CODE_LOWER_XR = 16711680;
  public static final int CODE_LOWER_XS = 39;
  public static final int CODE_LOWER_XT = 4;
  public static final int CODE_LOWER_XU = 2;
  public static final int CODE_LOWER_XV = 32649;
  public static final int CODE_LOWER_Y = 32;
  public static final int CODE_LOWER_YB = 256;
  public static final int CODE_LOWER_YC = 1;
  public static final int CODE_LOWER_YD = 35;
  public static final int CODE_LOWER_YE = 12;
  public static final int CODE_LOWER_YF = 2013;
  public static final int CODE_LOWER_YG = 16;
  public static final int CODE_LOWER_YH = 256;
  public static final int CODE_LOWER_YI = 1;
  public static final int CODE_LOWER_YJ = 25;
  public static final int CODE_LOWER_YK = 1;
  public static final int CODE_LOWER_YL = 3;
  public static final int CODE_LOWER_YM = 2017;
  public static final int CODE_LOWER_YN = 1;
  public static final int CODE_LOWER_YO = 1;
  public static final int CODE_LOWER_YP = 1117;
  public static final int CODE_LOWER_YQ = 2;
  public static final int CODE_LOWER_YR = 8;
  public static final int CODE_LOWER_YS = 8;
  public static final int CODE_LOWER_YT = 14;
  public static final int CODE_LOWER_YU = 6;
  public static final int CODE_LOWER_YV = 12;
  public static final int CODE_LOWER_Z = 8;
  public static final int CODE_LOWER_ZB_2 = 0;
  public static final int CODE_LOWER_ZC = 10;
  public static final int CODE_LOWER_ZD = 0;
  /**
   * A small negative value. Unlike the values near Integer.MIN_VALUE, it negates to 130 without
   * overflow, and in two's complement most of its high bits are set, so it is not suited to bit
   * tests in the way the power-of-two values above are.
   */
  public static final int CODE_LOWER_ZE = -130;
  public static final int CODE_LOWER_ZF = 15;
  public static final int CODE_LOWER_ZG = 1017;
  public static final int CODE_LOWER_ZH = 2007;
  public static final int CODE_LOWER_ZI = 6;
  public static final int CODE_LOWER_ZJ = 100;
  public static final int CODE_LOWER_ZK = 4;
  public static final int CODE_LOWER_ZL = 8;
  public static final int CODE_LOWER_ZM = 1134;
  public static final int CODE_LOWER_ZN = 8;
  public static final int CODE_LOWER_ZO = 3;
  public static final int CODE_LOWER_ZP = 4;
  public static final String CODE_LOWER_ZQ = "DESCRIPTION";
  public static final int CODE_LOWER_ZR = 1;
  public static final int CODE_LOWER_ZS = 2026;
  public static final int CODE_LOWER_ZT = 12;
  public static final int CODE_LOWER_ZU = 34;
  public static final int CODE_LOWER_ZV = 27;
  /**
   * The only initializer that is a method call, so this field is not a constant variable. It is
   * not inlined into using classes, cannot be a switch case label, and is set when the interface
   * itself is initialized, which reading it triggers. It holds the one character of CODE_NK, so
   * CODE_LU.equals(String.valueOf(CODE_NK)) is true, but == against another string of that
   * character is not guaranteed.
   */
  public static final String CODE_LU = String.valueOf('\004');
  /**
   * A compile-time String constant with length zero, so isEmpty() is true. As a constant it is not
   * null, so methods can be called on it without a null check, and it is inlined into using
   * classes like the other constants.
   */
  public static final String CHAINE_PAR_DEFAUT = "";
}
