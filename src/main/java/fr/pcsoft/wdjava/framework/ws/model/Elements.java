package fr.pcsoft.wdjava.framework.ws.model;

import fr.pcsoft.wdjava.framework.xml.QualifiedName;

import java.util.Iterator;
import java.util.LinkedList;

// ce type repr\u00e9sente une liste d'\u00e9l\u00e9ments
public class Elements extends XmlNode
{
	private LinkedList<XmlNamedField> elements = null;
	private final void addElement(final XmlNamedField element) {
		if (this.elements == null) {
			this.elements = new LinkedList<XmlNamedField>();
		}
		this.elements.add(element);
	}

	final XmlNamedField createElement(final String name) {
		final XmlNamedField vField = new XmlNamedField(name);
		addElement(vField);
		return vField;
	}
	
	@Override
	public void release() {
		super.release();
		if (this.elements != null) {
			for (final XmlNamedField element: this.elements) {
				element.release();
			}
			this.elements.clear();
			this.elements = null;
		}
	}
	public final XmlNamedField findElement(final String name) {
		if (this.elements != null && this.elements.size() > 0) {
			Iterator<XmlNamedField> iterator = this.elements.iterator();
			XmlNamedField _field;
			do {
				if (!iterator.hasNext()) {
					return null;
				}
				_field = iterator.next();
			} while (!_field.getName().equals(name));
			return _field;
		}
		return null;
	}
	public final XmlNamedField getFirstElement() {
		return (this.elements != null && this.elements.size() > 0) ? this.elements.get(0) : null;
	}

	public Elements(final QualifiedName name) {
		super(name);
	}
}
