package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.allocation.WDAllocationFactory;
import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.poo.ObjetMembres;
import fr.pcsoft.wdjava.framework.poo.WDClassType;
import fr.pcsoft.wdjava.framework.poo.WDReflection;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class WDTableauSimple extends WDTableau {
   private static final String[] encodedStrings = new String[]{decodeChars(
         toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars(""))};

   public WDTableauSimple() {
   }

   public WDTableauSimple(int nbDimension, int[] dimensions, int dimensionIndex, int typeElement) {
      this(nbDimension, dimensions, dimensionIndex, typeElement, null);
   }

   private WDTableauSimple(int nbDimension, int[] dimensions, int dimensionIndex, int typeElement, IWDAllocateur allocateur) {
      this.typeElement = typeElement;
      this.allocateur = allocateur;
      this.nbDimensions = dimensions.length;
      this.depth = dimensionIndex + 1;
      this.dimensions = dimensions;
      if (this.nbDimensions > 1) {
         this.secondDimension = dimensions[1];
      }

      this.nbElements = dimensions[dimensionIndex];

      try {
         int count;
         if (nbDimension > 1) {
            this.subTableaux = new WDTableauSimple[dimensions[dimensionIndex]];
            nbDimension--;

            int nextIndex = dimensionIndex + 1;

            try {
               for(count = 0; count < this.subTableaux.length; ++count) {
                  this.subTableaux[count] = new WDTableauSimple(nbDimension, dimensions, nextIndex, typeElement, this.allocateur);
               }
            } catch (OutOfMemoryError e) {
               throw e;
            }

            this.elements = null;
         } else {
            this.subTableaux = null;
            count = dimensions[dimensionIndex];
            this.elements = new ArrayList(count);

            for(int index = 0; index < count; ++index) {
               try {
                  this.elements.add(WDAllocationFactory.allocateObjet(typeElement, this.allocateur));
               } catch (OutOfMemoryError e) {
                  throw e;
               }
            }
         }
      } catch (OutOfMemoryError e) {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[17]));
      }

      this.initialized = true;
   }

   public WDTableauSimple(int nbDimension, int[] dimensions, int dimensionIndex, IWDAllocateur allocateur) {
      this(nbDimension, dimensions, dimensionIndex, allocateur.getTypeWL(), allocateur);
   }

   // Start position of a search for the given direction mode
   private int startIndexFor(int mode, int length) {
      int startIndex = -1;
      switch(mode) {
      case 2:
         startIndex = 0;
         break;
      case 3:
         startIndex = this.lastIndex + 1;
         break;
      case 4:
         startIndex = this.lastIndex - 1;
         break;
      case 5:
         startIndex = length - 1;
         break;
      default:
         Logger.log(encodedStrings[15] + mode);
      }

      return startIndex;
   }

   private int binarySearchRange(WDObjet[] objets, WDObjet valeur, int debut, int fin, int colonne) {
      int result;
      if (debut > fin) {
         result = -1;
      } else {
         int middle = (debut + fin) / 2;
         if (middle >= 0 && middle < objets.length) {
            WDObjet first = null;
            WDObjet middleValue = null;
            WDObjet last = null;
            if (colonne != -1) {
               first = objets[debut].get(colonne);
               middleValue = objets[middle].get(colonne);
               if (fin > debut) {
                  last = objets[fin - 1].get(colonne);
               }
            } else {
               first = objets[debut];
               middleValue = objets[middle];
               if (fin > debut) {
                  last = objets[fin - 1];
               }
            }

            if (first != null && last != null && first.opSup(last)) {
               WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[13]));
               result = -1;
            } else if (middleValue.opInf(valeur)) {
               result = this.binarySearchRange(objets, valeur, middle + 1, fin, colonne);
            } else if (middleValue.opSup(valeur)) {
               result = this.binarySearchRange(objets, valeur, debut, middle - 1, colonne);
            } else {
               result = middle;
            }
         } else {
            result = -1;
         }
      }

      return result;
   }

   // XOR-decodes an entry of the string table
   private static String decodeChars(char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char current = chars[index];
         int key;
         switch(index % 5) {
         case 0:
            key = 6;
            break;
         case 1:
            key = 30;
            break;
         case 2:
            key = 43;
            break;
         case 3:
            key = 4;
            break;
         default:
            key = 86;
         }

         chars[index] = (char)(key ^ current);
      }

      return (new String(chars)).intern();
   }

   private static char[] toXorChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length == 1) {
         chars[0] ^= 86;
      }

      return chars;
   }

   protected void _copierValeur(WDTableau source) {
      int count;
      if (this.elements != null) {
         ArrayList tabValeur = source.getTabValeur();
         count = Math.min(tabValeur.size(), this.elements.size());

         for(int index = 0; index < count; ++index) {
            this.elements.get(index).setValeur((WDObjet)tabValeur.get(index));
         }
      } else if (this.subTableaux != null) {
         WDTableau[] tabTableau = source.getTabTableau();
         count = Math.min(this.subTableaux.length, tabTableau.length);

         for(int index = 0; index < count; ++index) {
            ((WDTableauSimple)this.subTableaux[index])._copierValeur(tabTableau[index]);
         }
      }

   }

   @Override
   public synchronized int ajouterElement(WDObjet objet) {
      int result;
      if (this.nbDimensions == 1) {
         boolean isArray = objet != null && objet.isTableau() && !objet.isTableauAssociatif();
         int count;
         if (isArray) {
            count = (int)((WDTableau)objet).getNbElementTotal();
         } else {
            count = 1;
         }

         this.nbElements += count;
         this.dimensions[0] = this.nbElements;
         this.elements.ensureCapacity(this.nbElements);
         if (isArray) {
            for(int index = 0; index < count; ++index) {
               WDObjet element = WDAllocationFactory.allocateObjet(this.typeElement, this.allocateur);
               WDObjet xiemeElement = ((WDTableau)objet).getXiemeElement(index + 1);
               if (xiemeElement != null) {
                  element.setValeur(xiemeElement);
               }

               this.elements.add(element);
            }
         } else {
            WDObjet element = WDAllocationFactory.allocateObjet(this.typeElement, this.allocateur);
            if (objet != null) {
               element.setValeur(objet);
            }

            this.elements.add(element);
         }

         result = this.nbElements;
      } else {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[12]));
         result = -1;
      }

      return result;
   }

   @Override
   public void allouerTableau(int nbDimension, int[] dimensions, int dimensionIndex, int typeElement) {
      this.allouerTableau(nbDimension, dimensions, dimensionIndex, typeElement, null);
   }

   protected void allouerTableau(int nbDimension, int[] dimensions, int dimensionIndex, int typeElement, IWDAllocateur allocateur) {
      try {
         this.subTableaux = null;
         this.elements = null;
         this.depth = 0;
         this.nbElements = 0;
         this.nbDimensions = 0;
         this.typeElement = 0;
         this.secondDimension = 0;
         this.dimensions = null;
         this.lastIndex = 0;
         this.typeElement = typeElement;
         this.allocateur = allocateur;
         this.nbDimensions = dimensions.length;
         this.depth = dimensionIndex + 1;
         this.dimensions = dimensions;
         if (this.nbDimensions > 1) {
            this.secondDimension = dimensions[1];
         }
      } catch (OutOfMemoryError e) {
         throw e;
      }

      this.nbElements = dimensions[dimensionIndex];

      try {
         int count;
         if (nbDimension > 1) {
            this.subTableaux = new WDTableauSimple[dimensions[dimensionIndex]];
            nbDimension--;

            int nextIndex = dimensionIndex + 1;

            try {
               for(count = 0; count < this.subTableaux.length; ++count) {
                  this.subTableaux[count] = new WDTableauSimple(nbDimension, dimensions, nextIndex, typeElement, this.allocateur);
               }
            } catch (OutOfMemoryError e) {
               throw e;
            }

            this.elements = null;
         } else {
            this.subTableaux = null;
            count = dimensions[dimensionIndex];
            this.elements = new ArrayList(count);

            for(int index = 0; index < count; ++index) {
               try {
                  this.elements.add(WDAllocationFactory.allocateObjet(typeElement, this.allocateur));
               } catch (OutOfMemoryError e) {
                  throw e;
               }
            }
         }
      } catch (OutOfMemoryError e) {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[17]));
      }

      this.initialized = true;
   }

   @Override
   public void allouerTableau(int nbDimension, int[] dimensions, int dimensionIndex, IWDAllocateur allocateur) {
      this.allouerTableau(nbDimension, dimensions, dimensionIndex, allocateur.getTypeWL(), allocateur);
   }

   @Override
   public synchronized void copierTableau(WDTableauInterface tableau) {
      if (!(tableau instanceof WDTableau)) {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[0]));
      }

      WDTableau source = (WDTableau)tableau;
      if (this.nbDimensions != source.getNbDimension()) {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[2]));
      }

      if (this.typeElement != source.getTypeElement()) {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[3]));
      }

      if (source.isTableauFixe()) {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[1]));
      }

      this.redimensionner(source.getNbElementParDimension(), 0);
      this._copierValeur(source);
   }

   @Override
   public void depuisChaine(String chaine, String separateurLigne, String separateurColonne) {
      if (this.nbDimensions > 2) {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[21]));
      }

      boolean isObjetMembres = this.typeElement == 36;
      if (isObjetMembres && this.nbDimensions > 1) {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[5]));
      }

      if (this.allocateur != null && !isObjetMembres) {
         String className = WDReflection.getShortName(this.allocateur.getClasseWD());
         if (className.startsWith(encodedStrings[20])) {
            className = className.substring(encodedStrings[20].length(), className.length());
         }

         WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(encodedStrings[19], className));
      }

      String[] lignes = StringUtils.split(chaine, separateurLigne);
      int nbLignes = lignes.length;
      String[] colonnes = StringUtils.split(lignes[0], separateurColonne);
      int nbColonnes = colonnes.length;
      int targetDimensions = isObjetMembres ? 1 : this.nbDimensions;
      if (targetDimensions != this.nbDimensions || targetDimensions == 1 && this.nbElements != nbLignes || targetDimensions == 2 && (this.dimensions[0] != nbLignes || this.dimensions[1] != nbColonnes)) {
         this.redimensionner(targetDimensions == 1 ? new int[]{nbLignes} : new int[]{nbLignes, nbColonnes}, 0);
      }

      for(int ligne = 1; ligne <= nbLignes; ++ligne) {
         if (ligne > 1) {
            colonnes = StringUtils.split(lignes[ligne - 1], separateurColonne);
         }

         if (this.typeElement == 36) {
            if (this.nbDimensions == 1) {
               ((ObjetMembres)this.get(ligne)).chaineVersMembre(colonnes);
            }
         } else if (targetDimensions > 1) {
            for(int colonne = 1; colonne <= nbColonnes && colonne <= colonnes.length; ++colonne) {
               String valeur = colonnes[colonne - 1];
               if (colonne == nbColonnes && colonnes.length > nbColonnes) {
                  StringBuffer buffer = new StringBuffer(valeur);

                  for(++colonne; colonne <= colonnes.length; ++colonne) {
                     buffer.append(separateurColonne).append(colonnes[colonne - 1]);
                  }

                  valeur = buffer.toString();
               }

               this.get(ligne).get(Math.min(colonne, nbColonnes)).setValeur(valeur);
            }
         } else {
            this.get(ligne).setValeur(lignes[ligne - 1]);
         }
      }

   }

   protected int dichotomieTableauClasse(WDObjet[] objets, WDObjet valeur, int debut, int fin, ValueExtractor extractor) {
      int result;
      if (debut > fin) {
         result = -1;
      } else {
         result = (debut + fin) / 2;
         if (result >= 0 && result < objets.length) {
            WDObjet first = extractor.extractValue(objets[debut].checkType(WDClassType.class));
            WDObjet middleValue = extractor.extractValue(objets[result].checkType(WDClassType.class));
            WDObjet last = null;
            if (fin > debut) {
               last = extractor.extractValue(objets[fin - 1].checkType(WDClassType.class));
            }

            if (first != null && last != null && first.opSup(last)) {
               WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[13]));
               result = -1;
            } else if (middleValue.opInf(valeur)) {
               result = this.dichotomieTableauClasse(objets, valeur, result + 1, fin, extractor);
            } else if (middleValue.opSup(valeur)) {
               result = this.dichotomieTableauClasse(objets, valeur, debut, result - 1, extractor);
            }
         } else {
            result = -1;
         }
      }

      return result;
   }

   @Override
   public boolean estDynamique() {
      return true;
   }

   @Override
   public synchronized int insererElement(WDObjet objet, int indice) {
      if (this.nbDimensions == 1) {
         if (indice < 0 || indice > this.nbElements + 1) {
            WDErreurManager.lancerErreur(WDMSG.formatMessageThreeArgs(encodedStrings[11], "", this.nbElements + "", indice + ""));
         }

         if (indice == 0) {
            indice = this.nbElements + 1;
         }

         boolean isArray = objet != null && objet.isTableau() && !objet.isTableauAssociatif();
         int count;
         if (isArray) {
            count = (int)((WDTableau)objet).getNbElementTotal();
         } else {
            count = 1;
         }

         this.nbElements += count;
         this.dimensions[0] = this.nbElements;
         this.elements.ensureCapacity(this.nbElements);
         int zeroBasedIndex = ValueConverter.toZeroBased(indice);
         if (isArray) {
            for(int index = 0; index < count; ++index) {
               WDObjet element = WDAllocationFactory.allocateObjet(this.typeElement, this.allocateur);
               WDObjet xiemeElement = ((WDTableau)objet).getXiemeElement(index + 1);
               if (xiemeElement != null) {
                  element.setValeur(xiemeElement);
               }

               this.elements.add(zeroBasedIndex + index, element);
            }
         } else {
            WDObjet element = WDAllocationFactory.allocateObjet(this.typeElement, this.allocateur);
            if (objet != null) {
               element.setValeur(objet);
            }

            this.elements.add(zeroBasedIndex, element);
         }
      } else {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[12]));
         indice = -1;
      }

      return indice;
   }

   @Override
   protected void liberationTableau() {
      if (this.elements != null) {
         this.elements.clear();
      } else if (this.subTableaux != null) {
         for(int index = 0; index < this.subTableaux.length; ++index) {
            this.subTableaux[index].liberationTableau();
         }
      }

   }

   @Override
   public void liberer() {
      WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[14]));
   }

   @Override
   protected synchronized int recherche(WDObjet[] objets, WDObjet valeur, int mode, int startIndex, int colonne) {
      int notFound = -1;
      int index;
      if (objets == null) {
         this.lastIndex = -1;
      } else {
         boolean forward = mode != 4 && mode != 5;
         if (startIndex == -1) {
            startIndex = this.startIndexFor(mode, objets.length);
            if (startIndex < 0) {
               this.lastIndex = -1;
               return notFound;
            }
         }

         if (forward) {
            if (colonne != -1) {
               for(index = startIndex; index < objets.length; ++index) {
                  if (objets[index].get(colonne).opEgal(valeur)) {
                     this.lastIndex = index;
                     return index + 1;
                  }
               }
            } else {
               for(index = startIndex; index < objets.length; ++index) {
                  if (objets[index].opEgal(valeur)) {
                     this.lastIndex = index;
                     return index + 1;
                  }
               }
            }
         } else if (colonne != -1) {
            for(index = startIndex; index >= 0; --index) {
               if (objets[index].get(colonne).opEgal(valeur)) {
                  this.lastIndex = index;
                  return index + 1;
               }
            }
         } else {
            for(index = startIndex; index >= 0; --index) {
               if (objets[index].opEgal(valeur)) {
                  this.lastIndex = index;
                  return index + 1;
               }
            }
         }

         this.lastIndex = -1;
      }

      return notFound;
   }

   @Override
   protected synchronized int rechercheDichotomique(WDObjet[] objets, WDObjet valeur, int colonne) {
      int result;
      if (objets == null) {
         result = -1;
      } else {
         result = this.binarySearchRange(objets, valeur, 0, objets.length, colonne);
         if (result != -1) {
            ++result;
         } else {
            result = -1;
         }
      }

      return result;
   }

   @Override
   protected synchronized int rechercheDichotomiqueClasse(WDObjet[] objets, WDObjet[] valeurs, String[] membres) {
      int result;
      if (objets == null) {
         result = -1;
      } else {
         if (this.getNbDimension() > 1) {
            WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[5]));
         }

         ValueExtractor extractor = null;
         String membre = membres[0];
         WDObjet valeur = valeurs[0];
         if (this.allocateur.getTypeWL() != 111) {
            Class classeWD = this.allocateur.getClasseWD();
            Field field = WDReflection.findField(classeWD, membre, encodedStrings[6]);
            if (field == null) {
               field = WDReflection.findField(classeWD, membre, encodedStrings[4]);
            }

            if (field == null) {
               WDErreurManager.lancerErreur(WDMSG.formatAlternateMessageTwoArgs(encodedStrings[7], membre, WDReflection.getShortName(classeWD)));
            }

            field.setAccessible(true);
            extractor = new BinarySearchFieldExtractor(this, field);
         } else {
            EWDPropriete propriete = EWDPropriete.getPropByName(membre);
            if (propriete != null) {
               extractor = new BinarySearchPropertyExtractor(this, propriete);
            } else {
               WDErreurManager.lancerErreur(WDMSG.formatAlternateMessageTwoArgs(encodedStrings[7], membre, ValueConverter.getMessageForCode(this.allocateur.getTypeWL())));
            }
         }

         result = this.dichotomieTableauClasse(objets, valeur, 0, objets.length, extractor);
         if (result != -1) {
            ++result;
         } else {
            result = -1;
         }
      }

      return result;
   }

   @Override
   protected synchronized int rechercheMultiColonne(WDObjet[] objets, WDObjet[] valeurs, int mode, int startIndex, int[] colonnes) {
      int notFound = -1;
      int index;
      if (objets == null) {
         this.lastIndex = -1;
      } else {
         boolean forward = mode != 4 && mode != 5;
         if (startIndex == -1) {
            startIndex = this.startIndexFor(mode, objets.length);
            if (startIndex < 0) {
               this.lastIndex = -1;
               return notFound;
            }
         }

         int colonne;
         if (forward) {
            for(index = startIndex; index < objets.length; ++index) {
               if (objets[index].get(colonnes[0]).opEgal(valeurs[1])) {
                  boolean match = true;

                  for(colonne = 1; match && colonne < colonnes.length; ++colonne) {
                     match = this.get(index + 1).get(colonnes[colonne]).opEgal(valeurs[colonne + 1]);
                  }

                  if (match) {
                     this.lastIndex = index;
                     return index + 1;
                  }
               }
            }
         } else {
            for(index = startIndex; index >= 0; --index) {
               if (objets[index].get(colonnes[0]).opEgal(valeurs[1])) {
                  boolean match = true;

                  for(colonne = 1; match && colonne < colonnes.length; ++colonne) {
                     match = this.get(index + 1).get(colonnes[colonne]).opEgal(valeurs[colonne + 1]);
                  }

                  if (match) {
                     this.lastIndex = index;
                     return index + 1;
                  }
               }
            }
         }

         this.lastIndex = -1;
      }

      return notFound;
   }

   @Override
   protected synchronized int rechercheTableauClasse(WDObjet[] objets, String[] membres, WDObjet[] valeurs, int mode, int startIndex) {
      if (this.getNbDimension() > 1) {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[5]));
      }

      int result;
      int index;
      if (objets == null) {
         this.lastIndex = -1;
         result = -1;
      } else {
         ValueExtractor[] extractors = new ValueExtractor[membres.length];
         String membre;
         if (this.allocateur.getTypeWL() != 111) {
            Class classeWD = this.allocateur.getClasseWD();

            for(index = 0; index < membres.length; ++index) {
               membre = membres[index];
               Field field = WDReflection.findField(classeWD, membre, encodedStrings[6]);
               if (field == null) {
                  field = WDReflection.findField(classeWD, membre, encodedStrings[4]);
               }

               if (field == null) {
                  WDErreurManager.lancerErreur(WDMSG.formatAlternateMessageTwoArgs(encodedStrings[7], membre, WDReflection.getShortName(classeWD)));
               }

               field.setAccessible(true);
               extractors[index] = new SearchFieldExtractor(this, field);
            }
         } else {
            for(index = 0; index < membres.length; ++index) {
               membre = membres[index];
               EWDPropriete propriete = EWDPropriete.getPropByName(membre);
               if (propriete != null) {
                  extractors[index] = new SearchPropertyExtractor(this, propriete);
               } else {
                  WDErreurManager.lancerErreur(WDMSG.formatAlternateMessageTwoArgs(encodedStrings[7], membre, ValueConverter.getMessageForCode(this.allocateur.getTypeWL())));
               }
            }
         }

         boolean forward = mode != 4 && mode != 5;
         if (startIndex == -1) {
            startIndex = this.startIndexFor(mode, objets.length);
            if (startIndex < 0) {
               this.lastIndex = -1;
               return -1;
            }
         }

         boolean equal;
         if (forward) {
            int length = objets.length;

            for(int position = startIndex; position < length; ++position) {
               int nbExtractors = extractors.length;
               int found = -1;

               for(int extractorIndex = 0; extractorIndex < nbExtractors; ++extractorIndex) {
                  found = -1;

                  try {
                     equal = extractors[extractorIndex].extractValue(objets[position].checkType(WDClassType.class)).opEgal(valeurs[extractorIndex]);
                  } catch (Exception e) {
                     return found;
                  }

                  if (!equal) {
                     found = -1;
                     break;
                  }

                  found = position;
               }

               if (found >= 0) {
                  this.lastIndex = position;
                  return position + 1;
               }
            }
         } else {
            for(index = startIndex; index >= 0; --index) {
               int nbExtractors = extractors.length;
               int found = -1;

               for(int extractorIndex = 0; extractorIndex < nbExtractors; ++extractorIndex) {
                  found = -1;

                  try {
                     equal = extractors[extractorIndex].extractValue(objets[index].checkType(WDClassType.class)).opEgal(valeurs[extractorIndex]);
                  } catch (Exception e) {
                     return found;
                  }

                  if (!equal) {
                     found = -1;
                     break;
                  }

                  found = index;
               }

               if (found >= 0) {
                  this.lastIndex = index;
                  return index + 1;
               }
            }
         }

         this.lastIndex = -1;
         result = -1;
      }

      return result;
   }

   @Override
   public void redimensionner(int[] dimensions, int dimensionIndex) {
      if (dimensions.length != this.nbDimensions) {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[16]));
      }

      if (this.nbDimensions > 1) {
         this.secondDimension = dimensions[1];
      }

      this.nbElements = Math.max(0, dimensions[dimensionIndex]);
      this.dimensions = dimensions;
      if (this.depth != this.nbDimensions) {
         WDTableauSimple[] simples = new WDTableauSimple[this.nbElements];
         System.arraycopy(this.subTableaux, 0, simples, 0, Math.min(this.subTableaux.length, simples.length));
         ++dimensionIndex;
         int index;
         if (simples.length > this.subTableaux.length) {
            for(index = this.subTableaux.length; index < simples.length; ++index) {
               simples[index] = new WDTableauSimple(this.nbDimensions - dimensionIndex, dimensions, dimensionIndex, this.typeElement, this.allocateur);
            }
         }

         for(index = 0; index < simples.length; ++index) {
            simples[index].redimensionner(dimensions, dimensionIndex);
         }

         this.subTableaux = simples;
      } else if (this.nbElements > this.elements.size()) {
         this.elements.ensureCapacity(this.nbElements);

         for(int size = this.elements.size(); size < this.nbElements; ++size) {
            this.elements.add(WDAllocationFactory.allocateObjet(this.typeElement, this.allocateur));
         }
      } else if (this.nbElements < this.elements.size()) {
         for(int size = this.elements.size(); size > this.nbElements; --size) {
            this.elements.remove(size - 1);
         }
      }

   }

   @Override
   public synchronized void supprimerElement(int indice) {
      if (this.nbDimensions == 1) {
         if (indice < 1 || indice > this.nbElements) {
            WDErreurManager.lancerErreur(WDMSG.formatMessageThreeArgs(encodedStrings[11], "", this.nbElements + "", indice + ""));
         }

         this.elements.remove(ValueConverter.toZeroBased(indice));
         --this.nbElements;
         this.dimensions[0] += -1;
      } else {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[12]));
      }

   }

   @Override
   public synchronized void supprimerTout() {
      this.nbElements = 0;
      this.secondDimension = 0;
      this.lastIndex = 0;
      int index;
      if (this.dimensions != null) {
         for(index = 0; index < this.dimensions.length; ++index) {
            this.dimensions[index] = 0;
         }
      }

      if (this.elements != null) {
         this.elements.clear();
      }

      if (this.subTableaux != null) {
         index = this.subTableaux.length;

         for(int position = 0; position < index; ++position) {
            this.subTableaux[position].supprimerTout();
         }

         this.subTableaux = new WDTableau[0];
      }

   }

   @Override
   protected synchronized void trier(boolean ascending) {
      if (this.isTableauClasse()) {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[10]));
      }

      if (this.nbDimensions <= 2) {
         if (this.nbDimensions == 1) {
            if (this.elements != null) {
               Collections.sort(this.elements, new ElementComparator(ascending));
            }
         } else if (this.subTableaux != null) {
            Arrays.sort(this.subTableaux, new FieldOrderComparator(1, ascending));
         }
      } else {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[9]));
      }

   }

   @Override
   protected synchronized void trierColonne(int colonne, boolean ascending) {
      if (this.isTableauClasse()) {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[10]));
      }

      if (this.getNbDimension() == 1) {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[8]));
      }

      if (colonne < 1 || colonne > this.getNbColonne()) {
         WDErreurManager.lancerErreur(WDMSG.formatAlternateMessageTwoArgs(encodedStrings[22], String.valueOf(colonne), String.valueOf(this.getNbColonne())));
      }

      if (this.nbDimensions <= 2) {
         if (this.subTableaux != null) {
            Arrays.sort(this.subTableaux, new FieldOrderComparator(colonne, ascending));
         }
      } else {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[9]));
      }
   }

   @Override
   protected synchronized void trierColonnes(int[] colonnes) {
      if (this.isTableauClasse()) {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[10]));
      }

      if (this.getNbDimension() == 1) {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[8]));
      }

      if (this.nbDimensions <= 2) {
         if (this.subTableaux != null) {
            Arrays.sort(this.subTableaux, new ColumnsComparator(colonnes));
         }
      } else {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[9]));
      }

   }

   @Override
   protected synchronized void trierTableauAvecCallback(WDCallback callback) {
      if (this.nbDimensions == 1) {
         if (this.elements != null) {
            Collections.sort(this.elements, new CallbackComparator(callback));
         }
      } else {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[18]));
      }

   }

   @Override
   protected synchronized void trierTableauClasse(String criteres) {
      String[] membres = criteres.split("");
      ValueExtractor[] extractors = new ValueExtractor[membres.length];
      boolean[] ascending = new boolean[membres.length];
      Class classeWD = this.allocateur.getClasseWD();

      for(int index = 0; index < membres.length; ++index) {
         String membre = membres[index];
         if (!membre.equals("")) {
            // A leading '+' or '-' gives the sort direction
            switch(membre.charAt(0)) {
            case '+':
               ascending[index] = true;
               membre = membre.substring(1, membre.length());
               break;
            case '-':
               ascending[index] = false;
               membre = membre.substring(1, membre.length());
               break;
            default:
               ascending[index] = true;
            }

            Field field;
            if (this.allocateur.getTypeWL() != 111) {
               field = WDReflection.findField(classeWD, membre, encodedStrings[6]);
               if (field == null) {
                  field = WDReflection.findField(classeWD, membre, encodedStrings[4]);
               }

               if (field == null) {
                  WDErreurManager.lancerErreur(WDMSG.formatAlternateMessageTwoArgs(encodedStrings[7], membre, WDReflection.getShortName(classeWD)));
               }

               field.setAccessible(true);
               extractors[index] = new SortFieldExtractor(this, field);
            } else {
               EWDPropriete propriete = EWDPropriete.getPropByName(membre);
               if (propriete != null) {
                  extractors[index] = new SortPropertyExtractor(this, propriete);
               } else {
                  WDErreurManager.lancerErreur(WDMSG.formatAlternateMessageTwoArgs(encodedStrings[7], membre, WDReflection.getShortName(classeWD)));
               }
            }
         }
      }

      if (this.nbDimensions == 1) {
         if (this.elements != null) {
            Collections.sort(this.elements, new MultiKeyComparator(extractors, ascending));
         }
      } else {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[5]));
      }

   }

   @Override
   protected boolean verifCompatAffectation(WDTableau tableau) {
      return tableau instanceof WDTableauSimple;
   }

   @Override
   public synchronized void versChaine(StringBuffer buffer, String separateurLigne, String separateurColonne) {
      if (this.nbDimensions > 2) {
         WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(encodedStrings[21]));
      }

      String separateur;
      if (this.getNbDimension() == 1) {
         separateur = separateurLigne;
      } else {
         separateur = separateurColonne;
      }

      if (this.allocateur != null && this.typeElement != 36) {
         String className = WDReflection.getShortName(this.allocateur.getClasseWD());
         if (className.startsWith(encodedStrings[20])) {
            className = className.substring(encodedStrings[20].length(), className.length());
         }

         WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(encodedStrings[19], className));
      }

      String string;
      if (this.subTableaux != null) {
         int length = this.subTableaux.length;

         for(int index = 0; index < length; ++index) {
            if (index > 0) {
               buffer.append(separateurLigne);
            }

            this.subTableaux[index].versChaine(buffer, separateurLigne, separateur);
         }
      } else if (this.elements != null) {
         int size = this.elements.size();

         for(int index = 0; index < size; ++index) {
            if (index > 0) {
               buffer.append(separateur);
            }

            switch(this.typeElement) {
            case 17:
            case 81:
               string = this.elements.get(index).getString();
               if (string.equals("")) {
                  string = String.valueOf('\u0000');
               }

               buffer.append(string);
               break;
            case 27:
               buffer.append(((WDDuree)this.elements.get(index))._getMilliSeconde());
               break;
            case 36:
               buffer.append(((ObjetMembres)this.elements.get(index)).membresVersChaine(separateurColonne));
               break;
            default:
               buffer.append(this.elements.get(index).getString());
            }
         }
      }

   }
}
