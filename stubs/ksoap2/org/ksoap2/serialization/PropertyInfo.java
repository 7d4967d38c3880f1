// Stand-in for ksoap2's PropertyInfo: name, namespace, type and value of one property.
package org.ksoap2.serialization;

public class PropertyInfo {
	public static final Class OBJECT_CLASS = Object.class;

	public String name;
	public String namespace;
	public Object type = OBJECT_CLASS;
	public Object value;

	public void setName(String name) {
		this.name = name;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public void setType(Object type) {
		this.type = type;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
