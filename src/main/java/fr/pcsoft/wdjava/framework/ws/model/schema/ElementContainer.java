/*
 * Add operation shared by ComplexType and TypeDerivation; both mark each added element local.
 */
package fr.pcsoft.wdjava.framework.ws.model.schema;

import fr.pcsoft.wdjava.framework.ws.model.xsd.XsdElement;

// contenu d'un type : les éléments de sa séquence
public interface ElementContainer
{
	void addElement( XsdElement element );
}
