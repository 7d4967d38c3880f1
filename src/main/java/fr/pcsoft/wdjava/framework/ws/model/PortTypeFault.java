/*
 * Named fault node of a port type; the no-argument constructor gives it an empty name.
 */
package fr.pcsoft.wdjava.framework.ws.model;

public class PortTypeFault
		extends NamedXmlNode
{
	public PortTypeFault() {
		this("");
	}

	public PortTypeFault(String name) {
		super(name);
	}

}
