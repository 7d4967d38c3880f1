package fr.pcsoft.wdjava.framework.ws.model;

public class ComplexTypeBase
		extends Component
{
	public ComplexTypeBase() {
		this("");
	}
	
	public ComplexTypeBase(String nom) {
		super(nom);
	}
}
