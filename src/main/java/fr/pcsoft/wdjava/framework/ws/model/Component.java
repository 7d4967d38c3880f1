/*
 * Abstract base for named description objects that keeps a name and a parent message; after
 * construction the name is never null, because setName maps null to an empty string.
 */
package fr.pcsoft.wdjava.framework.ws.model;

// cette classe est la classe racine des objets de description
public abstract class Component implements WsNode {
	private String name = null;
	private Message parent = null;

	@Override
	public void release() {
		this.name = null;
	}
	final void setParent(final Message parent) {
		this.parent = parent;
	}
	final void setName(final String name) {
		this.name =  ((name != null) ? name : "");
	}
	
	@Override
	public Definitions getDefinitions() {
		return null;
	}
	public final String getName() {
		return this.name;
	}

	public final String getNamespaceUri() {
		return this.name;
	}
	public Message getParent() {
		return this.parent;
	}

	public Component(final String name) {
		setName(name);
	}
}
