/*
 * Port type that holds its operations by name. createEntry makes an operation owned by this port
 * type. findEntry picks an operation by name and, when they are given, by the namespaces of its
 * input and output.
 */
package fr.pcsoft.wdjava.framework.ws.model;

import fr.pcsoft.wdjava.framework.xml.QualifiedName;

import java.util.HashMap;
import java.util.Map;

// 
// Cet objet a pour roles de contenir la liste des operations d'un port
// 
public class PortType extends XmlNode
{
	private Map<String, WsOperation> entries = null;
	private boolean enabled = false;
	private final void putEntry(final WsOperation entry) {
		if (this.entries==null) {
			this.entries = new HashMap<String, WsOperation>();
		}
		// Keyed by name, so a second operation with the same name replaces the first in the map.
		this.entries.put(entry.getName(), entry);
	}

	final WsOperation createEntry(final String name) {
		final WsOperation vPort = new WsOperation(name);
		vPort.setOwner(this);
		putEntry(vPort);
		return vPort;
	}
	public WsOperation findEntry(final String _name,final NamespaceHolder input,final NameHolder output) {
		WsOperation _operation = null;
		if (this.entries != null) {
			for (final WsOperation entry: this.entries.values()) {
				if (entry.getName().equals(_name)) {
					if (input != null) {
						final PortTypeInput vInput = entry.getInputPart();
						if (vInput == null) {
							continue;
						}
						// The input matches when the namespaces are equal, or when the operation's
						// input namespace is empty and the given namespace equals the operation's
						// soapActionResponse. An operation with no input is skipped.
						if (!input.getNamespaceUri().equals(vInput.getNamespaceUri()) && (!vInput.getNamespaceUri().equals("") || !input.getNamespaceUri().equals(entry.getSoapActionResponse()))) {
							continue;
						}
					}
					// Without an output to compare, the name and input tests alone decide.
					if (output == null) {
						_operation = entry;
						break;
					}
					final PortTypeOutput vOutput = entry.getOutputPart();
					// The output matches when the namespaces are equal, or when the operation's
					// output namespace is empty and the given namespace equals soapActionRequest.
					if (vOutput != null && (output.getNamespaceUri().equals(vOutput.getNamespaceUri()) || (vOutput.getNamespaceUri().equals("") && output.getNamespaceUri().equals(entry.getSoapActionRequest())))) {
						_operation = entry;
						break;
					}
				}
			}
		}
		return _operation;
	}
	@Override
	public void release() {
		super.release();
		if (this.entries != null) {
			for (final WsOperation entry : this.entries.values()) {
				entry.release();
			}
			this.entries.clear();
			this.entries = null;
		}
	}

	final void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}
	
	public PortType(final QualifiedName name) {
		super(name);
	}
	
	public final boolean isEnabled() {
		return this.enabled;
	}

}
