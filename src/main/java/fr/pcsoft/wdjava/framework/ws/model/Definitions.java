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
	private LinkedList<Schema> services = new LinkedList<Schema>();
	private final void registerService(final Schema s) {
		this.services.add(s);
	}
	final Messages findMessage(final QualifiedName mess) {
		Messages m = null;
		for (final Schema service : this.services) {
			if ((m = service.getMessage(mess)) != null) {
				break;
			}
		}
		return m;
	}
	final Messages findMessage(final String name) {
		Messages _message = null;
		for (final Schema _service : this.services) {
			if ((_message = _service.getMessage(new QualifiedName(_service.getNamespace(), name))) != null) {
				break;
			}
		}
		return _message;
	}
	final PortType findPort(final Object _view) {
		PortType _port = null;
		for (final Schema service : this.services) {
			if ((_port = service.getPort((_view instanceof QualifiedName) ? (QualifiedName) _view : new QualifiedName(service.getNamespace(), _view.toString()))) != null) {
				break;
			}
		}
		return _port;
	}
	public final String getNamespace() {
		return this.namespace;
	}
	public final SchemaElement resolveOperation(final QualifiedName vRef) {
		SchemaElement vType = null;
		if (!WSTypeRegistry.isRegistered(vRef)) {
			SchemaElement vType2 = null;
			for (final Schema service : this.services) {
				if ((vType2 = service.getProtocols().resolve(vRef)) != null) {
					vType = vType2;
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
		for (final Schema service : this.services) {
			if ((vType = service.getProtocols().resolveType(vRef)) != null) {
				break;
			}
		}
		return vType;
	}
	public final Service findElement(final String vName) {
		Service _elementTypes = null;
		for (final Schema service : this.services) {
			if ((_elementTypes = service.getElement(new QualifiedName(service.getNamespace(), vName))) != null) {
				break;
			}
		}
		return _elementTypes;
	}
	public void release() {
		this.namespace = null;
		if (this.services != null) {
			for (final Schema service : this.services) {
				service.release();
			}
			this.services.clear();
			this.services = null;
		}
	}
	final Binding findBinding(final Object qn) {
		Binding _binding = null;
		for (final Schema service : this.services) {
			if ((_binding = service.getBinding((qn instanceof QualifiedName) ? (QualifiedName) qn : new QualifiedName(service.getNamespace(), qn.toString()))) != null) {
				break;
			}
		}
		return _binding;
	}
	// schéma en cours du document, créé au premier appel
	public final Schema getSchema() {
		return this.services.isEmpty() ? addService() : this.services.getLast();
	}
	final Schema addService() {
		final Schema _service = new Schema();
		_service.setDefinitions(this);
		registerService(_service);
		return _service;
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
