/*
 * Holds every message, port type, binding and service of one namespace in hash maps keyed by
 * qualified name, plus a single Protocols object for its schema types. Each create method builds
 * the object, makes this schema its owner and stores it, qualifying string names with this
 * schema's namespace. Maps are created on first insert, and a later object with an equal name
 * replaces the earlier one in its map. Definitions links itself through setDefinitions, and
 * release frees everything held and unlinks it.
 */
package fr.pcsoft.wdjava.framework.ws.model;

import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;

import java.util.HashMap;
import java.util.Map;

// ce type r\u00e9f\u00e9rence l'ensemble des objets (messages, ports, bindings, \u00e9l\u00e9ments) d'un m\u00eame espace de nom
public class Schema implements WsNode
{
	/**
	 * Index 0 is logged by setDefinitions and index 1 by setProtocols.
	 */
	private static final String errorMessages[] = {unscramble(toChars("")), unscramble(toChars(""))};
	/**
	 * Each map stays null until its first insert, so every getter checks for null and returns null
	 * before then.
	 */
	private Map<QualifiedName, Message> messageMap = null;
	private Map<QualifiedName, PortType> portTypeMap = null;
	private Map<QualifiedName, Binding> bindingMap = null;
	private Protocols protocols =  null;
	private String namespace = "";
	private Map<QualifiedName, Service> serviceMap = null;
	private Definitions definitions = null;
	
	private final void putMessage(final Message m) {
		if (this.messageMap == null) {
			this.messageMap = new HashMap<QualifiedName, Message>();
		}
		// HashMap.put replaces any entry with an equal key, so a second message with the same name
		// hides the first, and the first is not released here.
		this.messageMap.put(m.getName(), m);
	}
	private final void putPortType(final PortType p) {
		if (this.portTypeMap == null) {
			this.portTypeMap = new HashMap<QualifiedName, PortType>();
		}
		this.portTypeMap.put(p.getName(), p);
	}
	private final void putService(final Service service) {
		if (this.serviceMap == null) {
			this.serviceMap = new HashMap<QualifiedName, Service>();
		}
		this.serviceMap.put(service.getName(), service);
	}
	private final void setProtocols(final Protocols protocols) {
		// Only the first Protocols is kept. A later one is dropped, and false is passed to the log
		// call.
		Logger.logUnlessSilent(this.protocols == null, errorMessages[1]);
		if (this.protocols == null) {
			this.protocols = protocols;
		}
	}
	// d\u00e9code une cha\u00eene obscurcie par un XOR sur une cl\u00e9 de 5 caract\u00e8res
	private static String unscramble(char[] _chars)
	{
		for (int i=0,c=_chars.length; i<c; i++)
		{
			char	_char = _chars[i];
			switch( i%5 ) {
				case 0:
				{
					_char = (char)(_char^'\013');
					break;
				}
				case 1:
				{
					_char = (char)(_char^'\t');
					break;
				}
				case 2:
				{
					_char = (char)(_char^'s');
					break;
				}
				case 3:
				{
					_char = (char)(_char^'F');
					break;
				}
				default:
				{
					_char = (char)(_char^'e');
					break;
				}
			}
			_chars[i] = _char;
		}
		return new String(_chars).intern();
	}
	private static char[] toChars(String _code)
	{
		char	_chars[] = _code.toCharArray();
		if (_chars.length==1) {
			_chars[0] = (char)(_chars[0]^'e');
		}
		return _chars;
	}
	final Message getMessage(final QualifiedName refType) {
		return (this.messageMap != null) ? this.messageMap.get(refType) : null;
	}

	/**
	 * A null name becomes an empty local name. The message is qualified with this schema's
	 * namespace: for example, name "Req" in namespace N gives the key {N}Req.
	 */
	final Message newMessage(final String name) {
		return createMessage(new QualifiedName(this.namespace, (name != null) ? name : ""));
	}
	@Override
	public void release() {
		// Protocols go first, then messages, port types, bindings and services; each owned object
		// is released before its map is cleared and dropped.
		this.definitions = null;
		this.namespace = null;
		if (this.protocols != null) {
			this.protocols.release();
			this.protocols = null;
		}
		if (this.messageMap != null) {
			for (final Message message : this.messageMap.values()) {
				message.release();
			}
			this.messageMap.clear();
			this.messageMap = null;
		}
		if (this.portTypeMap != null) {
			for (final PortType portType : this.portTypeMap.values()) {
				portType.release();
			}
			this.portTypeMap.clear();
			this.portTypeMap = null;
		}
		if (this.bindingMap != null) {
			for (final Binding vWsBinding : this.bindingMap.values()) {
				vWsBinding.release();
			}
			this.bindingMap.clear();
			this.bindingMap = null;
		}
		if (this.serviceMap != null) {
			for (final Service service : this.serviceMap.values()) {
				service.release();
			}
			this.serviceMap.clear();
			this.serviceMap = null;
		}
	}

	final void setDefinitions(final Definitions def) {
		// Passes whether a Definitions was already linked; unlike setProtocols, the new value is
		// stored either way.
		Logger.logUnlessSilent(this.definitions == null, errorMessages[0]);
		this.definitions = def;
	}
	final Message createMessage(final QualifiedName name) {
		final Message vMessage = new Message(name);
		vMessage.setOwner(this);
		putMessage(vMessage);
		return vMessage;
	}
	
	@Override
	public final Definitions getDefinitions() {
		return this.definitions;
	}
	final PortType createPortType(final String name) {
		// Both overloads fill the same map. This one qualifies the name with the current
		// namespace, so setNamespace must be called first for the key to carry the intended
		// namespace.
		return createPortType(new QualifiedName(this.namespace, name));
	}
	final PortType createPortType(final QualifiedName name) {
		final PortType vPortType = new PortType(name);
		vPortType.setOwner(this);
		putPortType(vPortType);
		return vPortType;
	}
	final Protocols createProtocols() {
		final Protocols protocols = new Protocols();
		protocols.setOwner(this);
		setProtocols(protocols);
		return protocols;
	}
	final void setNamespace(final String namespace) {
		// Null becomes an empty namespace, which later create calls then use.
		this.namespace = (namespace != null) ? namespace : "";
	}
	final Binding createBinding(final QualifiedName name) {
		final Binding vWsBinding = new Binding(name);
		vWsBinding.setOwner(this);
		putBinding(vWsBinding);
		return vWsBinding;
	}
	final Binding createBinding(final String name) {
		return createBinding(new QualifiedName(this.namespace, name));
	}

	final Service getService(final QualifiedName typeId) {
		return (this.serviceMap != null) ? this.serviceMap.get(typeId) : null;
	}
	public final Protocols getProtocols() {
		// Creates and stores a Protocols on first access, so this getter never returns null.
		return (this.protocols != null) ? this.protocols : createProtocols();
	}
	private final void putBinding(final Binding b) {
		if (this.bindingMap == null) {
			this.bindingMap = new HashMap<QualifiedName, Binding>();
		}
		this.bindingMap.put(b.getName(), b);
	}

	/**
	 * Unlike the other creators this has only a string form, so every service is qualified with
	 * this schema's namespace.
	 */
	final Service createService(final String name) {
		final Service vService = new Service(new QualifiedName(this.namespace, name));
		vService.setOwner(this);
		putService(vService);
		return vService;
	}

	final Binding getBinding(final QualifiedName typeId) {
		return (this.bindingMap != null) ? this.bindingMap.get(typeId) : null;
	}
	public String getNamespace() {
		return this.namespace;
	}

	final PortType getPortType(final QualifiedName name) {
		return (this.portTypeMap != null) ? this.portTypeMap.get(name) : null;
	}
}
