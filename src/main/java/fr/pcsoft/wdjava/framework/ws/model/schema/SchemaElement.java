/*
 * Simple XSD type: a qualified name plus the SoapDataType used for its values; ComplexType and
 * XsdAnyType extend it. createProperty builds an empty SoapValue of that data type named after the
 * type's local name, and createNode returns that same property.
 */
package fr.pcsoft.wdjava.framework.ws.model.schema;

import fr.pcsoft.wdjava.framework.ws.dom.DomNode;
import fr.pcsoft.wdjava.framework.ws.model.type.SoapDataType;
import fr.pcsoft.wdjava.framework.ws.soap.SoapProperty;
import fr.pcsoft.wdjava.framework.ws.soap.SoapValue;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;

/**
 * Type d'un schéma XSD : type simple (prédéfini ou déclaré) ; les types complexes en dérivent.
 */
public class SchemaElement
{
	private QualifiedName name;
	private SoapDataType dataType;

	public SchemaElement( QualifiedName name, SoapDataType dataType ) {
		this.name = name;
		this.dataType = dataType;
	}

	public String getName() {
		// Only the local part; the namespace is in getQualifiedName.
		return name.getLocalName();
	}

	public QualifiedName getQualifiedName() {
		return name;
	}

	// un type anonyme prend le nom de l'élément qui le déclare
	public void setQualifiedName( QualifiedName name ) {
		this.name = name;
	}

	// type de base d'un type simple déclaré dans le schéma
	public void setType( QualifiedName base ) {
		// A null base keeps the current data type; for example, base xsd:long gives LONG, and an
		// unknown name gives STRING.
		if (base != null) {
			dataType = SoapDataType.forXsdName(base.getLocalName());
		}
	}

	public boolean isSimple() {
		return true;
	}

	// aucune partie n'est liée à un en-tête SOAP dans le modèle lu
	public boolean isHeader() {
		return false;
	}

	public boolean isCompatible( SchemaElement type ) {
		// True for the same object or for equal qualified names; the shared predefined types from
		// WSTypeRegistry already pass the identity test.
		return type == this || (type != null && getQualifiedName().equals(type.getQualifiedName()));
	}

	// nouvelle propriété SOAP vide pour une valeur de ce type
	public SoapProperty createProperty() {
		SoapValue value = new SoapValue(dataType);
		value.setName(getName());
		return value;
	}

	public DomNode createNode() {
		return createProperty();
	}
}
