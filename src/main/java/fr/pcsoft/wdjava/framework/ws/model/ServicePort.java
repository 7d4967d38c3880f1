/*
 * Endpoint of a service: holds its name, its endpoint value and the binding that owns it, and
 * reaches the WSDL definitions through that binding.
 */
package fr.pcsoft.wdjava.framework.ws.model;

public class ServicePort implements WsNode
{
	private Binding owner = null;

	private String name = "";

	private String value = "";

	public ServicePort( String name ) {
		// A null name is stored as empty so that Service.findPort can compare names without a null
		// check.
		this.name = (name == null ? "" : name);
	}

	@Override
	public void release() {
		owner = null;
		name = null;
	}

	final void setOwner( Binding owner ) {
		this.owner = owner;
	}

	final void setValue( String value ) {
		this.value = value;
	}

	@Override
	public Definitions getDefinitions() {
		// Null until setOwner has been called.
		return (owner != null ? owner.getDefinitions() : null);
	}

	public final String getValue() {
		return value;
	}

	public final Binding getOwner() {
		return owner;
	}

	public final String getName() {
		return name;
	}

}
