/*
 * Ordered list of schema resolvers owned by one Schema. resolve and resolveType ask each resolver
 * in insertion order and stop at the first non-null answer. A reference that is not a
 * QualifiedName is qualified with each resolver's own namespace before that resolver is asked, so
 * one name resolves in whichever namespace matches first.
 */
package fr.pcsoft.wdjava.framework.ws.model;

import fr.pcsoft.wdjava.framework.ws.model.schema.SchemaElement;
import fr.pcsoft.wdjava.framework.ws.model.schema.XmlSchema;
import fr.pcsoft.wdjava.framework.ws.model.xsd.XsdEntity;
import fr.pcsoft.wdjava.framework.ws.model.types.Resolver;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;

import java.util.LinkedList;

public class Protocols extends XmlNode
{
	private LinkedList<Resolver> items = new LinkedList<Resolver>();
	
	public final SchemaElement resolve(final Object vRef) {
		SchemaElement _type = null;
		for (final Resolver _p : this.items) {

			final Resolver _resolver = _p;
			_type = _resolver.resolve(vRef instanceof QualifiedName ? (QualifiedName) vRef : new QualifiedName(_resolver.getNamespace(), vRef.toString()));
			if (_type != null) {
				break;
			}
		}
		return _type;
	}
	/**
	 * The new entry is appended, so it is consulted after every earlier one. The list is rebuilt
	 * here if release had set it to null.
	 */
	public XmlSchema createProtocolEntry(final String _namespace) {
		final XmlSchema vProtocol = new XmlSchema(_namespace);
		vProtocol.setOwner(this);
		if (this.items == null) {
			this.items = new LinkedList<Resolver>();
		}
		this.items.add(vProtocol);
		return vProtocol;
	}
	@Override
	public void release() {
		super.release();
		if (this.items != null) {
			for (final Resolver item : this.items) {
				item.release();
			}
			this.items.clear();
			this.items = null;
		}
	}
	public final XsdEntity resolveType(final Object vRef) {
		XsdEntity _type = null;
		for (final Resolver _p : this.items) {

			final Resolver _resolver = _p;
			_type = _resolver.resolveType(vRef instanceof QualifiedName ? (QualifiedName) vRef : new QualifiedName(_resolver.getNamespace(), vRef.toString()));
			if (_type != null) {
				break;
			}
		}
		return _type;
	}
	public Protocols() {
		super(new QualifiedName(""));
	}
}
