/*
 * One XSD schema of a WSDL document. It records every element it creates, global or local, and its
 * named types by local name, and it resolves qualified names only within its own namespace.
 * findType goes through the owning Definitions when they can be reached, so names from other
 * schemas and predefined types resolve; otherwise it falls back to this schema alone.
 */
package fr.pcsoft.wdjava.framework.ws.model.schema;

import fr.pcsoft.wdjava.framework.ws.model.Definitions;
import fr.pcsoft.wdjava.framework.ws.model.type.SoapDataType;
import fr.pcsoft.wdjava.framework.ws.model.types.Resolver;
import fr.pcsoft.wdjava.framework.ws.model.xsd.WSTypeRegistry;
import fr.pcsoft.wdjava.framework.ws.model.xsd.XsdElement;
import fr.pcsoft.wdjava.framework.ws.model.xsd.XsdEntity;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Schéma XSD d'un document WSDL : ses éléments et ses types nommés, résolus par leur nom qualifié.
 */
public class XmlSchema extends Resolver
{
	/**
	 * Stays false until setNamespace receives exactly the text qualified.
	 */
	private boolean qualified = false;
	/**
	 * Holds both global and local elements; the local flag set by addElement tells them apart.
	 */
	private ArrayList<XsdElement> elements = new ArrayList<XsdElement>();
	/**
	 * Keyed by local name only, because resolve checks the namespace first; a later type with the
	 * same name replaces the earlier one.
	 */
	private HashMap<String, SchemaElement> types = new HashMap<String, SchemaElement>();

	public XmlSchema( String namespace ) {
		super(namespace);
	}

	// namespace cible du schéma
	public void setName( String targetNamespace ) {
		namespace = (targetNamespace != null) ? targetNamespace : "";
	}

	// forme des éléments locaux (elementFormDefault) : qualifiés ou non par le namespace cible
	public void setNamespace( String elementForm ) {
		qualified = "qualified".equals(elementForm);
	}

	public boolean isQualified() {
		return qualified;
	}

	// namespace des noms sans préfixe du schéma
	public String getOwner() {
		return getNamespace();
	}

	public Definitions getDefinitions() {
		// Null while the schema has no Protocols owner, which makes findType use local lookup
		// only.
		return (getProtocols() != null) ? getProtocols().getDefinitions() : null;
	}

	public XsdElement createElement( String name ) {
		// Recorded as soon as it is built; the element becomes local only when it is later added
		// to a type.
		XsdElement element = new XsdElement(this, name);
		elements.add(element);
		return element;
	}

	// type simple déclaré (nommé s'il n'est pas local à un élément)
	public SchemaElement createElementRef( String name, boolean local ) {
		SchemaElement type = new SchemaElement(new QualifiedName(getNamespace(), name), SoapDataType.STRING);
		// Local or unnamed types are returned but not recorded, so resolve never finds them.
		if (!local && name != null) {
			types.put(name, type);
		}
		return type;
	}

	public ComplexType createComplex( String name, boolean anonymous ) {
		ComplexType type = new ComplexType(this, new QualifiedName(getNamespace(), name));
		if (!anonymous && name != null) {
			types.put(name, type);
		}
		return type;
	}

	// type désigné par un nom qualifié dans tout le document (types prédéfinis compris), xsd:anyType sans nom
	public SchemaElement findType( QualifiedName name ) {
		// An element with no declared type gets the shared xsd:anyType instance.
		if (name == null) {
			return WSTypeRegistry.getType(WSTypeRegistry.ANY_TYPE);
		}
		Definitions definitions = getDefinitions();
		return (definitions != null) ? definitions.resolveOperation(name) : resolve(name);
	}

	@Override
	public SchemaElement resolve( QualifiedName name ) {
		// A name in another namespace gives null, and so does an unknown local name.
		return name.getNamespace().equals(getNamespace()) ? types.get(name.getLocalName()) : null;
	}

	// élément global du nom donné, sinon type nommé vu comme entité
	@Override
	public XsdEntity resolveType( QualifiedName name ) {
		if (!name.getNamespace().equals(getNamespace())) {
			return null;
		}
		// Global elements win over named types with the same local name; a type that is found is
		// wrapped in a new XsdEntity on every call.
		for (XsdElement element : elements) {
			if (!element.isLocal() && element.getName().equals(name.getLocalName())) {
				return element;
			}
		}
		SchemaElement type = types.get(name.getLocalName());
		return (type != null) ? new XsdEntity(name.getLocalName(), type) : null;
	}

	@Override
	public void release() {
		// Drops the owner, the elements and the types; XsdElement objects already created keep
		// their final reference to this schema.
		super.release();
		elements.clear();
		types.clear();
	}
}
