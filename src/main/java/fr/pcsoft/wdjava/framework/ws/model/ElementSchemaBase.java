package fr.pcsoft.wdjava.framework.ws.model;

public class ElementSchemaBase
		extends Component
		implements NameHolder
{
	
	public ElementSchemaBase() {
		this("");
	}

	public ElementSchemaBase(String nom) {
		super(nom);
	}

}
