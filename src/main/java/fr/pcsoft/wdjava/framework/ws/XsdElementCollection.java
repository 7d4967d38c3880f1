/*
 * Exposes the children of the owner's DOM node that carry one element name as an indexed
 * collection. Elements are found by walking those children in order and counting name matches.
 * Each WDWSEntiteXSD wrapper is kept in a soft-reference cache by position, so repeated reads
 * reuse it. get is 1-based and can append one new child just past the end, while setCollection
 * replaces all matching children with the values of a source collection. Each operation that
 * rebuilds the children drops the cache first, because cached wrappers point at specific nodes.
 */
package fr.pcsoft.wdjava.framework.ws;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.collection.ElementCollection;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.ws.dom.DomElement;
import fr.pcsoft.wdjava.framework.ws.dom.DomNode;
import fr.pcsoft.wdjava.framework.ws.model.Definitions;
import fr.pcsoft.wdjava.framework.ws.model.xsd.XsdEntity;
import fr.pcsoft.wdjava.framework.ws.model.xsd.XsdElement;

import java.lang.ref.SoftReference;

/**
 * <code>XsdElementCollection</code> enveloppe une collection de WSEntiteXSD de même type,
 * stockées comme noeuds fils du noeud de l'entité propriétaire.
 * <p/>
 * L'ajout, l'insertion, la suppression d'un élément, la recherche et le tri
 * ne sont pas disponibles sur la collection.
 */
class XsdElementCollection
		extends AbstractWDWSEntiteXSD
{
	/**
	 * Message keys for errors: entry 0 for a negative index in get, entry 1 for an index with no
	 * element, and entry 2, with the type name, for every unsupported operation.
	 */
	private static final String[] messageKeys = {decode(toChars("")),
		decode(toChars("")),
		decode(toChars(""))};

	/**
	 * Entity whose node holds the children and whose document new wrappers are built in.
	 */
	final WDWSEntiteXSD owner;

	/**
	 * Element declaration that names the children and supplies the type for new nodes.
	 */
	final XsdElement elementType;

	/**
	 * The owner's node viewed as a DomElement; the elements are its children named after
	 * elementType, so counts and positions are read from it rather than from a stored list.
	 */
	private DomElement storage;

	// Cache des entités déjà créées, par indice
	private SoftReference<WDWSEntiteXSD>[] indexedElementCache = null;

	XsdElementCollection( WDWSEntiteXSD owner, Definitions definitions, XsdEntity node, XsdElement elementType ) {
		super(definitions,node);
		this.owner = owner;
		this.elementType = elementType;
		storage = (DomElement) owner.node;
	}

	/**
	 * Non-zero positions are served from the cache, then by a scan of the storage children. When
	 * allowCreation is set and indice equals the current count, a new child is appended; any other
	 * position yields null. Example with three matching children: indice 2 returns a wrapper on
	 * the third, and indice 3 appends a fourth only when allowCreation is true.
	 */
	private WDObjet getOrCreateElement( long indice, boolean allowCreation ) {
		// L'indice 0 désigne la collection elle-même
		WDWSEntiteXSD entite = this;

		if (indice != 0) {
			// The cache is consulted only for positions its array already covers; other positions
			// fall through to the scan.
			if (indexedElementCache != null && indice >= 0 && indice < indexedElementCache.length) {
				final SoftReference<WDWSEntiteXSD> softres = indexedElementCache[(int) indice];

				if (softres != null) {
					entite = softres.get();
					if (entite != null) {
						return entite;
					}
					// The garbage collector reclaimed the referent, so the slot is emptied and the
					// wrapper is rebuilt from the DOM below.
					indexedElementCache[(int) indice] = null;
				}

			}

			final String nodeName = elementType.getName();
			int nbElt = (int) getNbElementTotal();
			if (indice >= 0 && indice < nbElt) {
				int idx = 0;
				// The loop stops once indexOfChild gives a negative position; idx counts matches
				// so the scan stops on the indice-th one.
				int nodeIdx = storage.indexOfChild(nodeName , 0);

				entite = null;
				while(nodeIdx >= 0) {
					if (idx == indice) {
						entite = new WDWSEntiteXSD(owner.document, elementType);
						entite.node = storage.getChild(nodeIdx);
						break;
					}
					else {
						idx++;
						nodeIdx = storage.indexOfChild(nodeName, nodeIdx + 1);
					}

				}
			}
			else if (allowCreation && indice == nbElt) {
				entite = new WDWSEntiteXSD(owner.document, elementType);
				// The new wrapper builds its own node, which is renamed to the element name and
				// appended after all existing children, so the count grows by one.
				entite.initialize();

				final DomNode theNode = entite.getNode();
				theNode.setName(elementType.getName());
				storage.addChild(theNode);
			}
			else {
				entite = null;
			}

			if (entite != null) {
				if (indexedElementCache == null) {
					// Sized from the count at this moment, which already includes a child appended
					// just above.
					indexedElementCache = new SoftReference[(int) getNbElementTotal()];
				}

				// Grows the array to exactly indice + 1 when a position beyond it is reached, for
				// example after appends; existing slots are copied over.
				if (indexedElementCache.length - 1 < indice) {
					final SoftReference<WDWSEntiteXSD>[] tmp = new SoftReference[(int) indice + 1];

					System.arraycopy(indexedElementCache, 0, tmp, 0, indexedElementCache.length);

					indexedElementCache = tmp;
				}

				indexedElementCache[(int) indice] = new SoftReference<WDWSEntiteXSD>(entite);
			}
		}

		return entite;
	}

	/**
	 * Each character is XORed with a key picked by its position modulo 5 and the interned result
	 * is returned; the array passed in is changed in place.
	 */
	private static String decode( char[] chars ) {
		final int length = chars.length;
		char caractere;
		for (int iIndex = 0; length > iIndex; iIndex++) {
			caractere = chars[iIndex];
			int nkey;
			switch (iIndex % 5) {
				case 1:
					nkey = 61;
					break;
				case 2:
					nkey = 56;
					break;
				case 3:
					nkey = 53;
					break;
				case 0:
					nkey = 70;
					break;
				default:
					nkey = 122;
					break;
			}
			chars[iIndex] = (char) (caractere ^ nkey);
		}
		final String result = new String(chars);
		return result.intern();
	}

	private static char[] toChars( String source ) {
		final char[] result = source.toCharArray();
		if (result.length == 1) {
			result[0] = (char) (result[0] ^ (char) 122);
		}
		return result;
	}

	@Override
	public void setCollection( ElementCollection sourceObjet ) {
		// Copies the values of sourceObjet into the matching children, which stay contiguous from
		// the first match's position. With three source items and the first match at child
		// position 2, the matches end up at positions 2, 3 and 4, and all other matches are
		// removed. An empty source leaves the children as they are, apart from the cache reset.
		final int collSize = (int) sourceObjet.getNbElementTotal();

		// Wrappers cached by position would point at removed or reordered nodes, so the cache is
		// dropped before any change.
		indexedElementCache = null;
		if (collSize > 0) {
			final String nodeName = elementType.getName();
			int prevIdx = storage.indexOfChild(nodeName, 0);

			if (prevIdx < 0) {
				// Aucun noeud de ce nom : supprimerTout en ajoute un premier à la fin
				supprimerTout();
				prevIdx = storage.indexOfChild(nodeName, 0);
			}
			if (prevIdx >= 0) {
				// Le premier noeud existant reçoit le premier élément, les suivants sont insérés après lui à la place des anciens
				DomNode rootElt = storage.getChild(prevIdx);
				// removeChildren also detaches rootElt, since it carries the same name, so it is
				// reinserted at its old position to keep its place among the other children.
				storage.removeChildren(nodeName);
				storage.insertChild(rootElt, prevIdx);
				rootElt.setValue(sourceObjet.getElementByIndice(0));
				int	i=1;
				while(i<collSize) {
					// Each further item gets a fresh node from the element's type, named like its
					// siblings and inserted right after the previous one.
					DomNode newnode = elementType.getType().createNode();
					newnode.setValue(sourceObjet.getElementByIndice(i));
					newnode.setName(nodeName);

					storage.insertChild(newnode, prevIdx + i);
					i++;
				}
			}
		}
	}

	/**
	 * Raises the unsupported-operation error; the 0 is returned only if the error manager returns.
	 */
	@Override
	public int ajouterElement( WDObjet eltWD ) {
		// Ajout impossible
		WDErreurManager.lancerErreur(new String[]{messageKeys[2], getNomType()});
		return 0;
	}

	@Override
	public int chercher( int index, WDObjet[] occurrence ) {
		// Recherche impossible
		WDErreurManager.lancerErreur(new String[]{messageKeys[2], getNomType()});
		return 0;
	}

	@Override
	public IWDParcours creerParcours( WDObjet variable,
	                                  WDObjet debut,
	                                  WDObjet fin,
	                                  WDObjet pas,
	                                  boolean croissant,
	                                  boolean base1 ) {
		// The collection serves both as the source being walked and as the owner the iterator uses
		// to retype the loop variable.
		return new XsdElementIterator(this,this,variable, debut, fin, croissant, base1);
	}

	@Override
	public WDObjet creerVariableParcours() {
		// A fresh, initialized wrapper of the element type, not attached to storage, for use as a
		// loop variable.
		final WDWSEntiteXSD result = new WDWSEntiteXSD(owner.document, elementType);
		result.initialize();
		return result;
	}

	@Override
	public WDObjet get( int indice ) {
		if (indice < 0) {
			WDErreurManager.lancerErreur(new String[]{WDMSG.formatNoArgMessage(messageKeys[0])});
		}

		// get is 1-based while the lookup is 0-based, and creation is allowed. With two elements,
		// get(2) returns the second element and get(3) appends a third.
		final WDObjet result = getOrCreateElement(indice - 1, true);
		// null means the position is neither an existing element nor the next one; the error
		// reports the requested index and the current count.
		if (result == null) {
			WDErreurManager.lancerErreur(new String[]{WDMSG.formatAlternateMessageTwoArgs(messageKeys[1], String.valueOf(indice), String.valueOf(getNbElementTotal()))});
		}

		return result;
	}

	@Override
	public Class getClasseType() {
		return XsdEntity.class;
	}

	@Override
	public WDObjet getElementByIndice( long indice ) {
		// 0-based and without creation, so a position past the end yields null.
		return getOrCreateElement(indice, false);
	}

	@Override
	public WDObjet getElementByName( String name ) {
		return getElement(name);
	}

	@Override
	public long getNbElementTotal() {
		// Counted from storage on each call, so appends and replacements show at once.
		return storage.countChildren(elementType.getName());
	}

	@Override
	public WDEntier getOccurrence() {
		return new WDEntier(getNbElementTotal());
	}

	@Override
	public int getTypeElement() {
		return 2009;
	}

	@Override
	public void insererElement( WDObjet wdThis, WDObjet indiceInsertion ) {
		// Insertion impossible
		WDErreurManager.lancerErreur(new String[]{messageKeys[2], getNomType()});
	}

	@Override
	public boolean isAlloue() {
		return true;
	}

	@Override
	public void release() {
		super.release();
		// Once storage is gone, no lookup or change may follow.
		storage = null;
		indexedElementCache = null;
	}

	@Override
	public void supprimerElement( WDObjet wdThis ) {
		// Suppression impossible
		WDErreurManager.lancerErreur(new String[]{messageKeys[2], getNomType()});
	}

	@Override
	public void supprimerTout() {
		indexedElementCache = null;
		storage.removeChildren(elementType.getName());

		// The emptied collection keeps one fresh child named after the element, so
		// getNbElementTotal reports 1 afterwards.
		final DomNode theNode = elementType.getType().createNode();
		theNode.setName(elementType.getName());

		storage.addChild(theNode);
	}

	@Override
	public void trier( int sensTri, WDObjet expressionTri ) {
		// Tri impossible
		WDErreurManager.lancerErreur(new String[]{messageKeys[2], getNomType()});
	}

}
