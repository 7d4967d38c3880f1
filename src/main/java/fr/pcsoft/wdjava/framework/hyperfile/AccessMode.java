/*
 * Lists the two ways a data file can be opened, read-only or read-write.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

/**
 * Mode d'ouverture d'un fichier de données.
 */
public enum AccessMode
{
	LECTURE,
	LECTURE_ECRITURE
}
