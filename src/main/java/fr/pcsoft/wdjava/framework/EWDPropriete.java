/*
 * Each constant carries its WL property name. getPropByName finds a constant by scanning values()
 * in order and comparing names without regard to case.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Propriétés WLanguage (..Nom) que les objets exposent par getProp/setProp.
 */
public enum EWDPropriete
{
	PROP_ADRESSE("Adresse"),
	PROP_EXISTE("Existe"),
	PROP_JOUR("Jour"),
	PROP_MOTDEPASSE("MotDePasse"),
	PROP_OCCURRENCE("Occurrence"),
	PROP_PORT("Port"),
	PROP_TYPE("Type"),
	PROP_UTILISATEUR("Utilisateur"),
	PROP_VALEUR("Valeur");

	private final String nom;

	EWDPropriete(String nom)
	{
		this.nom = nom;
	}

	public String getNom()
	{
		return nom;
	}

	/** Propriété de ce nom (sans tenir compte de la casse), ou null. */
	public static EWDPropriete getPropByName(String nom)
	{
		for (EWDPropriete p : values())
		{
			// equalsIgnoreCase is false for null, so a null name returns null; the names are all
			// distinct, so at most one constant can match.
			if (p.nom.equalsIgnoreCase(nom))
			{
				return p;
			}
		}
		return null;
	}
}
