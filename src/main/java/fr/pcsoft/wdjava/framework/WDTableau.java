/*
 * Holds WLanguage arrays as a tree: each level keeps either an element list (the last level) or
 * sub-arrays, and counting, reading, releasing and cloning walk down that tree recursively.
 * Positions given by callers start at 1 and are shifted by one before touching Java storage.
 * Allocation, insertion, search and sort are left to subclasses. The shared methods here route
 * collection calls (ElementCollection access, loops, chercher, trier) onto those abstract hooks.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.allocation.WDAllocationFactory;
import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;

import java.util.ArrayList;

/**
 * Base des tableaux WLanguage (indices à partir de 1). Un tableau à plusieurs dimensions est fait
 * de sous-tableaux (subTableaux), le dernier niveau (depth == nbDimensions) porte les éléments.
 * Le tableau des tailles (dimensions) est partagé par tous les niveaux.
 */
public abstract class WDTableau extends WDObjet implements WDTableauInterface
{
	protected int typeElement;
	/**
	 * Non-null only for arrays of class or structure instances: isTableauClasse tests it and
	 * getClasseType asks it for the element class.
	 */
	protected IWDAllocateur allocateur;
	protected int nbDimensions;
	// Niveau de ce (sous-)tableau, à partir de 1
	protected int depth;
	/**
	 * Sizes per dimension; cloner hands the same new array to every sub-array of a copy, so all
	 * levels keep sharing one sizes array.
	 */
	protected int[] dimensions;
	/**
	 * Read by getNbColonne, which reports it only when there is more than one dimension.
	 */
	protected int secondDimension;
	// Nombre d'éléments (ou de sous-tableaux) de ce niveau
	protected int nbElements;
	/**
	 * Set on inner levels, while elements is set on the last level; the methods below test
	 * elements first.
	 */
	protected WDTableau[] subTableaux;
	protected ArrayList<WDObjet> elements;
	/**
	 * Reported by isAlloue and negated by isNull.
	 */
	protected boolean initialized;
	// Indice (à partir de 0) de la dernière recherche
	protected int lastIndex;

	public abstract int ajouterElement(WDObjet objet);

	/** (Ré)allocation : seul un tableau dynamique le permet. */
	public void allouerTableau(int nbDimension, int[] dimensions, int dimensionIndex, int typeElement)
	{
		// Always raises the error here; only a subclass that overrides it can reallocate.
		WDErreurManager.lancerErreur("A fixed array cannot be reallocated");
	}

	public void allouerTableau(int nbDimension, int[] dimensions, int dimensionIndex, IWDAllocateur allocateur)
	{
		allouerTableau(nbDimension, dimensions, dimensionIndex, 0);
	}

	public abstract void copierTableau(WDTableauInterface tableau);

	public abstract boolean estDynamique();

	public abstract int insererElement(WDObjet objet, int indice);

	public abstract void supprimerElement(int indice);

	protected abstract int recherche(WDObjet[] objets, WDObjet valeur, int mode, int startIndex, int colonne);

	protected abstract int rechercheDichotomique(WDObjet[] objets, WDObjet valeur, int colonne);

	protected abstract int rechercheDichotomiqueClasse(WDObjet[] objets, WDObjet[] valeurs, String[] membres);

	protected abstract int rechercheMultiColonne(WDObjet[] objets, WDObjet[] valeurs, int mode, int startIndex, int[] colonnes);

	protected abstract int rechercheTableauClasse(WDObjet[] objets, String[] membres, WDObjet[] valeurs, int mode, int startIndex);

	protected abstract void trier(boolean ascending);

	protected abstract void trierColonne(int colonne, boolean ascending);

	protected abstract void trierColonnes(int[] colonnes);

	protected abstract void trierTableauAvecCallback(WDCallback callback);

	protected abstract void trierTableauClasse(String criteres);

	protected abstract boolean verifCompatAffectation(WDTableau tableau);

	protected void liberationTableau()
	{
		// Clears the last level's list; inner levels recurse, so the sub-array objects stay in
		// place and only their contents are emptied.
		if (elements != null)
		{
			elements.clear();
		}
		else if (subTableaux != null)
		{
			for (WDTableau t : subTableaux)
			{
				t.liberationTableau();
			}
		}
	}

	public void liberer()
	{
		liberationTableau();
	}

	@Override
	public int getNbDimension()
	{
		return nbDimensions;
	}

	/** Copie des tailles des dimensions. */
	public int[] getNbElementParDimension()
	{
		// Returns a copy so callers cannot change the sizes shared by all levels; when there are
		// no sizes, an empty array is returned.
		return dimensions != null ? dimensions.clone() : new int[0];
	}

	/** Nombre de colonnes d'un tableau à deux dimensions. */
	public int getNbColonne()
	{
		return nbDimensions > 1 ? secondDimension : 0;
	}

	@Override
	public long getNbElementTotal()
	{
		// The last level counts its list; inner levels add up their sub-arrays, e.g. a 2 x 3 array
		// gives 3 + 3 = 6.
		if (elements != null)
		{
			return elements.size();
		}
		long total = 0;
		if (subTableaux != null)
		{
			for (WDTableau t : subTableaux)
			{
				total += t.getNbElementTotal();
			}
		}
		return total;
	}

	public ArrayList<WDObjet> getTabValeur()
	{
		return elements;
	}

	public WDTableau[] getTabTableau()
	{
		return subTableaux;
	}

	@Override
	public int getTypeElement()
	{
		return typeElement;
	}

	@Override
	public boolean isAlloue()
	{
		return initialized;
	}

	public boolean isTableauFixe()
	{
		return false;
	}

	/** Tableau d'instances de classe ou de structure. */
	public boolean isTableauClasse()
	{
		return allocateur != null;
	}

	public boolean isNull()
	{
		return !initialized;
	}

	/** Élément (ou sous-tableau) d'indice donné, à partir de 1. */
	@Override
	public WDObjet get(int indice)
	{
		// Size comes from whichever storage this level has, so a level with neither has size 0 and
		// every index is out of range.
		int taille = elements != null ? elements.size() : subTableaux != null ? subTableaux.length : 0;
		if (indice < 1 || indice > taille)
		{
			WDErreurManager.lancerErreur("Array index out of range: " + indice + " (size " + taille + ")");
		}
		// Shifts the 1-based index to the 0-based list or array slot.
		return elements != null ? elements.get(indice - 1) : subTableaux[indice - 1];
	}

	/** X-ième élément (à partir de 1) dans l'ordre des lignes, toutes dimensions confondues. */
	public WDObjet getXiemeElement(int x)
	{
		// On the last level an out-of-range position gives null rather than an error.
		if (elements != null)
		{
			return x >= 1 && x <= elements.size() ? elements.get(x - 1) : null;
		}
		if (subTableaux != null)
		{
			for (WDTableau t : subTableaux)
			{
				long n = t.getNbElementTotal();
				// Skips whole sub-arrays by subtracting their totals: in a 2 x 3 array, x = 5
				// exceeds the first 3, becomes 2, and is read as the second element of the second
				// sub-array.
				if (x <= n)
				{
					return t.getXiemeElement(x);
				}
				x -= n;
			}
		}
		return null;
	}

	@Override
	public boolean isTableau()
	{
		return true;
	}

	@Override
	public int getTypeVar()
	{
		return 34;
	}

	/** Affectation d'un tableau : copie de ses éléments. */
	@Override
	public void setValeur(WDObjet valeur)
	{
		// Anything that is not a WDTableau, or that verifCompatAffectation rejects, is a
		// conversion error; assigning an array to itself copies nothing.
		WDTableau source = valeur.checkType(WDTableau.class);
		if (source == null || !verifCompatAffectation(source))
		{
			erreurConversion(valeur.getNomType());
		}
		else if (source != this)
		{
			copierTableau(source);
		}
	}

	/** Copie profonde : éléments et sous-tableaux. */
	@Override
	public WDObjet getClone()
	{
		// Clones the sizes once and passes them down, so the whole copy shares one new sizes array
		// the way the source shares its own.
		return cloner(dimensions != null ? dimensions.clone() : null);
	}

	private WDTableau cloner(int[] tailles)
	{
		WDTableau copie = (WDTableau) super.getClone();
		copie.dimensions = tailles;
		if (elements != null)
		{
			copie.elements = new ArrayList<WDObjet>(elements.size());
			for (WDObjet e : elements)
			{
				// Each element is cloned with its own getClone rather than shared with the source.
				copie.elements.add(e.getClone());
			}
		}
		if (subTableaux != null)
		{
			// Cloning the array only gives one slot per sub-array; each slot is then replaced by a
			// recursive copy.
			copie.subTableaux = subTableaux.clone();
			for (int i = 0; i < subTableaux.length; i++)
			{
				copie.subTableaux[i] = subTableaux[i].cloner(tailles);
			}
		}
		return copie;
	}

	@Override
	public void release()
	{
		liberationTableau();
	}

	// ElementCollection : parcours (POUR TOUT) et ajout/suppression par position

	@Override
	public void insererElement(WDObjet e, WDObjet position)
	{
		insererElement(e, position.getInt());
	}

	@Override
	public void supprimerElement(WDObjet position)
	{
		supprimerElement(position.getInt());
	}

	@Override
	public WDObjet getElementByIndice(long position)
	{
		// Turns the 0-based position into the 1-based index that getXiemeElement expects; the cast
		// to int drops the high bits of the long.
		return getXiemeElement((int) position + 1);
	}

	@Override
	public WDObjet getElementByName(String clef)
	{
		// The key's leading integer is taken as a 1-based index, and get then checks its range.
		return get(ValueConverter.parseLeadingInt(clef));
	}

	@Override
	public WDObjet creerVariableParcours()
	{
		// Allocates a loop variable from the element type code and, for class arrays, from the
		// allocator.
		return WDAllocationFactory.allocateObjet(typeElement, allocateur);
	}

	@Override
	public IWDParcours creerParcours(WDObjet variable, WDObjet debut, WDObjet fin, WDObjet pas, boolean croissant, boolean base1)
	{
		return new ParcoursTableau(this, this, variable, debut, fin, croissant, base1);
	}

	@Override
	public Class getClasseType()
	{
		return allocateur != null ? allocateur.getClasseWD() : WDObjet.class;
	}

	/** Recherche de variable[0] (dans la colonne champ si elle est positive) : indice à partir de 1, ou -1. */
	@Override
	public int chercher(int champ, WDObjet[] variable)
	{
		// The last level is searched through its elements copied to an array, while inner levels
		// pass their sub-arrays. A non-positive champ becomes column -1, and the search always
		// uses mode 2 from start index -1.
		WDObjet[] objets = elements != null ? elements.toArray(new WDObjet[0]) : subTableaux;
		return recherche(objets, variable[0], 2, -1, champ > 0 ? champ : -1);
	}

	/** Tri croissant (sur la colonne champ si elle est positive). */
	@Override
	public void trier(int champ, WDObjet base1)
	{
		// A column sort needs a positive column and more than one dimension; otherwise the whole
		// array is sorted ascending.
		if (champ > 0 && nbDimensions > 1)
		{
			trierColonne(champ, true);
		}
		else
		{
			trier(true);
		}
	}
}
