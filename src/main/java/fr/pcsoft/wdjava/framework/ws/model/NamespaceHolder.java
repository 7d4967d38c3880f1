/*
 * Declares one accessor for the namespace URI an element belongs to.
 */
package fr.pcsoft.wdjava.framework.ws.model;

public interface NamespaceHolder {
	String getNamespaceUri();
}
