package fr.pcsoft.wdjava.framework.ws.model;

import fr.pcsoft.wdjava.framework.xml.QualifiedName;

import java.util.Iterator;
import java.util.LinkedList;

public class Messages extends XmlNode {
	private LinkedList<MessagePart> messages = null;
	private boolean enabled = false;
	private final void addMessage(final MessagePart a) {
		if (this.messages == null) {
			this.messages = new LinkedList<MessagePart>();
		}
		this.messages.add(a);
	}
	final MessagePart createMessage(final String name) {
		final MessagePart message = new MessagePart(name);
		message.setOwner(this);
		addMessage(message);
		return message;
	}
	@Override
	public void release() {
		super.release();
		if (this.messages != null) {
			for (final MessagePart message : this.messages) {
				message.release();
			}
			this.messages.clear();
			this.messages = null;
		}
	}
	final void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}
	
	public Messages(final QualifiedName name) {
		super(name);
	}
	
	public final MessagePart getPart(final int index) {
		MessagePart vMessage = null;
		if (this.messages != null && index >= 0 && index < this.messages.size()) {
			vMessage = this.messages.get(index);
		}
		return vMessage;
	}
	public final boolean isEnabled() {
		return this.enabled;
	}
	public final int getPartCount() {
		return (this.messages != null) ? this.messages.size() : 0;
	}
	public Iterator<MessagePart> getParts() {
		return (this.messages != null) ? this.messages.iterator() : null;
	}
}
