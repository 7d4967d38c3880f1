/*
 * Holds a reference to an object that stays null until something is assigned to it. Assigning,
 * cloning and resetting change only the reference, never the object. An optional declared class
 * limits what may be assigned. getValeur raises an error while nothing is held, but isValeurNull,
 * checkType, getTypeVar and getNomType give an answer in the empty state too.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;

/**
 * Variable qui référence une instance (objet dynamique) : Null tant que rien ne lui est affecté,
 * l'affectation copie la référence.
 */
public class WDInstanceDynamique extends WDInstance
{
	// Classe déclarée (null : toute classe)
	private final Class<?> classe;

	public WDInstanceDynamique()
	{
		this(null);
	}

	public WDInstanceDynamique(Class<?> classe)
	{
		super(null);
		this.classe = classe;
	}

	@Override
	public WDObjet getValeur()
	{
		if (instance == null)
		{
			WDErreurManager.lancerErreur("Dynamic object not allocated");
		}
		return instance;
	}

	@Override
	public boolean isValeurNull()
	{
		return instance == null;
	}

	@Override
	public <T> T checkType(Class<T> type)
	{
		// While empty, the check is made against this wrapper instead of being delegated. Asking
		// for WDInstanceDynamique or one of its supertypes therefore succeeds, and asking for a
		// class type gives null.
		return instance != null ? super.checkType(type) : type.isInstance(this) ? type.cast(this) : null;
	}

	@Override
	public int getTypeVar()
	{
		return instance != null ? instance.getTypeVar() : 37;
	}

	@Override
	public String getNomType()
	{
		return instance != null ? instance.getNomType() : classe != null ? WDReflection.getDisplayName(classe) : ValueConverter.getMessageForCode(getTypeVar());
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// A null value that is not a class object clears the reference. A value that is not a
		// class object, or not of the declared class, raises an error. Otherwise the given object
		// itself is stored, and no clone is made.
		WDClassType objet = valeur.checkType(WDClassType.class);
		if (objet == null && valeur.isValeurNull())
		{
			instance = null;
		}
		else if (objet == null || (classe != null && !classe.isInstance(objet)))
		{
			WDErreurManager.lancerErreur("Cannot assign " + valeur.getNomType() + " to a dynamic object of " + getNomType());
		}
		else
		{
			instance = objet;
		}
	}

	@Override
	public WDObjet getClone()
	{
		// The copy points at the same object as this one.
		WDInstanceDynamique copie = new WDInstanceDynamique(classe);
		copie.instance = instance;
		return copie;
	}

	@Override
	public void razVariable()
	{
		instance = null;
	}

	@Override
	public void release()
	{
		instance = null;
	}
}
