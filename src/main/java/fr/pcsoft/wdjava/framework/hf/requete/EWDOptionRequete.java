/*
 * Keys for the text options an Element of a query carries, read through Element.getOption, with
 * every value stored as text.
 */
package fr.pcsoft.wdjava.framework.hf.requete;

/**
 * Options d'un élément de requête (valeur texte : un entier ou un booléen).
 */
public enum EWDOptionRequete
{
	// Tri d'une rubrique : 0 croissant, 1 décroissant
	TRI,
	// Rubrique sélectionnée : 0 distincte, 1 toutes
	SELECT,
	// Rang de la rubrique dans la sélection, pour le tri
	INDEX_RUB,
	NOT_IN,
	NOT_BETWEEN,
	NOT_LIKE,
	LIKE_COMMENCE_PAR,
	LIKE_FINI_PAR,
	LIKE_CONTIENT,
	LIKE_CASE_SENSITIVE,
	MATCH_AGAINST_ALL,
	// Sous-requête : son lien à l'opérande (0 : aucun)
	TYPE_SOUS_REQUETE,
	OPERATEUR_SOUS_REQUETE
}
