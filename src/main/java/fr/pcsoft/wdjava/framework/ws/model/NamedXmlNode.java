/*
 * Base for message-owned model nodes with a name that stays non-null until release; Definitions
 * are reached through the owning Message, or are null without one.
 */
package fr.pcsoft.wdjava.framework.ws.model;

public abstract class NamedXmlNode implements WsNode
{
	private String name = null;

	private Message owner = null;

	public NamedXmlNode( String nom ) {
		setName(nom);
	}

	@Override
	public void release() {
		name = null;
		owner = null;
	}

	final void setOwner( Message theOwner ) {
		owner = theOwner;
	}

	final void setName( String name ) {
		this.name = (name == null ? "" : name);
	}

	@Override
	public Definitions getDefinitions() {
		return (owner != null ? owner.getDefinitions() : null);
	}

	public final String getNamespaceUri() {
		return name;
	}

	public Message getOwner() {
		return owner;
	}

}
