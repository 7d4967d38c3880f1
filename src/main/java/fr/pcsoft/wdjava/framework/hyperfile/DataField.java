package fr.pcsoft.wdjava.framework.hyperfile;

/**
 * Champ d'une source de données : un WDObjet qu'on lit et qu'on affecte.
 */
public interface DataField
{
}
