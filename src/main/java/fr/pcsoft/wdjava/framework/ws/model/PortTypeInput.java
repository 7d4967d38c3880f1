/*
 * Input node of a port type; StdDBWSModel creates it unnamed and points it at its request message.
 */
package fr.pcsoft.wdjava.framework.ws.model;

public class PortTypeInput extends NamedXmlNode  implements NamespaceHolder
{

	public PortTypeInput() {
		this("");
	}

	public PortTypeInput(String name) {
		super(name);
	}

}
