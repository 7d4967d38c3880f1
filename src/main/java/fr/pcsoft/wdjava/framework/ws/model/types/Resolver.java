/*
 * Base of per-namespace resolvers: it stores the namespace, never null, and the Protocols owner.
 * Subclasses map a qualified name to a type in resolve and to an element or entity in resolveType,
 * and release detaches the owner. namespace is protected so that a subclass can replace it after
 * construction, as XmlSchema.setName does.
 */
package fr.pcsoft.wdjava.framework.ws.model.types;

import fr.pcsoft.wdjava.framework.ws.model.Protocols;
import fr.pcsoft.wdjava.framework.ws.model.schema.SchemaElement;
import fr.pcsoft.wdjava.framework.ws.model.xsd.XsdEntity;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;

/**
 * Résolution des noms qualifiés d'un namespace en types et en entités.
 */
public abstract class Resolver
{
	protected String namespace;
	private Protocols owner = null;

	public Resolver( String namespace ) {
		this.namespace = (namespace != null) ? namespace : "";
	}

	public final void setOwner( Protocols owner ) {
		this.owner = owner;
	}

	public final Protocols getProtocols() {
		return owner;
	}

	public final String getNamespace() {
		return namespace;
	}

	public abstract SchemaElement resolve( QualifiedName name );

	public abstract XsdEntity resolveType( QualifiedName name );

	public void release() {
		owner = null;
	}
}
