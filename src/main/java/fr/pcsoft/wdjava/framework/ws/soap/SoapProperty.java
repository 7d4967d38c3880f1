/*
 * Base of SOAP message values. Several final members are aliases: setValue(Object) forwards to
 * assignFrom, getValue and toWDObjet to toWDValue, getType to getJavaType, and copy to duplicate.
 * Subclasses supply the conversions in both directions, the Java type and the clearing of state,
 * which release calls.
 */
package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ws.dom.DomNode;

/**
 * Propriété d'un message SOAP : valeur simple ou structure, avec son nom et son namespace.<br>
 * getSelf() donne l'objet écrit dans l'enveloppe, assignFrom() lit l'objet reçu dans la réponse.
 */
public abstract class SoapProperty implements DomNode, Cloneable
{
	private String name = "";
	private String namespace = null;

	public String getName() {
		return name;
	}

	@Override
	public void setName( String name ) {
		// A null name is stored as empty.
		this.name = (name != null) ? name : "";
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace( String namespace ) {
		this.namespace = namespace;
	}

	// valeur donnée par une variable WL
	@Override
	public abstract void setValue( WDObjet value );

	// valeur lue dans une réponse SOAP
	public abstract void assignFrom( Object value );

	/**
	 * The overload is chosen at compile time, so a WDObjet held in a variable of static type
	 * Object ends up here, in assignFrom, and not in setValue(WDObjet).
	 */
	public final void setValue( Object value ) {
		assignFrom(value);
	}

	public abstract WDObjet toWDValue();

	public final WDObjet getValue() {
		return toWDValue();
	}

	public final WDObjet toWDObjet() {
		return toWDValue();
	}

	public abstract Object getSelf();

	public abstract Class getJavaType();

	public final Object getType() {
		return getJavaType();
	}

	public abstract boolean isSimple();

	public boolean isNillable() {
		return false;
	}

	public abstract void clearState();

	// copie le contenu d'une propriété du même type
	public void assign( SoapProperty other ) {
		// Goes through the other property's getSelf, so both properties must accept the same
		// object form.
		assignFrom(other.getSelf());
	}

	public SoapProperty duplicate() {
		try {
			// Object.clone copies fields shallowly, so a subclass that holds mutable children
			// shares them unless it overrides duplicate.
			return (SoapProperty) clone();
		} catch (CloneNotSupportedException e) {
			// Turns the checked exception into an unchecked one.
			throw new IllegalStateException(e);
		}
	}

	public final SoapProperty copy() {
		return duplicate();
	}

	public void release() {
		clearState();
	}
}
