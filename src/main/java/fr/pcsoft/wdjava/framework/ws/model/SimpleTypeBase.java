package fr.pcsoft.wdjava.framework.ws.model;

public class SimpleTypeBase
		extends Component
		implements NamespaceHolder
{
	public SimpleTypeBase() {
		this("");
	}

	public SimpleTypeBase(String nom) {
		super(nom);
	}
}
