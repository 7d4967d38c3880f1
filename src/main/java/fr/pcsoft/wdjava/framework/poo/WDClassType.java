/*
 * Treats the non-static WDObjet fields declared by WDClassType subclasses, found by reflection, as
 * the object's members. Name lookup, member-by-member copying, cloning, and conversion to and from
 * a separator-joined string all walk this same member list in the same order.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * Objet d'une classe ou d'une structure WLanguage : ses membres sont les champs WDObjet déclarés
 * par ses classes (celles des classes mères d'abord).
 */
public abstract class WDClassType extends WDObjet implements ObjetMembres
{
	protected final Field[] getMembres()
	{
		ArrayList<Field> membres = new ArrayList<Field>();
		for (Field field : WDReflection.getAllFields(getClass(), true))
		{
			Class<?> declarant = field.getDeclaringClass();
			// Fields declared by WDClassType itself, or by classes above it, are left out, so only
			// the members declared by subclasses count.
			if (!Modifier.isStatic(field.getModifiers()) && WDObjet.class.isAssignableFrom(field.getType())
					&& declarant != WDClassType.class && WDClassType.class.isAssignableFrom(declarant))
			{
				// setAccessible lets private members be read and set through reflection.
				field.setAccessible(true);
				membres.add(field);
			}
		}
		return membres.toArray(new Field[membres.size()]);
	}

	protected final WDObjet getMembre(Field membre)
	{
		try
		{
			return (WDObjet) membre.get(this);
		}
		catch (IllegalAccessException e)
		{
			WDErreurManager.traiterException(e);
			return null;
		}
	}

	/** Membre de nom donné (sans le préfixe des membres, casse indifférente). */
	@Override
	public WDObjet get(String nom)
	{
		// Each lookup reflects again and compares case-insensitively, after stripping the field
		// prefix.
		String identifiant = ValueConverter.toIdentifier(nom, false);
		for (Field membre : getMembres())
		{
			if (WDReflection.stripFieldPrefix(membre.getName()).equalsIgnoreCase(identifiant))
			{
				return getMembre(membre);
			}
		}
		WDErreurManager.lancerErreur("Unknown member " + nom + " of " + WDReflection.getDisplayName(getClass()));
		return null;
	}

	@Override
	public int getTypeVar()
	{
		return this instanceof InstanceDirecte ? 36 : 37;
	}

	@Override
	public String getNomType()
	{
		return WDReflection.getDisplayName(getClass());
	}

	/** Copie les membres d'un objet de la même classe. */
	@Override
	public void setValeur(WDObjet valeur)
	{
		WDClassType source = valeur.checkType(WDClassType.class);
		// A value that isn't a WDClassType, or is of another class, goes to the generic WDObjet
		// assignment instead.
		if (source == null || !getClass().isInstance(source))
		{
			super.setValeur(valeur);
			return;
		}
		// Assigning an object to itself copies nothing.
		if (source != this)
		{
			for (Field membre : getMembres())
			{
				getMembre(membre).setValeur(source.getMembre(membre));
			}
		}
	}

	@Override
	public WDObjet getClone()
	{
		WDClassType copie = (WDClassType) super.getClone();
		try
		{
			for (Field membre : getMembres())
			{
				// Each member of the copy is set to a clone of the source's member, so the copy
				// shares no member object with the source.
				membre.set(copie, getMembre(membre).getClone());
			}
		}
		catch (IllegalAccessException e)
		{
			WDErreurManager.traiterException(e);
		}
		return copie;
	}

	@Override
	public void chaineVersMembre(String[] valeurs)
	{
		Field[] membres = getMembres();
		// Extra values are ignored and missing ones leave members unchanged: 3 values for 2
		// members set both members and drop the third value.
		for (int i = 0; i < membres.length && i < valeurs.length; i++)
		{
			getMembre(membres[i]).setValeur(valeurs[i]);
		}
	}

	@Override
	public String membresVersChaine(String separateur)
	{
		StringBuilder chaine = new StringBuilder();
		Field[] membres = getMembres();
		for (int i = 0; i < membres.length; i++)
		{
			// The separator goes only between members, so 2 members give "a;b" and no members give
			// an empty string.
			if (i > 0)
			{
				chaine.append(separateur);
			}
			chaine.append(getMembre(membres[i]).getString());
		}
		return chaine.toString();
	}
}
