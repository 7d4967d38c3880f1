/*
 * Named WSDL message that owns an ordered list of parts. Parts are made through createPart, which
 * sets this message as their owner. release releases every part and drops the list.
 */
package fr.pcsoft.wdjava.framework.ws.model;

import fr.pcsoft.wdjava.framework.xml.QualifiedName;

import java.util.Iterator;
import java.util.LinkedList;

public class Message extends XmlNode {
	/**
	 * Created on the first part, so null means the message has no parts; every reader handles
	 * null.
	 */
	private LinkedList<MessagePart> parts = null;
	private boolean enabled = false;
	private final void addPart(final MessagePart a) {
		if (this.parts == null) {
			this.parts = new LinkedList<MessagePart>();
		}
		this.parts.add(a);
	}
	final MessagePart createPart(final String name) {
		final MessagePart part = new MessagePart(name);
		part.setOwner(this);
		addPart(part);
		return part;
	}
	@Override
	public void release() {
		super.release();
		if (this.parts != null) {
			for (final MessagePart part : this.parts) {
				part.release();
			}
			this.parts.clear();
			this.parts = null;
		}
	}
	final void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}
	
	public Message(final QualifiedName name) {
		super(name);
	}
	
	public final MessagePart getPart(final int index) {
		MessagePart vPart = null;
		// A negative or out-of-range index, or a message with no parts, gives null instead of an
		// exception.
		if (this.parts != null && index >= 0 && index < this.parts.size()) {
			vPart = this.parts.get(index);
		}
		return vPart;
	}
	public final boolean isEnabled() {
		return this.enabled;
	}
	public final int getPartCount() {
		return (this.parts != null) ? this.parts.size() : 0;
	}
	public Iterator<MessagePart> getParts() {
		// Returns null, not an empty iterator, when there are no parts, so callers must check for
		// null.
		return (this.parts != null) ? this.parts.iterator() : null;
	}
}
