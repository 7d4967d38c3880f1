/*
 * Holds the ports of a WSDL service in creation order. createPort builds a ServicePort and appends
 * it, findPort looks one up by exact name, and getFirstPort returns the earliest one. The list
 * exists only from the first port until release, so a service with no ports, or one that has been
 * released, answers null to both lookups.
 */
package fr.pcsoft.wdjava.framework.ws.model;

import fr.pcsoft.wdjava.framework.xml.QualifiedName;

import java.util.Iterator;
import java.util.LinkedList;

// ce type repr\u00e9sente un service WSDL : la liste de ses ports
public class Service extends XmlNode
{
	private LinkedList<ServicePort> ports = null;
	/**
	 * The list is created on first use, so a service without ports keeps it null.
	 */
	private final void addPort(final ServicePort port) {
		if (this.ports == null) {
			this.ports = new LinkedList<ServicePort>();
		}
		this.ports.add(port);
	}

	final ServicePort createPort(final String name) {
		final ServicePort vPort = new ServicePort(name);
		addPort(vPort);
		return vPort;
	}
	
	@Override
	public void release() {
		super.release();
		if (this.ports != null) {
			// Each port is released before the list is dropped, which clears the port's link to
			// its binding.
			for (final ServicePort port: this.ports) {
				port.release();
			}
			this.ports.clear();
			this.ports = null;
		}
	}
	/**
	 * Scans in insertion order and returns the first port whose name equals the argument, so with
	 * duplicate names the later ports are never returned here; a null argument never matches.
	 */
	public final ServicePort findPort(final String name) {
		if (this.ports != null && this.ports.size() > 0) {
			Iterator<ServicePort> iterator = this.ports.iterator();
			ServicePort _port;
			do {
				if (!iterator.hasNext()) {
					return null;
				}
				_port = iterator.next();
			} while (!_port.getName().equals(name));
			return _port;
		}
		return null;
	}
	public final ServicePort getFirstPort() {
		return (this.ports != null && this.ports.size() > 0) ? this.ports.get(0) : null;
	}

	public Service(final QualifiedName name) {
		super(name);
	}
}
