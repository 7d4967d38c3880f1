package fr.pcsoft.wdjava.framework.charset;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.allocation.WDAllocationFactory;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Classe utilitaire sur les dates.
 * 
 */
public class DateUtils {
     private final static String[] ENCODED_STRINGS = {
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars("")),
          decodeChars(toKeyChars(""))
          };
     
     public static final byte JANVIER = 1;
     public static final byte FEVRIER = 2;
     public static final byte MARS = 3;
     public static final byte AVRIL = 4;
     public static final byte MAI = 5;
     public static final byte JUIN = 6;
     public static final byte JUILLET = 7;
     public static final byte AOUT = 8;
     public static final byte SEPTEMBRE = 9;
     public static final byte OCTOBRE = 10;
     public static final byte NOVEMBRE = 11;
     public static final byte DECEMBRE = 12;

     public static final byte LUNDI = 1;
     public static final byte MARDI = 2;
     public final static byte MERCREDI = 3;
     public static final byte JEUDI = 4;
     public final static byte VENDREDI = 5;
     public static final byte SAMEDI = 6;
     public static final byte DIMANCHE = 7;

     public static final int NB_JOUR_SEMAINE = 7;

     public static String ms_strDateDefaut = null;
     public static String ms_strHeureDefaut = null;

     private static final int[] DAYS_IN_MONTH = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

     /**
      * Permet d'obtenir la date initiale du mois à la date numérique passée en
      * paramètre.
      * 
      * @param numAnnee
      *                    Numérique de l'année de la date
      * @param numMois
      *                    Numéro du mois dans l'année de date
      * @return Date
      */
     public static final WDDate firstDayOfMonth(int numAnnee, int numMois) {
          // Verification du mois
          if ((numMois < JANVIER) || (numMois > DECEMBRE)) {
               WDErreurManager.lancerErreur(new String[] { WDMSG
                         .formatNoArgMessage(ENCODED_STRINGS[41]) });
          }

          WDDate date = (WDDate) WDAllocationFactory.createObjet(24);
          date.setAnnee(numAnnee);
          date.setMois(numMois);
          date.setJour(1);
          return date;
     }

     /**
      * Permet d'obtenir la date de début de la semaine numSemaine de l'année
      * numAnnee.
      */
     public static final WDDate dateOfWeekInYear(int numSemaine, int numAnnee,
               boolean semaineVersCentre) {
          int numJourDecal = 1;
          Calendar cal = Calendar.getInstance();
          cal.set(Calendar.YEAR, numAnnee);
          cal.set(Calendar.DAY_OF_YEAR, 1);
          int premierJour = cal.get(Calendar.DAY_OF_WEEK);
          if (premierJour != Calendar.MONDAY) {
               switch (premierJour) {
               case Calendar.SUNDAY:
                    break;
               case Calendar.TUESDAY:
                    numJourDecal = semaineVersCentre ? -1 : 6;
                    break;
               case Calendar.WEDNESDAY:
                    numJourDecal = semaineVersCentre ? -2 : 5;
                    break;
               case Calendar.THURSDAY:
                    numJourDecal = semaineVersCentre ? -3 : 4;
                    break;
               case Calendar.FRIDAY:
                    numJourDecal = 3;
                    break;
               case Calendar.SATURDAY:
                    numJourDecal = 2;
                    break;
               default:
                    numJourDecal = 0;
                    break;
               }
          } else {
               numJourDecal = 0;
          }
          cal.add(Calendar.DAY_OF_YEAR, numJourDecal + (7 * (numSemaine - 1)));

          return (WDDate) WDAllocationFactory.createObjetFromChaine(24,
                    ValueConverter.formatDateShort(cal.getTime()));
     }

     /**
      * Permet d'obtenir la dernière date du mois à la date numérique passée en
      * paramètre.
      * 
      * @param numAnnee
      *                    Numérique de l'année de la date
      * @param numMois
      *                    Numéro du mois dans l'année de date
      * @return Date
      */
     public static final WDDate lastDayOfMonth(int numAnnee, int numMois) {
          // Verification du mois
          if ((numMois < JANVIER) || (numMois > DECEMBRE)) {
               WDErreurManager.lancerErreur(new String[] { WDMSG
                         .formatNoArgMessage(ENCODED_STRINGS[41]) });
          }

          WDDate date = (WDDate) WDAllocationFactory.createObjet(24);
          date.setAnnee(numAnnee);
          date.setMois(numMois);
          date.setJour(31); // Permet de positionner le dernier jour du mois
          return date;
     }

     /**
      * Permet d'obtenir la date lors du dernier jour du mois de la date
      * passée en paramètre.
      * 
      * @param autreDate
      * @return
      */
     public static final WDDate endOfMonth(WDDate autreDate) {
          WDDate date;
          if (!autreDate.isVariableInterne()) {
               date = (WDDate) autreDate.getClone();
          } else {
               date = autreDate;
          }
          date.setJour(31); // Permet de positionner le dernier jour du mois
          return date;
     }

     /**
      * Permet d'obtenir la date du premier jour du mois de la date passée en
      * paramètre.
      * 
      * @param autreDate
      * @return
      */
     public static final WDDate startOfMonth(WDDate autreDate) {
          WDDate date;
          if (!autreDate.isVariableInterne()) {
               date = (WDDate) autreDate.getClone();
          } else {
               date = autreDate;
          }
          date.setJour(1);
          return date;
     }

     /**
      * Permet d'obtenir la date du premier jour de la semaine d'une date
      * 
      * @return
      */
     public static final WDDate startOfWeek(WDDate date) {
          WDDate dateLoc;
          if (!date.isVariableInterne()) {
               dateLoc = (WDDate) date.getClone();
          } else {
               dateLoc = date;
          }
          int numJour = dateLoc.getNumeroJour();
          dateLoc.opDecProp(EWDPropriete.PROP_JOUR, new WDEntier(numJour - 1));
          return dateLoc;
     }

     /**
      * Permet d'obtenir la date du dernier jour de la semaine d'une date
      * 
      * @return
      */
     public static final WDDate endOfWeek(WDDate date) {
          WDDate dateLoc;
          if (!date.isVariableInterne()) {
               dateLoc = (WDDate) date.getClone();
          } else {
               dateLoc = date;
          }
          int numJour = dateLoc.getNumeroJour();
          dateLoc.opIncProp(EWDPropriete.PROP_JOUR, new WDEntier(7 - numJour));
          return dateLoc;
     }

     /**
      * Permet d'obtenir la date du jour courant.
      */
     public static final String todayString() {
          return ValueConverter.formatDateTime(new Date());
     }

     /**
      * Permet d'obtenir la date du jour courant.
      */
     public static final String todayCompact() {
          return ValueConverter.formatDateYmd(new Date()).substring(0, 8);
     }

     /**
      * Permet d'obtenir la date du jour courant.
      */
     public static final String todayLongString() {
          return ValueConverter.formatDateShort(new Date());
     }

     /**
      * Permet d'obtenir le nombre de jours entre deux dates.
      * 
      * @param firstDate
      * @param secondDate
      * @return Nombre de jours entre les deux.
      */
     public final static int daysBetween(WDDate firstDate, WDDate secondDate) {
          return secondDate.getInt() - firstDate.getInt();
     }

     /**
      * Permet d'obtenir l'écart entre deux heures.
      * 
      * @param firstTime
      * @param secondTime
      * @return Ecart entre les deux.
      */
     public static int timeDifference(WDHeure firstTime, WDHeure secondTime) {
          return secondTime.getValeur().getInt() - firstTime.getValeur().getInt();
     }

     /**
      * Permet d'obtenir la durée signée entre deux dates-heures.
      * 
      * @param firstDate
      * @param secondDate
      * @return Durée entre les deux.
      */
     public static String durationString(WDDateHeure firstDate, WDDateHeure secondDate) {
          long millisec = secondDate.getNbMillisecondesDepuisOrigine()
                    - firstDate.getNbMillisecondesDepuisOrigine();
          WDDuree duree = new WDDuree(millisec);
          StringBuffer sb = new StringBuffer(16);
          int valSign = 1;
          if (duree.isDureeNegative()) {
               valSign = -1;
               sb.append('-');
          } else {
               sb.append('+');
          }

          sb.append(ValueConverter.padInt(valSign * duree._getJour(), 7));
          sb.append(ValueConverter.padInt(valSign * duree._getHeure(), 2));
          sb.append(ValueConverter.padInt(valSign * duree._getMinute(), 2));
          sb.append(ValueConverter.padInt(valSign * duree._getSeconde(), 2));
          sb.append(ValueConverter.padInt(valSign * duree._getCentiemeSeconde(), 2));

          return sb.toString();
     }

     /**
      * Formatage de la durée.
      * 
      * @param duree
      * @param masque
      * @return
      */
     public static final String formatDuree(WDDuree duree, String masque) {
          StringBuffer result = new StringBuffer("");
          int valSign = 1;
          if (duree.isDureeNegative()) {
               valSign = -1;
          }
          StringCharacterIterator sci = new StringCharacterIterator(masque);
          char c = sci.first();
          int index = sci.getIndex();
          while (index < sci.getEndIndex()) {
               switch (c) {
               case 'L':
                    if (masque.indexOf(ENCODED_STRINGS[29], index) == index) {
                         result.append(ValueConverter.padInt(valSign * duree._getMilliSeconde(), 3));
                         index += 3;
                         c = sci.setIndex(index);
                    }
                    else if (masque.indexOf(ENCODED_STRINGS[30], index) == index) {
                         result.append(ValueConverter.padInt(valSign * duree._getCentiemeSeconde(),
                                   2));
                         index += 2;
                         c = sci.setIndex(index);
                    } else {
                         result.append(String.valueOf(valSign * duree._getDixiemeSeconde()));
                         c = sci.next();
                    }
                    break;
               case 'M':
                    if (masque.indexOf(ENCODED_STRINGS[11], index) == index) {
                         result.append(ValueConverter.padInt(valSign * duree._getMinute(), 2));
                         index += 2;
                         c = sci.setIndex(index);
                    } else {
                         result.append(c);
                         c = sci.next();
                    }
                    break;
               case 'S':
                    if (masque.indexOf(ENCODED_STRINGS[10], index) == index) {
                         result.append(ValueConverter.padInt(valSign * duree._getSeconde(), 2));
                         index += 2;
                         c = sci.setIndex(index);
                    } else {
                         result.append(c);
                         c = sci.next();
                    }
                    break;
               case '+':
                    if (valSign < 0) {
                         result.append('-');
                    }
                    c = sci.next();
                    break;
               case 'J':
                    result.append(valSign * duree._getJour());
                    c = sci.next();
                    break;
               case 'H':
                    if (masque.indexOf(ENCODED_STRINGS[7], index) == index) {
                         result.append(ValueConverter.padInt(valSign * duree._getHeure(), 2));
                         index += 2;
                         c = sci.setIndex(index);
                    } else {
                         result.append(c);
                         c = sci.next();
                    }
                    break;
               default:
                    result.append(c);
                    c = sci.next();
                    break;
               }
               index = sci.getIndex();
          }
          return result.toString();
     }

     public static final String formatHeure(WDHeure heure, String format) {
          String strReturn = "";
          int nbCentieme = Math.min(heure.getChaineMilliseconde().length(), 2);
          // si aucun format n'est précisé
          if (format == null || format.equals("")) {
               strReturn = "";
          }
          else {
               if (format.equals(ENCODED_STRINGS[12])) {
                    format = WDProjet.getInstance().getFormatMasqueHeure();
               }
               String strAMPM = ENCODED_STRINGS[9]; // Par défaut
               int nHeure = heure._getHeure();

               // Format sur 12 heures
               int idx = format.toUpperCase().indexOf(ENCODED_STRINGS[14]);
               if (idx >= 0) {
                    if (nHeure >= 12) {
                         strAMPM = ENCODED_STRINGS[8];
                         nHeure = (nHeure > 12 ? nHeure - 12 : nHeure);
                    } else if (nHeure == 0)
                         nHeure = 12; // Cas minuit
                    format = StringUtils.replace(format, ENCODED_STRINGS[14], strAMPM, true);
               }
               strReturn = StringUtils.replace(format, ENCODED_STRINGS[7], ValueConverter.padInt(nHeure, 2),
                         true);
               strReturn = StringUtils.replace(strReturn, ENCODED_STRINGS[11], heure.getChaineMinute(), true);
               strReturn = StringUtils.replace(strReturn, ENCODED_STRINGS[10], heure.getChaineSeconde(), true);
               String strMilli = heure.getChaineMilliseconde();
               strReturn = StringUtils.replace(strReturn, ENCODED_STRINGS[13], strMilli.substring(0, nbCentieme),
                         true);
          }
          return strReturn;
     }

     /**
      * Permet d'extraire du texte la dernière occurence du masque passé en paramètre
      * 
      * @param text
      *                   Texte a tester
      * @param date
      *                   Chaine de date
      * @param masque
      *                   Masque à rechercher
      * @return
      */
     public final static String lastMatchInText(String text, String date, String masque) {
          String resultat;
          // On recherche la dernière occurence du masque
          int pos = date.lastIndexOf(masque);
          if (pos != -1) {
               // On recupère la valeur dans le texte spécifié
               resultat = "";
               if (pos < text.length()) {
                    if (pos + masque.length() < text.length()) {
                         resultat = text.substring(pos, pos + masque.length());
                    } else {
                         resultat = text.substring(pos, text.length());
                    }
               }
               if (masque.compareTo(ENCODED_STRINGS[34]) == 0
                         || masque.compareTo(ENCODED_STRINGS[33]) == 0) {
                    int numAnnee = ValueConverter.parseLeadingInt(resultat);
                    if (numAnnee <= 50) {
                         resultat = ENCODED_STRINGS[31] + resultat;
                    } else {
                         resultat = ENCODED_STRINGS[32] + resultat;
                    }
               }
          } else {
               resultat = "";
          }
          return resultat;
     }

     /**
      * Permet de savoir si une chaine correspond à un masque de date.
      * 
      * @param masque
      *                   Masque à tester.
      * @return true si le masque est un masque de date, sinon false
      */
     public final static boolean isDateMask(String masque) {
          return (((masque.lastIndexOf(ENCODED_STRINGS[37]) != -1)
                    || (masque.matches(ENCODED_STRINGS[36])) || (masque
                    .lastIndexOf(ENCODED_STRINGS[35]) != -1)) || (masque
                    .matches(ENCODED_STRINGS[40])))
                    && ((masque.indexOf(ENCODED_STRINGS[11]) != -1) && ((masque
                              .indexOf(ENCODED_STRINGS[39]) != -1) || (masque
                              .indexOf(ENCODED_STRINGS[38]) != -1)));
     }

     /**
      * Permet d'obtenir la chaine représentant la date passée au masque utilisé.
      * 
      * @param date
      * @param masque
      * @return Chaine formattée selon le masque.
      */
     public final static String formatDate(WDDate date, String masque) {
          date.verifDate(true);
          StringBuffer buf = new StringBuffer("");

          String masqueUpper;
          if (masque.equals(ENCODED_STRINGS[12])) {
               // Masque de date du projet
               masque = WDProjet.getInstance().getFormatMasqueDate();
          }
          masqueUpper = masque.toUpperCase();

          char[] tString = new char[4]; // Tableau utilisé pour la recherche.
          int length = masque.length();
          int idx = 0;
          while (idx < length) {
               char c = masqueUpper.charAt(idx);
               switch (c) {
               case 'D':
               case 'J':
                    Arrays.fill(tString, c);
                    if (masqueUpper.indexOf(new String(tString, 0, 4), idx) == idx) {
                         // JJJJ
                         buf.append(date.getJourEnLettre());
                         idx += 4;
                    } else if (masqueUpper.indexOf(new String(tString, 0, 3), idx) == idx) {
                         // JJJ
                         buf.append(date.getJourEnLettreSur3());
                         idx += 3;
                    } else if (masqueUpper.indexOf(new String(tString, 0, 2), idx) == idx) {
                         // JJ
                         buf.append(date.getChaineJour());
                         idx += 2;
                    } else if (masque.indexOf(new String(tString, 0, 1), idx) == idx) {
                         // J
                         buf.append(date._getJour());
                         idx++;
                    } else {
                         buf.append(masque.charAt(idx));
                         idx++;
                    }
                    break;
               case 'M':
                    if (masqueUpper.indexOf(ENCODED_STRINGS[16], idx) == idx) {
                         buf.append(date.getMoisEnLettre());
                         idx += 4;
                    } else if (masqueUpper.indexOf(ENCODED_STRINGS[15], idx) == idx) {
                         buf.append(date.getMoisEnLettreSur3());
                         idx += 3;
                    } else if (masqueUpper.indexOf(ENCODED_STRINGS[11], idx) == idx) {
                         buf.append(date.getChaineMois());
                         idx += 2;
                    } else if (masque.indexOf("", idx) == idx) {
                         buf.append(date._getMois());
                         idx++;
                    } else {
                         buf.append(masque.charAt(idx));
                         idx++;
                    }
                    break;
               case 'A':
               case 'Y':
                    Arrays.fill(tString, c);
                    if (masqueUpper.indexOf(new String(tString, 0, 4), idx) == idx) {
                         // AAAA
                         buf.append(date.getChaineAnnee());
                         idx += 4;
                    } else if (masqueUpper.indexOf(new String(tString, 0, 2), idx) == idx) {
                         // AA
                         buf.append(date.getChaineAnnee().substring(2, 4));
                         idx += 2;
                    } else {
                         buf.append(masque.charAt(idx));
                         idx++;
                    }
                    break;
               default:
                    buf.append(masque.charAt(idx));
                    idx++;
               }
          }
          return buf.toString();
     }

     /**
      * Permet d'obtenir le nom du mois correspondant au numéro passé en paramètre.
      * Il y autant de numéro possible que de mois dans l'année.
      * 
      * @param numMois
      *                   Numérique du mois dont on veut le nom.
      * @return Nom du mois (ou libellé)
      */
     public final static String monthName(int numMois) {
          // Chargement des libellés du projet
          String libelle = WDProjet.getInstance().getMoisAnnee();
          String[] tLibelle = null;

          if (libelle != null) {
               tLibelle = StringUtils.split(libelle);
          }

          String moisStr;
          switch (numMois) {
          case JANVIER:
               moisStr = (tLibelle != null && tLibelle.length >= 1) ? tLibelle[0] : WDMSG
                         .formatPlainNoArgMessage(ENCODED_STRINGS[28]);
               break;
          case FEVRIER:
               moisStr = (tLibelle != null && tLibelle.length >= 2) ? tLibelle[1] : WDMSG
                         .formatPlainNoArgMessage(ENCODED_STRINGS[26]);
               break;
          case MARS:
               moisStr = (tLibelle != null && tLibelle.length >= 3) ? tLibelle[2] : WDMSG
                         .formatPlainNoArgMessage(ENCODED_STRINGS[23]);
               break;
          case AVRIL:
               moisStr = (tLibelle != null && tLibelle.length >= 4) ? tLibelle[3] : WDMSG
                         .formatPlainNoArgMessage(ENCODED_STRINGS[19]);
               break;
          case MAI:
               moisStr = (tLibelle != null && tLibelle.length >= 5) ? tLibelle[4] : WDMSG
                         .formatPlainNoArgMessage(ENCODED_STRINGS[27]);
               break;
          case JUIN:
               moisStr = (tLibelle != null && tLibelle.length >= 6) ? tLibelle[5] : WDMSG
                         .formatPlainNoArgMessage(ENCODED_STRINGS[22]);
               break;
          case JUILLET:
               moisStr = (tLibelle != null && tLibelle.length >= 7) ? tLibelle[6] : WDMSG
                         .formatPlainNoArgMessage(ENCODED_STRINGS[25]);
               break;
          case AOUT:
               moisStr = (tLibelle != null && tLibelle.length >= 8) ? tLibelle[7] : WDMSG
                         .formatPlainNoArgMessage(ENCODED_STRINGS[18]);
               break;
          case SEPTEMBRE:
               moisStr = (tLibelle != null && tLibelle.length >= 9) ? tLibelle[8] : WDMSG
                         .formatPlainNoArgMessage(ENCODED_STRINGS[24]);
               break;
          case OCTOBRE:
               moisStr = (tLibelle != null && tLibelle.length >= 10) ? tLibelle[9] : WDMSG
                         .formatPlainNoArgMessage(ENCODED_STRINGS[17]);
               break;
          case NOVEMBRE:
               moisStr = (tLibelle != null && tLibelle.length >= 11) ? tLibelle[10] : WDMSG
                         .formatPlainNoArgMessage(ENCODED_STRINGS[20]);
               break;
          default:
               moisStr = (tLibelle != null && tLibelle.length >= 12) ? tLibelle[11] : WDMSG
                         .formatPlainNoArgMessage(ENCODED_STRINGS[21]);
          }
          return moisStr;
     }

     /**
      * Permet d'obtenir le nom court du mois correspondant au numéro passé en
      * paramètre. Les noms courts sont tronqués sur 3 caractères, ou sur 4 pour
      * les mois 6 et 7 avec la langue 5.
      * 
      * @param numMois
      *                   Numérique du mois dont on veut le nom.
      * @return Nom court du mois (ou libellé)
      */
     public final static String shortMonthName(int numMois) {
          String moisStr = monthName(numMois);

          if (WDProjet.getInstance().getLangueCourante() == 5
                    && (numMois == JUIN || numMois == JUILLET)) {
               if (moisStr.length() > 4) {
                    // On retourne les 4 premiers caractères
                    moisStr = moisStr.substring(0, 4) + "";
               }
          } else {
               if (moisStr.length() > 3) {
                    // On retourne 3 premières lettre du mois
                    moisStr = moisStr.substring(0, 3) + "";
               }
          }
          return moisStr;
     }

     /**
      * Permet d'obtenir le mois du jour courant.
      * 
      * @return Mois du jour courant.
      */
     public final static int currentMonth() {
          WDDate date = new WDDate(); // Création de la date du jour

          return date._getMois();
     }

     /**
      * Permet d'obtenir le nom du jour correspondant au numéro passé en paramètre.
      * 
      * @param numJour
      * @return Nom
      */
     public final static String dayName(int numJour) {
          String jourStr = "";
          // Chargement des libellés du projet
          String libelle = WDProjet.getInstance().getJourSemaine();
          String[] tLibelle = null;

          if (libelle != null) {
               tLibelle = StringUtils.split(libelle);
          }
          switch (numJour) {
          case LUNDI:
               jourStr = ((tLibelle != null) && (tLibelle.length >= 1) ? tLibelle[0] : WDMSG
                         .formatPlainNoArgMessage(ENCODED_STRINGS[3]));
               break;

          case MARDI:
               jourStr = (tLibelle != null && tLibelle.length >= 2) ? tLibelle[1] : WDMSG
                         .formatPlainNoArgMessage(ENCODED_STRINGS[5]);
               break;

          case MERCREDI:
               jourStr = (tLibelle != null && tLibelle.length >= 3) ? tLibelle[2] : WDMSG
                         .formatPlainNoArgMessage(ENCODED_STRINGS[2]);
               break;

          case JEUDI:
               jourStr = (tLibelle != null && tLibelle.length >= 4) ? tLibelle[3] : WDMSG
                         .formatPlainNoArgMessage(ENCODED_STRINGS[6]);
               break;

          case VENDREDI:
               jourStr = (tLibelle != null && tLibelle.length >= 5) ? tLibelle[4] : WDMSG
                         .formatPlainNoArgMessage(ENCODED_STRINGS[1]);
               break;

          case SAMEDI:
               jourStr = (tLibelle != null && tLibelle.length >= 6) ? tLibelle[5] : WDMSG
                         .formatPlainNoArgMessage(ENCODED_STRINGS[4]);
               break;

          case DIMANCHE:
               jourStr = (tLibelle != null && tLibelle.length >= 7) ? tLibelle[6] : WDMSG
                         .formatPlainNoArgMessage(ENCODED_STRINGS[0]);
               break;

          default:
               jourStr = "";
          }
          return jourStr;
     }

     /**
      * Permet d'obtenir l'intial du jour correspondant au numéro passé en paramètre.
      * 
      * @return Initial du jour
      */
     public final static String dayInitial(int numJour) {
          String jourStr = dayName(numJour);
          if (jourStr.length() > 1) {
               jourStr = jourStr.substring(0, 1);
          }

          return jourStr;
     }

     /**
      * Permet d'obtenir le nom tronqué du jour correspondant au numéro passé en
      * paramètre. Les noms tronqués sont déterminés sur 3 lettres.
      * 
      * @param numJour
      * @return Nom tronqué sur 3 lettres.
      */
     public final static String abbreviatedDayName(int numJour) {
          String jourStr = dayName(numJour);

          if (jourStr.length() > 3) {
               jourStr = jourStr.substring(0, 3) + "";
          }

          return jourStr;
     }

     /**
      * Permet de convertir un jour de semaine 1 = dimanche à 7 = samedi en un jour
      * de semaine 1 = lundi à 7 = dimanche.
      * 
      * @param day
      *                   Numero du jour (1 = dimanche)
      * @return Numero du jour 1 = lundi, 7 = dimanche.
      */
     public final static byte toWeekdayIndex(int day) {
          int resultat;
          switch (day) {
          case Calendar.MONDAY:
               resultat = 1;
               break;
          case Calendar.TUESDAY:
               resultat = 2;
               break;
          case Calendar.WEDNESDAY:
               resultat = 3;
               break;
          case Calendar.THURSDAY:
               resultat = 4;
               break;
          case Calendar.FRIDAY:
               resultat = 5;
               break;
          case Calendar.SATURDAY:
               resultat = 6;
               break;
          case Calendar.SUNDAY:
          default:
               resultat = 7;
          }

          return (byte) resultat;
     }

     /**
      * Permet de convertir un jour de semaine 1 = lundi à 7 = dimanche en un jour
      * de semaine 1 = dimanche à 7 = samedi.
      * 
      * @param jour
      *                   Numero du jour (1 = lundi)
      * @return Numero du jour 1 = dimanche, 7 = samedi.
      */
     public final static int shiftWeekday(int jour) {
          int resultat;
          switch (jour) {
          case 1:
               resultat = 2;
               break;
          case 2:
               resultat = 3;
               break;
          case 3:
               resultat = 4;
               break;
          case 4:
               resultat = 5;
               break;
          case 5:
               resultat = 6;
               break;
          case 6:
               resultat = 7;
               break;
          default:
               resultat = 1;
          }
          return resultat;
     }

     /**
      * Permet d'obtenir la différence entre deux dates.
      * 
      * @param date1
      * @param date2
      * @return Différence entre les deux dates.
      */
     public final static String dateDifference(WDDate date1, WDDate date2) {
          String dureeStr;

          // On controle que les deux dates sont valides, sinon retour de la chaine vide
          if (!date1.estValide() || !date2.estValide()) {
               dureeStr = "";
          } else {
               // On controle que l'ordre
               if (date2.opInf(date1)) {
                    dureeStr = "";
               } else {
                    int annees = date2._getAnnee() - date1._getAnnee();
                    int mois;
                    if (date2._getMois() >= date1._getMois()) {
                         mois = date2._getMois() - date1._getMois();
                    } else {
                         annees--;
                         mois = 12 - date1._getMois() + date2._getMois();
                    }
                    int jours;
                    if (date2._getJour() >= date1._getJour()) {
                         jours = date2._getJour() - date1._getJour();

                    } else {
                         // nb jours du mois précédant celui de la deuxième date
                         int prevMois = date2._getMois() - 1;
                         if (prevMois == 0) {
                              prevMois = 12;
                         }
                         int[] daysInMonth = DAYS_IN_MONTH.clone();
                         if (date2.isBissextile()) {
                              daysInMonth[1] = 29; // Il y a 29 jours en février
                         }
                         prevMois--; // La tableau démarre par indice 0
                         jours = daysInMonth[prevMois] - date1._getJour() + date2._getJour();
                         if (mois != 0) {
                              mois--;
                         } else {
                              annees--;
                              mois = 11; // 12 mois
                         }
                    }
                    if (annees > 9999 || mois >= 12 || jours >= 31) {
                         dureeStr = "";
                    } else {
                         StringBuffer sb = new StringBuffer(8);
                         sb.append(ValueConverter.padInt(annees, 4));
                         sb.append(ValueConverter.padInt(mois, 2));
                         sb.append(ValueConverter.padInt(jours, 2));
                         dureeStr = sb.toString();
                    }
               }
          }
          return dureeStr;
     }

     /**
      * Calcule de la date de paques du <code>year</code>.
      * 
      * @param year
      * @return [année, mois, jour], ou null si l'année est hors limites
      */
     private static short[] computeEaster(int year) {
          int century;
          int goldNumb, solarEquation, lunarEquation, pasqEquationDays, epact, pasqGoldDays, pasqWeekDays;
          int pasqDays = 0;
          int pasqMonth = 3;

          if (year <= 1583 || year > 9999) {
               return null;
          } else {
               goldNumb = (year % 19) + 1;
               century = (year / 100) + 1;
               solarEquation = ((3 * century) / 4 - 12);
               lunarEquation = ((8 * century + 5) / 25 - 5);
               pasqEquationDays = ((5 * year) / 4 - solarEquation - 10);
               epact = ((11 * goldNumb + 20 + lunarEquation - solarEquation) % 30);
               if ((epact == 25 && goldNumb > 11) || epact == 24) {
                    epact++;
               }

               pasqGoldDays = 44 - epact;
               if (pasqGoldDays < 21) {
                    pasqGoldDays += 30;
               }

               pasqWeekDays = pasqGoldDays + 7 - ((pasqGoldDays + pasqEquationDays) % 7);
               if (pasqWeekDays > 31) {
                    pasqDays = pasqWeekDays - 31;
                    pasqMonth = 4;
               } else {
                    pasqDays = pasqWeekDays;
               }
          }
          return new short[] { (short) year, (short) pasqMonth, (short) pasqDays };

     }

     /**
      * Permet d'obtenir la date de Paques de l'année passée.
      * 
      * @param annee
      *                   Année
      * @return Date au format yyyyMMdd
      */
     public static String easterString(int annee) {
          String res;
          short[] d = computeEaster(annee);
          if (d == null) {
               res = "";
          } else {
               StringBuffer sb = new StringBuffer(8);
               sb.append(d[0]);
               sb.append(ValueConverter.padInt(d[1], 2));
               sb.append(ValueConverter.padInt(d[2], 2));
               res = sb.toString();
          }
          return res;
     }

     /**
      * Permet d'obtenir l'année du jour courant.
      * 
      * @return Année du jour courant.
      */
     public final static int currentYear() {
          WDDate date = new WDDate(); // Création de la date du jour

          return date._getAnnee();
     }

     /**
      * Retire le décalage horaire (fuseau et heure d'été) d'une date en
      * millisecondes.
      * 
      * @param millisec
      * @return
      */
     public static final long toUtcMillis(long millisec, TimeZone timeZone) {
          Calendar cal;
          if (timeZone != null) {
               cal = Calendar.getInstance(timeZone);
          } else {
               cal = Calendar.getInstance();
          }
          cal.setTimeInMillis(millisec);
          int offset = cal.get(Calendar.DST_OFFSET);
          offset += cal.get(Calendar.ZONE_OFFSET);
          millisec = millisec - offset;

          return millisec;
     }

     /**
      * Ajoute le décalage horaire (fuseau et heure d'été) à une date en
      * millisecondes.
      * 
      * @param millisec
      * @return
      */
     public static final long toLocalMillis(long millisec, TimeZone timeZone) {
          Calendar cal;
          if (timeZone != null) {
               cal = Calendar.getInstance(timeZone);
          } else {
               cal = Calendar.getInstance();
          }
          cal.setTimeInMillis(millisec);
          int offset = cal.get(Calendar.DST_OFFSET);
          offset += cal.get(Calendar.ZONE_OFFSET);
          millisec = millisec + offset;

          return millisec;
     }

     /**
      * Decode le tableau de char reçu en paramètre
      * 
      * @param tab
      *               Tableau de char à décoder
      * @return Chaine résultat du decodage
      */
     private static String decodeChars(char[] tab) {
          int nbChar = tab.length;
          for (int idx = 0; nbChar > idx; idx++) {
               char c = tab[idx];
               char val = 0;
               switch (idx % 5) {
               case 0:
                    val = 0x72;
                    break;

               case 1:
                    val = 0x74;
                    break;

               case 2:
                    val = 0x44;
                    break;

               case 3:
                    val = 0x3e;
                    break;

               case 4:
               default:
                    val = 0x60;
                    break;
               }
               c = (char) (val ^ c);
               tab[idx] = c;
          }
          return new String(tab).intern();
     }

     /**
      * Retourne le tableau de char à decoder à partir d'une chaine
      * 
      * @param str
      *               Chaine à decoder
      * @return Tableau de char
      */
     private static char[] toKeyChars(String str) {
          char[] chars = str.toCharArray();
          // Chaine de moins de deux caractères : on applique une clé supplémentaire
          // au premier caractère.
          if (chars.length == 1) {
               chars[0] ^= 0x60;
          }
          return chars;
     }

     /**
      * Retourne l'indice suivant.
      * 
      * @param indice
      * @return indice + 1
      */
     public static final int nextIndex(int indice) {
          return indice + 1;
     }

     /**
      * Retourne l'indice précédent.
      * 
      * @param indice
      * @return indice - 1
      */
     public static final int previousIndex(int indice) {
          return indice - 1;
     }

     /**
      * Permet de savoir si la chaine de la date est valide.
      * 
      * @return TRUE si elle est valide
      */
     public static final boolean isValidDateString(WDDate date) {
          return !(date.getString().length() != 8 || !date.estValide());
     }
}
