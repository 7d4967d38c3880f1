package fr.pcsoft.wdjava.framework.ws.model;

public class XmlTypeNode extends NamedXmlNode  implements NamespaceHolder
{

	public XmlTypeNode() {
		this("");
	}

	public XmlTypeNode(String name) {
		super(name);
	}

}
