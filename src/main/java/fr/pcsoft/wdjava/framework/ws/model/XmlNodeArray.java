package fr.pcsoft.wdjava.framework.ws.model;

import fr.pcsoft.wdjava.framework.ws.model.xsd.WSType;

public class XmlNodeArray
{
	String[] names;

	WSType[] items;

	public XmlNodeArray( int size ) {
		if (size > 0) {
			names = new String[size];
			items = new WSType[size];
		}
	}

	public int size() {
		return (names != null ? names.length : 0);
	}

	public final WSType getItem( int index ) {
		return (items != null ? items[index] : null);
	}

	public final String getName( int index ) {
		return (names != null ? names[index] : null);
	}
}
