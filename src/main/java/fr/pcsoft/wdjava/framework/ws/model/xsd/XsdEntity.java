/*
 * Pairs a name with a type; used for elements and for the named types that XmlSchema.resolveType
 * wraps. Children are exposed only when the type is complex.
 */
package fr.pcsoft.wdjava.framework.ws.model.xsd;

import fr.pcsoft.wdjava.framework.ws.model.schema.ComplexType;
import fr.pcsoft.wdjava.framework.ws.model.schema.SchemaElement;

/**
 * Entité XSD nommée (élément ou type nommé) et son type.
 */
public class XsdEntity
{
	private final String name;
	private final SchemaElement type;

	public XsdEntity( String name, SchemaElement type ) {
		// A null name is stored as empty.
		this.name = (name != null) ? name : "";
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public SchemaElement getType() {
		return type;
	}

	public final SchemaElement getSchema() {
		return getType();
	}

	public int getChildCount() {
		SchemaElement type = getType();
		// Non-complex types and null types have no children.
		return (type instanceof ComplexType) ? ((ComplexType) type).getItemCount() : 0;
	}

	public XsdEntity getChild( int index ) {
		// Callers must check getChildCount first; a type that is not complex throws
		// ClassCastException here.
		return ((ComplexType) getType()).getItem(index);
	}
}
