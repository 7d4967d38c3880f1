/*
 * Base for schema-owned model nodes identified by a qualified name; Definitions are reached
 * through the owning Schema.
 */
package fr.pcsoft.wdjava.framework.ws.model;

import fr.pcsoft.wdjava.framework.xml.QualifiedName;

public abstract class XmlDocumentNode implements WsNode
{
	private Schema owner = null;

	private QualifiedName document = null;

	public XmlDocumentNode( QualifiedName document ) {
		this.document = document;
	}
	
	@Override
	public void release() {
		owner = null;
		document = null;
	}

	final void setOwner( Schema owner ) {
		this.owner = owner;
	}
	
	/**
	 * Dereferences owner without a check, so setOwner must come first.
	 */
	@Override
	public Definitions getDefinitions() {
		return owner.getDefinitions();
	}

	public Schema getOwner() {
		return owner;
	}

	public final QualifiedName getDocument() {
		return document;
	}
}
