/*
 * Drives a FOR EACH over a collection, one step per testParcours() call. The first call checks
 * that the source is allocated, creates a loop variable if none was given, and turns the optional
 * start and end positions into 0-based bounds. Each call then moves one position up or down,
 * assigns that element to the loop variable, and returns false once it goes past a bound.
 * finParcours and release drop every reference, and after that testParcours always returns false.
 */
package fr.pcsoft.wdjava.framework.pourtout.collection;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.collection.ElementCollection;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;

/**
 * Parcours (POUR TOUT) des éléments d'une collection : chaque testParcours() affecte l'élément
 * suivant à la variable de parcours, dans l'ordre croissant ou décroissant des positions, entre
 * les positions de début et de fin quand elles sont données (à partir de 1 si base1, sinon de 0).
 */
public class ParcoursCollection implements IWDParcours
{
	protected ElementCollection source;
	protected WDObjet variable;
	private WDObjet debut;
	private WDObjet fin;
	private final boolean croissant;
	private final boolean base1;
	private boolean commence = false;
	// Positions (à partir de 0) de l'élément courant et des bornes
	private long position = -1;
	private long premier;
	private long dernier;
	private WDObjet elementCourant = null;

	protected ParcoursCollection(ElementCollection source, WDObjet variable, WDObjet debut, WDObjet fin,
			boolean croissant, boolean base1)
	{
		this.source = source;
		this.variable = variable;
		this.debut = debut;
		this.fin = fin;
		this.croissant = croissant;
		this.base1 = base1;
	}

	/** Au premier tour : vérifie la collection et la variable, calcule les bornes. */
	protected void initParcours()
	{
		checkCollection();
		checkVariable();
		int decalage = base1 ? 1 : 0;
		// Bounds are clamped to the collection. With base1, debut 3 and fin 10 on 5 elements,
		// premier = 2 and dernier = min(9, 4) = 4, so positions 2 to 4 are visited.
		premier = debut != null ? Math.max(0, debut.getLong() - decalage) : 0;
		dernier = fin != null ? Math.min(fin.getLong() - decalage, source.getNbElementTotal() - 1) : source.getNbElementTotal() - 1;
	}

	protected void checkCollection()
	{
		if (!source.isAlloue())
		{
			WDErreurManager.lancerErreur("The traversed collection is not allocated");
		}
	}

	/** Sans variable de parcours, le parcours en crée une du type des éléments. */
	protected void checkVariable()
	{
		if (variable == null)
		{
			variable = source.creerVariableParcours();
		}
	}

	@Override
	public boolean testParcours()
	{
		if (source == null)
		{
			return false;
		}
		if (!commence)
		{
			commence = true;
			initParcours();
			position = croissant ? premier : dernier;
		}
		else
		{
			position += croissant ? 1 : -1;
		}
		// The size is read again at each step, so a collection that shrinks during the loop ends
		// it early instead of reading past its end. An empty collection gives dernier = -1, so the
		// loop stops at once.
		if (position < premier || position > dernier || position >= source.getNbElementTotal())
		{
			elementCourant = null;
			return false;
		}
		elementCourant = source.getElementByIndice(position);
		variable.setValeur(elementCourant);
		return true;
	}

	@Override
	public WDObjet getVariableParcours()
	{
		return variable;
	}

	@Override
	public Object getElementCourant()
	{
		return elementCourant;
	}

	@Override
	public WDObjet getSource()
	{
		return source instanceof WDObjet ? (WDObjet) source : null;
	}

	@Override
	public void finParcours()
	{
		release();
	}

	@Override
	public void release()
	{
		source = null;
		variable = null;
		debut = null;
		fin = null;
		elementCourant = null;
	}
}
