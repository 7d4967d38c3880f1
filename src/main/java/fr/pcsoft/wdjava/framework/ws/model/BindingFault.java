/*
 * Named WSDL binding fault. The no-argument constructor gives it an empty name.
 */
package fr.pcsoft.wdjava.framework.ws.model;

public class BindingFault
		extends Component
{
	public BindingFault() {
		this("");
	}
	
	public BindingFault(String nom) {
		super(nom);
	}
}
