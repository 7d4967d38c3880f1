/*
 * Output node of a port type; StdDBWSModel creates it unnamed and points it at its response
 * message.
 */
package fr.pcsoft.wdjava.framework.ws.model;

public class PortTypeOutput extends NamedXmlNode implements NameHolder

{
	public PortTypeOutput() {
		this("");
	}

	public PortTypeOutput(String name) {
		super(name);
	}
}
