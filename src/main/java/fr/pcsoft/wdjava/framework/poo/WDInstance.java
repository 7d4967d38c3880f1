/*
 * Wraps one class instance as a variable, so that its value, type name, reset and release all act
 * on the held object. getClone copies the wrapper and clones the object inside it, and release
 * drops the object.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Variable qui contient une instance de classe : valeur, membres, propriétés et affectations
 * s'appliquent à l'instance (getValeur()).
 */
public class WDInstance extends WDObjet
{
	/**
	 * The held object. It is null after release(), and subclasses may leave it null.
	 */
	protected WDClassType instance;

	public WDInstance(WDClassType instance)
	{
		this.instance = instance;
	}

	@Override
	public WDObjet getValeur()
	{
		return instance;
	}

	@Override
	public String getNomType()
	{
		return getValeur().getNomType();
	}

	@Override
	public WDObjet getClone()
	{
		WDInstance copie = (WDInstance) super.getClone();
		copie.instance = (WDClassType) instance.getClone();
		return copie;
	}

	@Override
	public void razVariable()
	{
		instance.razVariable();
	}

	@Override
	public void release()
	{
		if (instance != null)
		{
			instance.release();
			instance = null;
		}
	}
}
