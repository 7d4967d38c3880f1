/*
 * Process-wide cache of predefined types. isRegistered tests only the namespace of a name,
 * accepting the three XML Schema namespaces and SOAP encoding. getType builds each type once per
 * local name and returns the same instance afterwards.
 */
package fr.pcsoft.wdjava.framework.ws.model.xsd;

import fr.pcsoft.wdjava.framework.ws.model.schema.SchemaElement;
import fr.pcsoft.wdjava.framework.ws.model.type.SoapDataType;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;
import fr.pcsoft.wdjava.framework.xml.XmlSchemaConstants;
import java.util.HashMap;

/**
 * Types prédéfinis : ceux des namespaces XML Schema et de l'encodage SOAP.
 */
public final class WSTypeRegistry
{
	public static final String ANY_TYPE = "anyType";
	private static final String SOAP_ENCODING_NAMESPACE = "http://schemas.xmlsoap.org/soap/encoding/";
	private static final HashMap<String, SchemaElement> TYPES = new HashMap<String, SchemaElement>();

	public static boolean isRegistered( QualifiedName name ) {
		// A null name is never predefined.
		if (name == null) {
			return false;
		}
		String ns = name.getNamespace();
		return ns.equals(XmlSchemaConstants.XSD_2001_NAMESPACE) || ns.equals(XmlSchemaConstants.XSD_2000_10_NAMESPACE)
			|| ns.equals(XmlSchemaConstants.XSD_1999_NAMESPACE) || ns.equals(SOAP_ENCODING_NAMESPACE);
	}

	/**
	 * Synchronized so that concurrent callers never create two instances for one name. The key is
	 * the local name alone, and every type is named in the 2001 XML Schema namespace whatever
	 * namespace the reference used.
	 */
	public static synchronized SchemaElement getType( String localName ) {
		SchemaElement type = TYPES.get(localName);
		if (type == null) {
			QualifiedName name = new QualifiedName(XmlSchemaConstants.XSD_2001_NAMESPACE, localName);
			// For example, int gives a SchemaElement with INTEGER, and anyType gives an
			// XsdAnyType.
			type = localName.equals(ANY_TYPE) ? new XsdAnyType(name) : new SchemaElement(name, SoapDataType.forXsdName(localName));
			TYPES.put(localName, type);
		}
		return type;
	}
}
