/*
 * Base of advanced-type objects that expose a user and a password as WLanguage properties and let
 * any method be called by name. Subclasses supply the type code and the accessors. getProp and
 * setProp send these two properties to the accessors, and every other property goes to ObjetPOO.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Objet d'un type avancé qui se connecte à un service : utilisateur, mot de passe (..Utilisateur,
 * ..MotDePasse) et méthodes invoquées par leur nom.
 */
public abstract class WDObjetDINO extends ObjetPOO
{
	/** Code de type WLanguage de l'objet. */
	protected abstract int getTypeCode();

	@Override
	protected int getTypeId()
	{
		return getTypeCode();
	}

	public abstract WDChaine getUtilisateur();

	public abstract void setUtilisateur(String utilisateur);

	public abstract WDObjet getMotDePasse();

	public abstract void setMotDePasse(WDObjet motDePasse);

	/** Invoque la méthode de nom donné avec les paramètres donnés et renvoie son résultat. */
	public abstract WDObjet invoquerMethode(String nomMethode, WDObjet... parametres);

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// Both properties are served here only when accepte() agrees. Otherwise, and for any other
		// property, the parent class answers.
		if (accepte(propriete))
		{
			switch (propriete)
			{
				case PROP_UTILISATEUR:
					return getUtilisateur();
				case PROP_MOTDEPASSE:
					return getMotDePasse();
				default:
					break;
			}
		}
		return super.getProp(propriete);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		if (propriete == EWDPropriete.PROP_UTILISATEUR && accepte(propriete))
		{
			// The user is stored as the value's string form, while the password is passed on as
			// the whole WDObjet.
			setUtilisateur(valeur.getString());
		}
		else if (propriete == EWDPropriete.PROP_MOTDEPASSE && accepte(propriete))
		{
			setMotDePasse(valeur);
		}
		else
		{
			super.setProp(propriete, valeur);
		}
	}
}
