package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.poo.WDClassType;

import java.util.Comparator;

/**
 * Classe permettant de trier des WDObjet sur plusieurs colonnes au sein d'un WDTableauSimple ou d'un WDTableau.
 * 
 */
class MultiKeyComparator implements Comparator<WDObjet>
{

   private final ValueExtractor[] extractors;
   private final boolean[] ascending;
   
   private ValueExtractor currentExtractor;
   private boolean currentAscending;
   private int keyIndex;
   
   public MultiKeyComparator(ValueExtractor[] extractors, boolean[] ascending)
   {
      this.extractors = extractors;
      this.ascending = ascending;
      currentExtractor = extractors[0];
      currentAscending = this.ascending[0];
   }

   /**
    * Surcharge de la méthode compare(Object,Object).
    * <BR><BR>
    * Si <i>o1</i>&lt;<i>o2</i>, 
    * alors la valeur de retour est inférieurs à 0. <BR>
    * Si <i>o1</i>=<i>o2</i>, 
    * alors la valeur de retour est égal à 0. <BR>
    * Si <i>o1</i>&gt;<i>o2</i>, 
    * alors la valeur de retour est supérieur à 0.<br> <br>
    * {@inheritDoc}
    */
   public int compare(WDObjet o1, WDObjet o2)
   {   
      int liComparaison = 0;
      WDObjet value0 = currentExtractor.extractValue(o1.checkType(WDClassType.class));
      WDObjet value1 = currentExtractor.extractValue(o2.checkType(WDClassType.class));

      if (value0.opEgal(value1))
      {
         if (keyIndex < extractors.length - 1)
         {
            keyIndex ++;
            currentExtractor = extractors[keyIndex];
            while (currentExtractor == null && keyIndex < extractors.length - 1)
            {
               keyIndex ++;
               currentExtractor = extractors[keyIndex];
            }
            currentAscending = ascending[keyIndex];
            liComparaison = compare(o1, o2);
         }
         else
         {
            liComparaison = 0;
         }
      }
      else
      {
         if (value0.opSup(value1))
         {
            liComparaison = currentAscending ? 1 : -1;
         }
         else
         {
            liComparaison = currentAscending ? -1 : 1;
         }
      }

      // Chaque comparaison suivante repart de la première clé
      keyIndex = 0;
      currentExtractor = extractors[0];
      currentAscending = ascending[0];
      return liComparaison;
   }
}
