/*
 * Binding output component that implements NameHolder. It has an empty name by default.
 */
package fr.pcsoft.wdjava.framework.ws.model;

public class BindingOutput
		extends Component
		implements NameHolder
{
	
	public BindingOutput() {
		this("");
	}

	public BindingOutput(String nom) {
		super(nom);
	}

}
