package fr.pcsoft.wdjava.framework.ihm;

/**
 * Classe de base abstraite de composant.
 */
public abstract class AbstractComponent 
	extends Champ
{

}
