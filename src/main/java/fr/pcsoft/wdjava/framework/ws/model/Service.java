package fr.pcsoft.wdjava.framework.ws.model;

import fr.pcsoft.wdjava.framework.xml.QualifiedName;

import java.util.Iterator;
import java.util.LinkedList;

// ce type repr\u00e9sente une liste d'\u00e9l\u00e9ments
public class Service extends XmlNode
{
	private LinkedList<ServicePort> elements = null;
	private final void addElement(final ServicePort element) {
		if (this.elements == null) {
			this.elements = new LinkedList<ServicePort>();
		}
		this.elements.add(element);
	}

	final ServicePort createElement(final String name) {
		final ServicePort vField = new ServicePort(name);
		addElement(vField);
		return vField;
	}
	
	@Override
	public void release() {
		super.release();
		if (this.elements != null) {
			for (final ServicePort element: this.elements) {
				element.release();
			}
			this.elements.clear();
			this.elements = null;
		}
	}
	public final ServicePort findElement(final String name) {
		if (this.elements != null && this.elements.size() > 0) {
			Iterator<ServicePort> iterator = this.elements.iterator();
			ServicePort _field;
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
	public final ServicePort getFirstElement() {
		return (this.elements != null && this.elements.size() > 0) ? this.elements.get(0) : null;
	}

	public Service(final QualifiedName name) {
		super(name);
	}
}
