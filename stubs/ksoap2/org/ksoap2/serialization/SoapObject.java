// Stand-in for ksoap2's SoapObject: a named element holding an ordered list of properties.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.Hashtable;

public class SoapObject implements KvmSerializable {
	private final String namespace;
	private final String name;
	private final ArrayList<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public SoapObject addProperty(PropertyInfo info) {
		properties.add(info);
		return this;
	}

	@Override
	public Object getProperty(int index) {
		return properties.get(index).value;
	}

	@Override
	public int getPropertyCount() {
		return properties.size();
	}

	@Override
	public void setProperty(int index, Object value) {
		properties.get(index).value = value;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		PropertyInfo p = this.properties.get(index);
		info.name = p.name;
		info.namespace = p.namespace;
		info.type = p.type;
		info.value = p.value;
	}
}
