/*
 * Base of named WSDL nodes: it keeps a qualified name fixed at construction and the owning Schema,
 * through which getDefinitions reaches the document. release only drops the owner link, so the
 * name stays readable afterwards.
 */
package fr.pcsoft.wdjava.framework.ws.model;

import fr.pcsoft.wdjava.framework.xml.QualifiedName;

// racine des noeuds nommés d'un schéma WSDL (messages, ports, bindings, services)
public abstract class XmlNode implements WsNode
{
	private QualifiedName name = null;
	private Schema owner = null;

	public XmlNode( QualifiedName name ) {
		this.name = name;
	}

	@Override
	public void release() {
		owner = null;
	}

	final void setOwner( Schema owner ) {
		this.owner = owner;
	}

	@Override
	public Definitions getDefinitions() {
		return (owner != null ? owner.getDefinitions() : null);
	}

	public final Schema getSchema() {
		return owner;
	}

	public final QualifiedName getName() {
		return name;
	}

	/**
	 * Returns the same value as getName.
	 */
	public final QualifiedName getQualifiedName() {
		return name;
	}
}
