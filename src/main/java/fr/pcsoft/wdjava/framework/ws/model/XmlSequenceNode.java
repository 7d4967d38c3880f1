package fr.pcsoft.wdjava.framework.ws.model;

public class XmlSequenceNode extends NamedXmlNode implements NameHolder

{
	public XmlSequenceNode() {
		this("");
	}

	public XmlSequenceNode(String name) {
		super(name);
	}
}
