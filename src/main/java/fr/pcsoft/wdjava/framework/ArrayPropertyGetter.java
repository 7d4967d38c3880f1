package fr.pcsoft.wdjava.framework;

class ArrayPropertyGetter implements ValueExtractor
{
   final WDTableauSimple tableau;
   final EWDPropriete propriete;

   ArrayPropertyGetter(WDTableauSimple tableau, EWDPropriete propriete)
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
