/*
 * Root container holding a list of schemas in creation order. Every lookup walks them from first
 * to last and returns the first hit, so an earlier schema wins when two define the same name.
 * Lookups given a plain string qualify it with each schema's own namespace in turn, while
 * QualifiedName arguments are used as given. getSchema creates the first schema on demand and
 * otherwise returns the newest one. release frees every schema and leaves the list null, so the
 * object must not be used afterwards.
 */
package fr.pcsoft.wdjava.framework.ws.model;

import fr.pcsoft.wdjava.framework.ws.model.xsd.WSTypeRegistry;
import fr.pcsoft.wdjava.framework.ws.model.schema.SchemaElement;
import fr.pcsoft.wdjava.framework.ws.model.xsd.XsdEntity;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;

import java.util.LinkedList;

// C'est le conteneur racine: il contient tous les sch\u00e9mas
public class Definitions
{
	private String namespace = "";
	private LinkedList<Schema> schemas = new LinkedList<Schema>();
	private final void registerSchema(final Schema s) {
		this.schemas.add(s);
	}
	final Message findMessage(final QualifiedName mess) {
		Message m = null;
		for (final Schema schema : this.schemas) {
			if ((m = schema.getMessage(mess)) != null) {
				break;
			}
		}
		return m;
	}
	/**
	 * Example: with schemas in namespaces A then B, name "m" is tried first as {A}m and then as
	 * {B}m.
	 */
	final Message findMessage(final String name) {
		Message _message = null;
		for (final Schema _schema : this.schemas) {
			if ((_message = _schema.getMessage(new QualifiedName(_schema.getNamespace(), name))) != null) {
				break;
			}
		}
		return _message;
	}
	final PortType findPortType(final Object _view) {
		PortType _portType = null;
		for (final Schema schema : this.schemas) {
			if ((_portType = schema.getPortType((_view instanceof QualifiedName) ? (QualifiedName) _view : new QualifiedName(schema.getNamespace(), _view.toString()))) != null) {
				break;
			}
		}
		return _portType;
	}
	public final String getNamespace() {
		return this.namespace;
	}
	public final SchemaElement resolveOperation(final QualifiedName vRef) {
		SchemaElement vType = null;
		// Registered built-in types skip the schema search and are fetched by local name alone, so
		// the namespace of vRef plays no part in that branch.
		if (!WSTypeRegistry.isRegistered(vRef)) {
			SchemaElement vFound = null;
			for (final Schema schema : this.schemas) {
				// getProtocols creates an empty Protocols on any schema that had none, so this
				// search can add objects to the model.
				if ((vFound = schema.getProtocols().resolve(vRef)) != null) {
					vType = vFound;
					break;
				}
			}
		} else {
			vType = WSTypeRegistry.getType(vRef.getLocalName());
		}
		return vType;
	}
	public final XsdEntity resolveType(final Object vRef) {
		XsdEntity vType = null;
		for (final Schema schema : this.schemas) {
			if ((vType = schema.getProtocols().resolveType(vRef)) != null) {
				break;
			}
		}
		return vType;
	}
	public final Service findService(final String vName) {
		Service _service = null;
		for (final Schema schema : this.schemas) {
			if ((_service = schema.getService(new QualifiedName(schema.getNamespace(), vName))) != null) {
				break;
			}
		}
		return _service;
	}
	public void release() {
		this.namespace = null;
		if (this.schemas != null) {
			for (final Schema schema : this.schemas) {
				schema.release();
			}
			this.schemas.clear();
			this.schemas = null;
		}
	}
	final Binding findBinding(final Object qn) {
		Binding _binding = null;
		for (final Schema schema : this.schemas) {
			if ((_binding = schema.getBinding((qn instanceof QualifiedName) ? (QualifiedName) qn : new QualifiedName(schema.getNamespace(), qn.toString()))) != null) {
				break;
			}
		}
		return _binding;
	}
	// schéma en cours du document, créé au premier appel
	public final Schema getSchema() {
		// New content goes to the newest schema, because addSchema appends to the end of the list.
		return this.schemas.isEmpty() ? addSchema() : this.schemas.getLast();
	}
	final Schema addSchema() {
		final Schema _schema = new Schema();
		_schema.setDefinitions(this);
		registerSchema(_schema);
		return _schema;
	}
	
	public Definitions() {
	}
	public Definitions(final String ns) {
		this.namespace = ns;
	}
	public final void setNamespace(final String namespace) {
		this.namespace = namespace;
	}
	@Override
	public String toString() {
		return this.namespace;
	}
}
