/*
 * Holds a complex SOAP value as an ordered list of child properties, found by case-insensitive
 * name so that a DOM-style reader can add, insert and remove them. Received data comes in through
 * assignFrom, which matches each incoming property to the child with the same name and rank, and
 * copies the last same-named child when more occurrences arrive than exist. getSelf goes the other
 * way and builds a SoapObject with one PropertyInfo per child, in list order. A WL value is set on
 * or read from the structure only when it has exactly one child.
 */
package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ws.dom.DomElement;
import fr.pcsoft.wdjava.framework.ws.dom.DomNode;
import java.util.ArrayList;
import java.util.Hashtable;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Structure d'un message SOAP : ses propriétés filles dans l'ordre du type complexe.
 */
public class SoapStructure extends SoapProperty implements DomElement
{
	/**
	 * The list order is the order getSelf writes, and the positions used by getPropertyAt,
	 * setProperty and insertChild.
	 */
	private ArrayList<SoapProperty> children = new ArrayList<SoapProperty>();

	public SoapStructure( String name, String namespace ) {
		setName(name);
		setNamespace(namespace);
	}

	public int getPropertyCount() {
		return children.size();
	}

	public SoapProperty getPropertyAt( int index ) {
		return children.get(index);
	}

	public SoapProperty getProperty( String name ) {
		int index = indexOfChild(name, 0);
		// Gives the first match only; the -1 from indexOfChild becomes null.
		return (index >= 0) ? children.get(index) : null;
	}

	// remplace la propriété fille, qui garde son nom
	public void setProperty( SoapProperty property, int index ) {
		// The replacement takes the old child's name, so lookups by name still find it. An
		// out-of-range index throws from get before anything changes.
		property.setName(children.get(index).getName());
		children.set(index, property);
	}

	@Override
	public int indexOfChild( String name, int start ) {
		// start skips earlier occurrences: with children a, b, a, indexOfChild("A", 1) returns 2.
		// A start past the end gives -1.
		for (int i = start; i < children.size(); i++) {
			if (children.get(i).getName().equalsIgnoreCase(name)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public SoapProperty getChild( int index ) {
		return children.get(index);
	}

	@Override
	public int countChildren( String name ) {
		int count = 0;
		for (SoapProperty child : children) {
			if (child.getName().equalsIgnoreCase(name)) {
				count++;
			}
		}
		return count;
	}

	@Override
	public void addChild( DomNode child ) {
		// A DomNode that is not a SoapProperty makes the cast throw ClassCastException.
		children.add((SoapProperty) child);
	}

	@Override
	public void insertChild( DomNode child, int index ) {
		children.add(index, (SoapProperty) child);
	}

	@Override
	public void removeChildren( String name ) {
		// Walks backwards so that each removal leaves the indexes still to visit unchanged.
		for (int i = children.size() - 1; i >= 0; i--) {
			if (children.get(i).getName().equalsIgnoreCase(name)) {
				children.remove(i);
			}
		}
	}

	// une valeur WL affectée à une structure va dans son unique propriété
	@Override
	public void setValue( WDObjet value ) {
		// With zero or several children the value is dropped without notice.
		if (children.size() == 1) {
			children.get(0).setValue(value);
		}
	}

	// les propriétés reçues remplissent les propriétés filles de même nom, dans l'ordre (un nom répété ajoute des occurrences)
	@Override
	public void assignFrom( Object value ) {
		// Any other input leaves the structure unchanged.
		if (!(value instanceof KvmSerializable)) {
			return;
		}
		KvmSerializable source = (KvmSerializable) value;
		Hashtable<String, Integer> seen = new Hashtable<String, Integer>();
		for (int i = 0; i < source.getPropertyCount(); i++) {
			PropertyInfo info = new PropertyInfo();
			source.getPropertyInfo(i, null, info);
			// rank counts earlier occurrences of this name in the source, from 0: names x, y, x
			// get ranks 0, 0, 1.
			int rank = seen.containsKey(info.name) ? seen.get(info.name) + 1 : 0;
			seen.put(info.name, rank);
			int index = -1;
			int last = -1;
			// Steps to the rank-th child with this name, while last keeps the previous match.
			// Example: children x, y and source x, x, x. The second x inserts a copy, giving x, x,
			// y. For the third x (rank 2) the loop finds 0, then 1, then -1, so last is 1 and a
			// copy goes in at 2.
			for (int r = 0; r <= rank; r++) {
				last = index;
				if ((index = indexOfChild(info.name, index + 1)) < 0) {
					break;
				}
			}
			// A name that matches no child at all leaves last at -1, so that property is dropped.
			if (index < 0 && last >= 0) {
				SoapProperty occurrence = children.get(last).duplicate();
				// Clears the copied values so the new occurrence holds only what is assigned next.
				occurrence.clearState();
				children.add(index = last + 1, occurrence);
			}
			if (index >= 0) {
				children.get(index).assignFrom(source.getProperty(i));
			}
		}
	}

	@Override
	public WDObjet toWDValue() {
		// Zero or several children read as an empty string.
		return (children.size() == 1) ? children.get(0).toWDValue() : new WDChaine();
	}

	@Override
	public Object getSelf() {
		SoapObject object = new SoapObject(getNamespace(), getName());
		for (SoapProperty child : children) {
			PropertyInfo info = new PropertyInfo();
			info.name = child.getName();
			info.namespace = child.getNamespace();
			info.type = child.getJavaType();
			// The child's own getSelf is used, so nested structures become nested SoapObjects.
			info.value = child.getSelf();
			object.addProperty(info);
		}
		return object;
	}

	@Override
	public Class getJavaType() {
		return PropertyInfo.OBJECT_CLASS;
	}

	@Override
	public boolean isSimple() {
		return false;
	}

	@Override
	public void clearState() {
		for (SoapProperty child : children) {
			child.clearState();
		}
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		SoapStructure copy = (SoapStructure) super.clone();
		// super.clone shares the list reference, so the copy gets its own list filled with each
		// child's duplicate().
		copy.children = new ArrayList<SoapProperty>(children.size());
		for (SoapProperty child : children) {
			copy.children.add(child.duplicate());
		}
		return copy;
	}
}
