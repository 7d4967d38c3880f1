/*
 * The smallest message node: a name and a value can be set on it.
 */
package fr.pcsoft.wdjava.framework.ws.dom;

import fr.pcsoft.wdjava.framework.WDObjet;

// noeud d'un message : un nom et une valeur
public interface DomNode
{
	void setName( String name );

	void setValue( WDObjet value );
}
