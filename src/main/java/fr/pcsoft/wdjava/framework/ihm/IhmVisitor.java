/*
 * Callback that a container applies to each of its elements, once as an interface object and once
 * as a window element.
 */
package fr.pcsoft.wdjava.framework.ihm;

/**
 * Traitement appliqué par un conteneur à chacun de ses éléments.
 */
interface IhmVisitor
{
	public void visit(IhmObjet objet);

	public void visit(ElementFenetre element);
}
