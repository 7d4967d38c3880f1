/*
 * Base for advanced-type objects whose property access is gated by getTabProprieteDINO. getProp
 * and setProp first check that the property is listed, then dispatch, and raise an error
 * otherwise. Access to elements by name or by index goes through getElement, which by default uses
 * member lookup in WDClassType.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;

/**
 * Objet d'un type avancé : code de type propre, éléments accessibles par leur nom ou leur indice
 * et propriétés (..Valeur, ..Occurrence, ..Type) limitées à celles que le type déclare.
 */
public abstract class ObjetPOO extends WDClassType
{
	/** Code de type WLanguage de l'objet. */
	protected abstract int getTypeId();

	/** Propriétés que l'objet accepte. */
	public EWDPropriete[] getTabProprieteDINO()
	{
		// The list is empty by default, so every property is rejected until a subclass lists some.
		return new EWDPropriete[0];
	}

	/** Vrai si l'objet a une valeur (..Valeur). */
	protected boolean isEvaluable()
	{
		return false;
	}

	public WDEntier getOccurrence()
	{
		return new WDEntier(1);
	}

	public WDChaine getType()
	{
		return new WDChaine(getNomType());
	}

	/** Élément de nom donné : par défaut le membre de ce nom. */
	public WDObjet getElement(String nom)
	{
		return super.get(nom);
	}

	@Override
	public WDObjet get(String nom)
	{
		return getElement(nom);
	}

	/** Élément par son indice (valeur numérique) ou par son nom. */
	public WDObjet get(WDObjet indice)
	{
		// A numeric index, for example 2, goes to get(int); anything else is looked up by its text
		// as a name.
		return indice.isNumerique() ? get(indice.getInt()) : get(indice.getString());
	}

	@Override
	public int getTypeVar()
	{
		return getTypeId();
	}

	protected final boolean accepte(EWDPropriete propriete)
	{
		// Linear search by identity, which is enough because enum constants compare with ==.
		for (EWDPropriete p : getTabProprieteDINO())
		{
			if (p == propriete)
			{
				return true;
			}
		}
		return false;
	}

	protected final void erreurPropriete(EWDPropriete propriete)
	{
		WDErreurManager.lancerErreur("Property " + propriete.getNom() + " is not available on " + getNomType());
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		if (accepte(propriete))
		{
			switch (propriete)
			{
				case PROP_VALEUR:
					if (isEvaluable())
					{
						return getValeur();
					}
					// An accepted ..Valeur on an object that isn't evaluable falls through to the
					// error, as an accepted property with no case does.
					break;
				case PROP_OCCURRENCE:
					return getOccurrence();
				case PROP_TYPE:
					return getType();
				default:
					break;
			}
		}
		erreurPropriete(propriete);
		return null;
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		// Only ..Valeur can be written, and only when the object is evaluable and lists it.
		if (propriete == EWDPropriete.PROP_VALEUR && isEvaluable() && accepte(propriete))
		{
			setValeur(valeur);
		}
		else
		{
			erreurPropriete(propriete);
		}
	}
}
