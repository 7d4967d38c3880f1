/*
 * Single shared marker for the result of an operation without an output message; the private
 * constructor keeps it unique, so an identity test is enough.
 */
package fr.pcsoft.wdjava.framework.ws.model.xsd;

// résultat d'une opération sans message de sortie
public final class WSVoid
{
	public static final WSVoid SINGLETON = new WSVoid();

	private WSVoid() {
	}
}
