/*
 * Element declaration: either an inline type set by setComplexType or a type name set by setType,
 * plus the nillable flag, the local flag and the occurrence bounds. getType resolves the name
 * through the owning schema on the first call and caches the result, so the schema must be
 * complete before the type is first read.
 */
package fr.pcsoft.wdjava.framework.ws.model.xsd;

import fr.pcsoft.wdjava.framework.ws.model.schema.SchemaElement;
import fr.pcsoft.wdjava.framework.ws.model.schema.XmlSchema;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;
import java.util.Map;

/**
 * Déclaration d'élément XSD (global ou local à un type) : son type, ses occurrences.
 */
public class XsdElement extends XsdEntity
{
	private final XmlSchema schema;
	private QualifiedName typeName = null;
	private SchemaElement complexType = null;
	private Map<QualifiedName, QualifiedName> typeDefinition = null;
	private boolean nillable = false;
	private boolean local = false;
	private int minOccurs = 1;
	private int maxOccurs = 1;

	public XsdElement( XmlSchema schema, String name ) {
		// Passes a null type to the superclass; getType is overridden and never reads that field.
		super(name, null);
		this.schema = schema;
	}

	public QualifiedName getQualifiedName() {
		// Built on each call from the schema's current namespace, so it follows a later setName on
		// the schema.
		return new QualifiedName(schema.getNamespace(), getName());
	}

	// type déclaré dans l'élément, sinon type désigné par l'attribut type (xsd:anyType sans type)
	@Override
	public SchemaElement getType() {
		// Resolved only once; a setType after the first getType does not change the result.
		if (complexType == null) {
			complexType = schema.findType(typeName);
		}
		return complexType;
	}

	public void setType( QualifiedName typeName ) {
		this.typeName = typeName;
	}

	public SchemaElement getComplexType() {
		// Returns only the cached value, so it is null before getType or setComplexType has run.
		return complexType;
	}

	// un type anonyme prend le nom de l'élément
	public void setComplexType( SchemaElement type ) {
		// A type whose local name is empty takes the element's qualified name.
		if (type.getName().equals("")) {
			type.setQualifiedName(getQualifiedName());
		}
		complexType = type;
	}

	public void setTypeDefinition( Map<QualifiedName, QualifiedName> attributes ) {
		typeDefinition = attributes;
	}

	public void setNillable( boolean nillable ) {
		this.nillable = nillable;
	}

	public void setMinOccurs( int minOccurs ) {
		this.minOccurs = minOccurs;
	}

	// -1 : non borné
	public void setMaxOccurs( int maxOccurs ) {
		this.maxOccurs = maxOccurs;
	}

	public int getMaxOccurs() {
		return maxOccurs;
	}

	public void setLocal( boolean local ) {
		this.local = local;
	}

	public boolean isLocal() {
		return local;
	}
}
