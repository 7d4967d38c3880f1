package fr.pcsoft.wdjava.framework.hyperfile;

/**
 * Modification de l'enregistrement en cours d'un fichier de données.
 */
public enum HFChange
{
	AJOUT,
	MODIFICATION,
	SUPPRESSION
}
