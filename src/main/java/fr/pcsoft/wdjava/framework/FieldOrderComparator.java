package fr.pcsoft.wdjava.framework;

import java.util.Comparator;

/**
 * Classe permettant de trier des WDObjet dans un WDTableau.
 * 
 */

class FieldOrderComparator implements Comparator
{
   // Indicateur croissance/décroissance
   private boolean ascending = true;
   
   // Colonne sur laquelle le trie sera réalisé
   private int index = 0;
   
   public FieldOrderComparator(int i_index, boolean i_ascending)
   {
      index = i_index;
      ascending = i_ascending;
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
   public int compare(Object o1, Object o2)
   {   
      int liComparaison = 1;
      WDTableau firstVal = (WDTableau) o1;
      WDTableau secondVal = (WDTableau) o2;
      
      if (firstVal.get(index).opEgal(secondVal.get(index)))   {
         liComparaison = 0;
      }
      else if (firstVal.get(index).opSup(secondVal.get(index))) {
         liComparaison = ascending ? 1 : -1;
       }
      else {
         liComparaison = ascending ? -1 : 1;
         }
      return liComparaison;
   }
}
