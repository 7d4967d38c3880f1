/*
 * Composite message node. Children can be looked up by name from a start index, counted or removed
 * by name, and fetched, added or inserted by position.
 */
package fr.pcsoft.wdjava.framework.ws.dom;

import fr.pcsoft.wdjava.framework.ws.soap.SoapProperty;

// noeud composé : ses fils, désignés par leur nom (plusieurs fils de même nom forment un tableau)
public interface DomElement extends DomNode
{
	int indexOfChild( String name, int start );

	SoapProperty getChild( int index );

	int countChildren( String name );

	void addChild( DomNode child );

	void insertChild( DomNode child, int index );

	void removeChildren( String name );
}
