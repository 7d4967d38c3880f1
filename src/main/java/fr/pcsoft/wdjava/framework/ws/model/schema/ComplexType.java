/*
 * Complex XSD type holding an ordered list of local elements. While a schema is read, children are
 * added directly or through the content model's extension or restriction. release then folds these
 * into the list, with the base-type elements first. createProperty turns the final list into a
 * SoapStructure with one child property per element.
 */
package fr.pcsoft.wdjava.framework.ws.model.schema;

import fr.pcsoft.wdjava.framework.ws.model.Releasable;
import fr.pcsoft.wdjava.framework.ws.model.type.SoapDataType;
import fr.pcsoft.wdjava.framework.ws.model.xsd.XsdElement;
import fr.pcsoft.wdjava.framework.ws.soap.SoapProperty;
import fr.pcsoft.wdjava.framework.ws.soap.SoapStructure;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;
import java.util.ArrayList;

/**
 * Type complexe : la séquence de ses éléments, éventuellement dérivée d'un type de base.
 */
public class ComplexType extends SchemaElement implements ElementContainer, Releasable
{
	private final XmlSchema schema;
	private final ArrayList<XsdElement> elements = new ArrayList<XsdElement>();
	private ContentModel content = null;

	public ComplexType( XmlSchema schema, QualifiedName name ) {
		// The STRING data type is only a placeholder: isSimple answers false and createProperty
		// never uses it.
		super(name, SoapDataType.STRING);
		this.schema = schema;
	}

	public XmlSchema getSchema() {
		return schema;
	}

	/**
	 * Created on demand; release clears it, so asking for it after release yields a new, empty
	 * model.
	 */
	public ContentModel getContent() {
		if (content == null) {
			content = new ContentModel();
		}
		return content;
	}

	@Override
	public void addElement( XsdElement element ) {
		// Marked local so that XmlSchema.resolveType skips it when it looks for global elements.
		element.setLocal(true);
		elements.add(element);
	}

	public int getItemCount() {
		return elements.size();
	}

	public XsdElement getItem( int index ) {
		return elements.get(index);
	}

	public XsdElement getElement( String name ) {
		for (XsdElement element : elements) {
			// Names match without regard to case, and the first element in list order wins.
			if (element.getName().equalsIgnoreCase(name)) {
				return element;
			}
		}
		return null;
	}

	// seules les séquences sont lues : jamais de choix
	public boolean isChoice() {
		return false;
	}

	@Override
	public boolean isSimple() {
		return false;
	}

	@Override
	public SoapProperty createProperty() {
		SoapStructure structure = new SoapStructure(getName(), getQualifiedName().getNamespace());
		for (XsdElement element : elements) {
			// Each child's type is resolved through XsdElement.getType, which may fall back to
			// xsd:anyType. Children take the schema namespace only when local elements are
			// qualified; otherwise their namespace is empty.
			SoapProperty child = element.getType().createProperty();
			child.setName(element.getName());
			child.setNamespace(schema.isQualified() ? schema.getNamespace() : "");
			structure.addChild(child);
		}
		return structure;
	}

	// finalisation en fin de lecture : la séquence reçoit les éléments du type de base étendu ou ceux de la restriction
	@Override
	public void release() {
		// content is cleared before the base is visited, so a second call, or a chain of base
		// types that leads back to this type, finds nothing left to merge and stops.
		ContentModel model = content;
		content = null;
		if (model != null && model.extension != null) {
			SchemaElement base = schema.findType(model.extension.getBase());
			if (base instanceof ComplexType) {
				((ComplexType) base).release();
				// The base first merges its own derivation, then its elements go in at index 0;
				// for example, base [a] with extension [b] gives [a, b].
				elements.addAll(0, ((ComplexType) base).elements);
			}
			// A base that is missing or not complex adds nothing, so only the extension's own
			// elements are appended.
			elements.addAll(model.extension.elements);
		}
		if (model != null && model.restriction != null) {
			elements.addAll(model.restriction.elements);
		}
	}
}
