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
    * Si <i>arg0</i>&lt;<i>arg1</i>, 
    * alors la valeur de retour est inférieurs à 0. <BR>
    * Si <i>arg0</i>=<i>arg1</i>, 
    * alors la valeur de retour est égal à 0. <BR>
    * Si <i>arg0</i>&gt;<i>arg1</i>, 
    * alors la valeur de retour est supérieur à 0.<br> <br>
    * {@inheritDoc}
    */
   public int compare(Object arg0, Object arg1)
   {   
      int liComparaison = 1;
      WDTableau firstVal = (WDTableau) arg0;
      WDTableau secondVal = (WDTableau) arg1;
      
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
