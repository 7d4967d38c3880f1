/*
 * Binding input component that carries a namespace through NamespaceHolder. It has an empty name
 * by default.
 */
package fr.pcsoft.wdjava.framework.ws.model;

public class BindingInput
		extends Component
		implements NamespaceHolder
{
	public BindingInput() {
		this("");
	}

	public BindingInput(String nom) {
		super(nom);
	}
}
