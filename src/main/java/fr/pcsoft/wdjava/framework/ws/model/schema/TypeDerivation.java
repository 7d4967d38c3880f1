/*
 * One derivation step of a complex type: the base type name, the attribute maps as given, and the
 * local elements. ComplexType.release reads the package-visible elements list directly and appends
 * it after the base-type elements.
 */
package fr.pcsoft.wdjava.framework.ws.model.schema;

import fr.pcsoft.wdjava.framework.ws.model.xsd.XsdElement;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// extension ou restriction d'un type de base dans un contenu complexe
public class TypeDerivation implements ElementContainer
{
	private QualifiedName base = null;
	private final List<Map<QualifiedName, QualifiedName>> attributes = new ArrayList<Map<QualifiedName, QualifiedName>>();
	final ArrayList<XsdElement> elements = new ArrayList<XsdElement>();

	public void setBase( QualifiedName base ) {
		this.base = base;
	}

	public QualifiedName getBase() {
		return base;
	}

	public List<Map<QualifiedName, QualifiedName>> getAttributes() {
		return attributes;
	}

	@Override
	public void addElement( XsdElement element ) {
		// Marked local so that resolveType never takes it for a global element.
		element.setLocal(true);
		elements.add(element);
	}
}
