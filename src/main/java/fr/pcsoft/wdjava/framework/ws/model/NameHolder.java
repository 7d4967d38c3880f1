package fr.pcsoft.wdjava.framework.ws.model;

public interface NameHolder
{
	/**
	 * Cette m\u00e9thode permet de r\u00e9cup\u00e9rer l'URI de l'espace de nom de l'\u00e9l\u00e9ment.
	 * @return String - URI de l'espace de nom de l'\u00e9l\u00e9ment.
	 */
	public String getNamespaceUri();
	
}
