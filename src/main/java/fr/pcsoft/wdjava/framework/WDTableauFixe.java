/*
 * Builds a fixed-size array of one or more dimensions as a tree: each level either holds one
 * sub-array per element of its dimension or, at the last dimension, a list of freshly allocated
 * element objects. Every level shares the same dimension-size array and stores its own depth and
 * element count. After construction, the shape cannot change. Adding, inserting, removing,
 * copying, searching, sorting, resizing and converting to or from a string each report an error
 * through WDErreurManager, and so does the null test. Assignment is accepted only from another
 * fixed array.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.allocation.WDAllocationFactory;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.ArrayList;

public class WDTableauFixe extends WDTableau
{
	/**
	 * Five messages: 0 and 1 together for unsupported operations, 2 for the null test, 3 for
	 * resizing and 4 for running out of memory during construction.
	 */
	private static final String[] errorMessages=new String[] { xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars(""))  , xorToString(xorToChars(""))};

	/**
	 * Permet de créer un nouveau tableau fixe.
	 * @param _nbDimensionsRestantes int : Nombre de dimensions restant à traiter
	 * @param _dimensions int[] : Tableau contenant la taille des dimensions
	 * @param _indiceDimension int : Indice de la dimension à traiter
	 * @param _type int : type contenu par le tableau
	 */
	public WDTableauFixe(int _nbDimensionsRestantes, int[] _dimensions,int _indiceDimension,int _type)
	{
		// No allocator is given, so null reaches the allocation factory for every leaf element.
		this(_nbDimensionsRestantes, _dimensions, _indiceDimension, _type, null);
	}

	/**
	 * Recursive builder. For dimensions {2,3} with 2 remaining and index 0, this level gets depth
	 * 1 and 2 elements, and it creates 2 children with 1 remaining and index 1. Each child gets
	 * depth 2 and a list of 3 allocated objects.
	 */
	private WDTableauFixe(int _nbDimensionsRestantes, int[] _dimensions,int _indiceDimension,int _type,IWDAllocateur _allocateur)
	{
		typeElement= _type;// type
		allocateur=_allocateur;
		nbDimensions=_dimensions.length; //Nombre de dimensions
		depth=_indiceDimension+1;
		// The caller's array is kept by reference, so every level of the tree sees the same sizes.
		dimensions=_dimensions;// Tableau contenant la taille des tableaux
		if (nbDimensions>1)
		{
			// Pour éviter d'accéder à la deuxième dimension lors du traitement
			// d'un tableau à une dimension
			secondDimension =_dimensions[1];
		}
		// The element count is the size of this level's dimension, not the total across all
		// dimensions.
		nbElements =_dimensions[_indiceDimension];

		try
		{
			if (_nbDimensionsRestantes>1)
			{
				// Un sous-tableau par élément de la dimension courante
				subTableaux=new WDTableauFixe[_dimensions[_indiceDimension]];
				// The local counters are decremented and incremented before the loop, so each
				// child starts one dimension deeper.
				_nbDimensionsRestantes--;
				_indiceDimension++;

				int nbElt=subTableaux.length;
				int i=0;
				try
				{
					for (;i<nbElt;i++)
					{
						subTableaux[i]=new WDTableauFixe(_nbDimensionsRestantes,_dimensions,_indiceDimension,_type,_allocateur);
					}
				}
				catch (OutOfMemoryError _error)
				{
					// Rethrown so the outer catch turns the memory failure into a framework error.
					throw _error;// On propage l'exception au niveau supérieur
				}

				// Inner levels hold no elements of their own; their data lives in the leaves.
				elements=null;
			}
			else
			{
				subTableaux=null;
				int nbElt=_dimensions[_indiceDimension];

				// The list is sized up front because a leaf never grows.
				elements=new ArrayList<WDObjet>(nbElt);
				for (int i=0;i<nbElt;i++)
				{
					try
					{
						// Each slot receives a new object of the element type, built through the
						// factory with this level's allocator.
						elements.add(WDAllocationFactory.allocateObjet(_type,allocateur));
					}
					catch (OutOfMemoryError _error)
					{
						throw _error;// On propage l'exception au niveau supérieur
					}
				}
			}
		}
		catch (OutOfMemoryError _error)
		{
			// A failure at any depth surfaces here, since the inner catches rethrow it.
			WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(errorMessages[4]));
		}
		// Set once the whole subtree has been built.
		initialized=true;
	}
	
	public WDTableauFixe(int _nbDimensionsRestantes, int[] _dimensions,int _indiceDimension, IWDAllocateur _allocateur)
	{
		// The element type comes from the allocator, so the caller does not pass it separately.
		this(_nbDimensionsRestantes, _dimensions, _indiceDimension, _allocateur.getTypeWL(), _allocateur);
	}

	private static String xorToString(char[] val)
	{
		// Each character is XORed in place with one of five constants, chosen by its position
		// modulo 5. The result is interned.
		for (int j = 0, i = val.length; i > j; ++j) {
			val[j] = (char) (val[j] ^ (j % 5 == 0 ? 0x27 : (j % 5 == 1 ? 0x7f : (j % 5 == 2 ? 0x11 : (j % 5 == 3 ? 0x3d : 0x25)))));
		}
		return new String(val).intern();
	}

	private static char[] xorToChars(String val)
	{
		char[] stringChars = val.toCharArray();
		// A one-character string is XORed once more with its own constant before xorToString
		// processes it.
		if (stringChars.length == 1) stringChars[0] = (char) (stringChars[0] ^ 0x25);
		return stringChars;
	}

	
	/**
	 * Non implémenté pour un tableau fixe
	 * 
	 */
	@Override
	public int ajouterElement(WDObjet _objet)
	{
		// The message combines entry 0, formatted with an empty argument, and entry 1 on a new
		// line. The -1 is returned only if the error call comes back.
		WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(errorMessages[0], "")+"\n"+WDMSG.formatNoArgMessage(errorMessages[1]));
		return -1;
	}

	@Override
	public void copierTableau(WDTableauInterface _tableau)
	{
		WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(errorMessages[0], "")+"\n"+WDMSG.formatNoArgMessage(errorMessages[1]));
	}
	
	@Override
	public void depuisChaine(String _chaine,String _sSepLig,String _sSepCol)
	{
		WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(errorMessages[0] , "")+"\n"+WDMSG.formatNoArgMessage(errorMessages[1]));
	}
	
	@Override
	public boolean estDynamique()
	{
		return false;
	}
	
	@Override
	public int insererElement(WDObjet _element,int _index)
	{
		WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(errorMessages[0] , "")+"\n"+WDMSG.formatNoArgMessage(errorMessages[1]));
		return -1;
	}

	@Override
	public boolean isNull()
	{
		// Asking a fixed array whether it is null is itself an error, and the message names the
		// type.
		WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(errorMessages[2], getNomType()));
		return false;
	}
	
	@Override
	public boolean isTableauFixe()
	{
		return true;
	}

	@Override
	public int recherche(WDObjet[] _elementsRecherches,WDObjet _vRechercher,int _mode,int _indiceDepart,int _colonne)
	{
		WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(errorMessages[0] , "")+"\n"+WDMSG.formatNoArgMessage(errorMessages[1]));
		return -1;
	}
	
	@Override
	public int rechercheDichotomique(WDObjet[] _elementsRecherches,WDObjet _vRechercher,int _colonne)
	{
		WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(errorMessages[0] , "")+"\n"+WDMSG.formatNoArgMessage(errorMessages[1]));
		return -1;
	}
	
	@Override
	public int rechercheDichotomiqueClasse(WDObjet[] _elementsRecherches,WDObjet[] _valeurs,String[] _membres)
	{
		WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(errorMessages[0] , "")+"\n"+WDMSG.formatNoArgMessage(errorMessages[1]));
		return -1;
	}
	
	@Override
	public int rechercheMultiColonne(WDObjet[] _elementsRecherches,WDObjet[] _vRechercher,int _mode,int _indiceDepart,int[] _colonnes)
	{
		WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(errorMessages[0] , "")+"\n"+WDMSG.formatNoArgMessage(errorMessages[1]));
		return -1;
	}
	
	@Override
	public int rechercheTableauClasse(WDObjet[] _elementsRecherches,String[] _membres,WDObjet[] _valeurs,int _mode,int _indiceDepart)
	{
		WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(errorMessages[0] , "")+"\n"+WDMSG.formatNoArgMessage(errorMessages[1]));
		return -1;
	}




	@Override
	public void redimensionner(int[] _dimensions ,int _indiceDimension)
	{
		// Resizing has a dedicated message, separate from the other unsupported operations.
		WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(errorMessages[3]));
	}
	
	@Override
	public void supprimerElement(int _numEltSupprimer)
	{
		WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(errorMessages[0] , "")+"\n"+WDMSG.formatNoArgMessage(errorMessages[1]));
	}
	
	@Override
	public void supprimerTout()
	{
		WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(errorMessages[0] , "")+"\n"+WDMSG.formatNoArgMessage(errorMessages[1]));
	}
	
	@Override
	public void trier(boolean _croissant)
	{
		WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(errorMessages[0] , "")+"\n"+WDMSG.formatNoArgMessage(errorMessages[1]));
	}
	
	@Override
	public void trierColonne(int _indiceColonne,boolean _croissant)
	{
		WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(errorMessages[0] , "")+"\n"+WDMSG.formatNoArgMessage(errorMessages[1]));
	}
	
	@Override
	public void trierColonnes(int[] _colonneTri)
	{
		WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(errorMessages[0] , "")+"\n"+WDMSG.formatNoArgMessage(errorMessages[1]));
	}
	
	@Override
	public void trierTableauAvecCallback(WDCallback _ef_tri)
	{
		WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(errorMessages[0] , "")+"\n"+WDMSG.formatNoArgMessage(errorMessages[1]));
	}
	
	@Override
	public void trierTableauClasse(String _criteres)
	{
		WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(errorMessages[0] , "")+"\n"+WDMSG.formatNoArgMessage(errorMessages[1]));
	}

	@Override
	protected boolean verifCompatAffectation(WDTableau _tableau)
	{
		// Any WDTableauFixe, including subclasses, is assignable to this array. A dynamic array is
		// rejected.
		return (_tableau instanceof WDTableauFixe);
	}
	
	@Override
	public void versChaine(StringBuffer _sb,String _sepLigne,String _sepCol)
	{
		WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(errorMessages[0] , "")+"\n"+WDMSG.formatNoArgMessage(errorMessages[1]));
	}
}
