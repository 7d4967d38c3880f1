/*
 * A ValueExtractor that returns one fixed WL property of each element, obtained through getProp.
 */
package fr.pcsoft.wdjava.framework;

class SortPropertyExtractor implements ValueExtractor
{
   final WDTableauSimple tableau;
   final EWDPropriete propriete;

   SortPropertyExtractor(WDTableauSimple tableau, EWDPropriete propriete)
   {
      this.tableau = tableau;
      this.propriete = propriete;
   }

   @Override
   public WDObjet extractValue(WDObjet o)
   {
      return o.getProp(propriete);
   }

}
