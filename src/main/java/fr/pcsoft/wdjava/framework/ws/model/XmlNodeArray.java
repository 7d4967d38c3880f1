/*
 * Holds parallel arrays that pair a name with a schema element at each index, filled directly by
 * the model package.
 */
package fr.pcsoft.wdjava.framework.ws.model;

import fr.pcsoft.wdjava.framework.ws.model.schema.SchemaElement;

public class XmlNodeArray
{
	String[] names;

	SchemaElement[] items;

	public XmlNodeArray( int size ) {
		// A size of 0 or less leaves both arrays null, so size() reports 0 and the getters return
		// null.
		if (size > 0) {
			names = new String[size];
			items = new SchemaElement[size];
		}
	}

	public int size() {
		return (names != null ? names.length : 0);
	}

	public final SchemaElement getItem( int index ) {
		return (items != null ? items[index] : null);
	}

	public final String getName( int index ) {
		return (names != null ? names[index] : null);
	}
}
