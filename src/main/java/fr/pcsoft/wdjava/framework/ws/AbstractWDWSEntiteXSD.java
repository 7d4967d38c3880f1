package fr.pcsoft.wdjava.framework.ws;

import fr.pcsoft.wdjava.framework.collection.ElementCollection;
import fr.pcsoft.wdjava.framework.ws.model.Definitions;
import fr.pcsoft.wdjava.framework.ws.model.xsd.XsdEntity;

/**
 * Classe abstraite prévue pour implémenter la collection d'éléments et les propriétés d'une entité XSD.<br>
 */
abstract class AbstractWDWSEntiteXSD extends WDWSEntiteXSD implements ElementCollection
{

   AbstractWDWSEntiteXSD(Definitions document,XsdEntity __entitexsd)
   {
		super(document,__entitexsd);
   }

   public abstract void setCollection(ElementCollection __plug);

}
