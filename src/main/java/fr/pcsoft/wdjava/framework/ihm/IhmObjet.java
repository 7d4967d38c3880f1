package fr.pcsoft.wdjava.framework.ihm;

/**
 * Objet de l'interface visité par les traitements appliqués à tous les champs d'un conteneur.
 */
public interface IhmObjet
{
}
