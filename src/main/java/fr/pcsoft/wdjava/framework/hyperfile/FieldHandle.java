package fr.pcsoft.wdjava.framework.hyperfile;

/**
 * Rubrique d'un fichier de données, vue comme champ de sa source.
 */
public interface FieldHandle extends DataField
{
}
