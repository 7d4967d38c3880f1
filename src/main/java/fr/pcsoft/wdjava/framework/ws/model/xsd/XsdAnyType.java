/*
 * Predefined xsd:anyType. Its values carry the STRING data type, yet isSimple answers false,
 * unlike plain simple types.
 */
package fr.pcsoft.wdjava.framework.ws.model.xsd;

import fr.pcsoft.wdjava.framework.ws.model.schema.SchemaElement;
import fr.pcsoft.wdjava.framework.ws.model.type.SoapDataType;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;

// xsd:anyType : tout contenu, transmis comme texte
public class XsdAnyType extends SchemaElement
{
	public XsdAnyType( QualifiedName name ) {
		super(name, SoapDataType.STRING);
	}

	@Override
	public boolean isSimple() {
		return false;
	}
}
