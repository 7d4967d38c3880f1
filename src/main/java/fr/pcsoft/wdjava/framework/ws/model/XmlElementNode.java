package fr.pcsoft.wdjava.framework.ws.model;

public class XmlElementNode
		extends NamedXmlNode
{
	public XmlElementNode() {
		this("");
	}

	public XmlElementNode(String name) {
		super(name);
	}

}
