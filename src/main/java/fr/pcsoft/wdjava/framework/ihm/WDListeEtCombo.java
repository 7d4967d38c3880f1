/*
 * Keeps the elements of a memory list or combo and one selected index, and draws them through an
 * adapter that applies a normal style and a selection style. Every change to the elements, the
 * selection or the style ends with notifyDataSetChanged, so the view redraws. Inserts, deletes,
 * moves, swaps and re-sorts all adjust nSelection so that it stays on the same element. The
 * outside value is 1-based, while the stored indices are 0-based.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.color.ColorConverter;
import fr.pcsoft.wdjava.framework.ihm.utils.ViewUtils;
import fr.pcsoft.wdjava.framework.ihm.widget.IhmUtils;

/**
 * Liste ou combo mémoire : ses éléments (indices à partir de 0) sont affichés par listeAdapter.
 * Triée, elle garde ses éléments dans l'ordre croissant de leur libellé.
 * Sa valeur est l'indice de l'élément sélectionné, à partir de 1 (-1 si aucun).
 */
public abstract class WDListeEtCombo extends Champ implements ElementListeContainer
{
	/**
	 * Insertion order, or ascending label order while bTriee is set.
	 */
	private final ArrayList<ElementListe> elements = new ArrayList<ElementListe>();
	/**
	 * Package-visible so that subclasses can attach it to their own view.
	 */
	final ListeAdapter listeAdapter = new ListeAdapter();
	private boolean bTriee = false;
	/**
	 * 0-based index of the selected element, -1 when nothing is selected; it must always be -1 or
	 * a valid index into elements.
	 */
	int nSelection = -1;
	private int nCadrage = 0;
	/**
	 * -1 means no colour is set, so the view keeps its default; a height of 0 or less keeps the
	 * default row height.
	 */
	private int nCouleur = -1, nCouleurFond = -1, nHauteurElement = 0;
	private int nCouleurSelection = -1, nCouleurFondSelection = -1;
	private Police police = null, policeSelection = null;

	/** Élément de la liste. */
	public static final class ElementListe
	{
		/**
		 * Not final: modifierElement rewrites it in place.
		 */
		private String strLibelle;

		ElementListe(String strLibelle)
		{
			this.strLibelle = strLibelle;
		}

		public String _getValeurAffichee()
		{
			return strLibelle;
		}
	}

	/** Affichage des éléments, avec le style des éléments et celui de l'élément sélectionné. */
	final class ListeAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return elements.size();
		}

		@Override
		public ElementListe getItem(int nPosition)
		{
			return elements.get(nPosition);
		}

		@Override
		public long getItemId(int nPosition)
		{
			return nPosition;
		}

		@Override
		public View getView(int nPosition, View vueRecyclee, ViewGroup parent)
		{
			// Une vue recyclée n'est reprise que si sa couleur et sa police seront toujours réappliquées
			boolean bRecyclable = (nCouleur != -1 || nCouleurSelection == -1) && (police != null || policeSelection == null);
			// With a selection colour but no normal colour, setTextColor runs only on the selected
			// row, so a recycled view that was last drawn as selected would keep that colour on an
			// ordinary row; a new view is built instead.
			TextView vue = bRecyclable && vueRecyclee instanceof TextView ? (TextView) vueRecyclee : new TextView(parent.getContext());
			boolean bSelection = nPosition == nSelection;
			vue.setText(getItem(nPosition)._getValeurAffichee());
			ViewUtils.setAlignementHorizontal(vue, nCadrage);
			ViewUtils.setAlignementVertical(vue, 1);
			if (nHauteurElement > 0)
				vue.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IhmUtils.convertirDimension(nHauteurElement)));
			// If no selection colour is set, a selected row falls back to the normal colour. For
			// example, with nCouleur 0x0000FF and nCouleurSelection -1, every row uses 0x0000FF.
			int nTexte = bSelection && nCouleurSelection != -1 ? nCouleurSelection : nCouleur;
			int nFond = bSelection && nCouleurFondSelection != -1 ? nCouleurFondSelection : nCouleurFond;
			Police policeElement = bSelection && policeSelection != null ? policeSelection : police;
			if (nTexte != -1)
				vue.setTextColor(ColorConverter.convert(nTexte));
			// The background is always set, and 0 (transparent) is used when no colour is given,
			// so a recycled row never keeps an old background.
			vue.setBackgroundColor(nFond != -1 ? ColorConverter.convert(nFond) : 0);
			if (policeElement != null)
				policeElement.appliquer(vue);
			return vue;
		}
	}

	@Override
	public WDObjet getValeur()
	{
		// nSelection 2 gives 3; no selection gives -1.
		return new WDEntier(nSelection >= 0 ? nSelection + 1 : -1);
	}

	/** Sélectionne l'élément d'indice donné (à partir de 1). */
	@Override
	protected void setValeurAffichee(String strValeur)
	{
		// "3" gives index 2 and "2.0" gives 1 through parseDouble; an empty string clears the
		// selection, and a non-numeric string throws NumberFormatException.
		int nIndice = strValeur.length() > 0 ? (int) Double.parseDouble(strValeur) - 1 : -1;
		// An out-of-range index, such as "0" or one past the last element, clears the selection
		// instead of failing.
		selectionner(nIndice >= 0 && nIndice < elements.size() ? nIndice : -1);
	}

	void selectionner(int nIndice)
	{
		nSelection = nIndice;
		listeAdapter.notifyDataSetChanged();
	}

	@Override
	public void raz(boolean bViderListe)
	{
		if (bViderListe)
			supprimerTout();
		else
			selectionner(-1);
	}

	@Override
	public void restaurerValeur()
	{
		selectionner(-1);
	}

	public void setTriee(boolean bTriee)
	{
		this.bTriee = bTriee;
		if (bTriee) {
			// ElementListe does not override equals, so indexOf below finds the same object, and
			// the selection follows its element through the sort.
			ElementListe selection = nSelection >= 0 ? elements.get(nSelection) : null;
			// Collections.sort is stable, so equal labels keep their order. compareTo compares
			// UTF-16 values, so "B" sorts before "a". Turning sorting off leaves the current order
			// as it is.
			Collections.sort(elements, (a, b) -> a.strLibelle.compareTo(b.strLibelle));
			nSelection = elements.indexOf(selection);
			listeAdapter.notifyDataSetChanged();
		}
	}

	/** Contenu initial : un élément par ligne. */
	public void setContenuInitial(String strContenu)
	{
		// The list is emptied first, which also clears the selection, so the content replaces the
		// old elements instead of adding to them.
		supprimerTout();
		ajouterElements(strContenu);
	}

	@Override
	public void setCadrageHorizontal(int nCadrage)
	{
		this.nCadrage = nCadrage;
		listeAdapter.notifyDataSetChanged();
	}

	public void setStyleElement(int nCouleur, int nCouleurFond, Police police, int nHauteur)
	{
		this.nCouleur = nCouleur;
		this.nCouleurFond = nCouleurFond;
		this.police = police;
		nHauteurElement = nHauteur;
		listeAdapter.notifyDataSetChanged();
	}

	public void setStyleSelection(int nCouleur, int nCouleurFond, Police police)
	{
		nCouleurSelection = nCouleur;
		nCouleurFondSelection = nCouleurFond;
		policeSelection = police;
		listeAdapter.notifyDataSetChanged();
	}

	// Position d'insertion : celle qui garde la liste triée, sinon celle demandée
	private int insererA(String strElement, int nIndice)
	{
		if (bTriee) {
			// When sorted, the requested position is ignored. The scan stops at the first label
			// greater than the new one, so the new element goes after its equals: inserting "b"
			// into [a, b, c] gives index 2.
			nIndice = 0;
			while (nIndice < elements.size() && elements.get(nIndice).strLibelle.compareTo(strElement) <= 0)
				nIndice++;
		}
		elements.add(nIndice, new ElementListe(strElement));
		// An insert at or before the selection pushes the selected element down. For example,
		// selection 1 with an insert at 1 gives selection 2, still on the same element.
		if (nSelection >= nIndice)
			nSelection++;
		listeAdapter.notifyDataSetChanged();
		// This is the position actually used, which differs from the one requested when the list
		// is sorted.
		return nIndice;
	}

	@Override
	public boolean ajouterElements(String strCSVElement)
	{
		// "\r\n" is tried first, so it counts as one line break. Empty lines in the middle become
		// empty elements, trailing empty lines are dropped by split, and an empty string adds
		// nothing.
		if (strCSVElement.length() > 0)
			for (String strElement : strCSVElement.split("\r\n|\n|\r"))
				ajouterElement(strElement);
		return true;
	}

	@Override
	public boolean ajouterElement(String strElement)
	{
		ajouterElementIndice(strElement);
		return true;
	}

	/** Ajoute l'élément (à sa place si la liste est triée) et renvoie son indice à partir de 1. */
	public int ajouterElementIndice(String strElement)
	{
		// Appends at the end unless sorting picks another place; +1 turns the 0-based index into
		// the outside value.
		return insererA(strElement, elements.size()) + 1;
	}

	@Override
	public boolean insererElement(String strElement)
	{
		// Goes in front of the selected element, which then shifts down one place; with no
		// selection, the element is appended.
		insererA(strElement, nSelection >= 0 ? nSelection : elements.size());
		return true;
	}

	@Override
	public boolean insererElement(String strElement, int nIndice)
	{
		// nIndice equal to the size is accepted and appends; anything outside 0..size returns
		// false and changes nothing.
		if (nIndice < 0 || nIndice > elements.size())
			return false;
		insererA(strElement, nIndice);
		return true;
	}

	@Override
	public void modifierElement(String strLibelle, int nIndice)
	{
		// nIndice is 0-based; an invalid index throws from ArrayList.get.
		elements.get(nIndice).strLibelle = strLibelle;
		// Re-sorting moves the edited element to its new place, and setTriee keeps the selection
		// on it.
		if (bTriee)
			setTriee(true);
		listeAdapter.notifyDataSetChanged();
	}

	@Override
	public void modifierElement(String strLibelle)
	{
		if (nSelection >= 0)
			modifierElement(strLibelle, nSelection);
	}

	@Override
	public void supprimerElementSelectionne()
	{
		if (nSelection >= 0)
			supprimerElementA(nSelection);
	}

	@Override
	public void supprimerElementA(int nIndice)
	{
		elements.remove(nIndice);
		// Removing the selected element clears the selection, and removing one above it shifts it
		// up. For example, selection 3 with row 1 removed gives 2.
		nSelection = nSelection == nIndice ? -1 : nSelection > nIndice ? nSelection - 1 : nSelection;
		listeAdapter.notifyDataSetChanged();
	}

	@Override
	public void supprimerTout()
	{
		elements.clear();
		nSelection = -1;
		listeAdapter.notifyDataSetChanged();
	}

	@Override
	public void deplacerLigne(int nIndexASource, int nIndexADest, boolean bRafraichir)
	{
		// The index is taken after the removal, so moving row 0 to 2 in [a, b, c] gives [b, c, a];
		// the selection is found again by identity.
		ElementListe selection = nSelection >= 0 ? elements.get(nSelection) : null;
		elements.add(nIndexADest, elements.remove(nIndexASource));
		nSelection = elements.indexOf(selection);
		if (bRafraichir)
			listeAdapter.notifyDataSetChanged();
	}

	@Override
	public void echangerLigne(int nIdLigneA, int nIdLigneB, boolean bRafraichir)
	{
		Collections.swap(elements, nIdLigneA, nIdLigneB);
		// The selection follows its element: swapping rows 1 and 4 while 4 is selected gives
		// selection 1.
		nSelection = nSelection == nIdLigneA ? nIdLigneB : nSelection == nIdLigneB ? nIdLigneA : nSelection;
		if (bRafraichir)
			listeAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean isMemoire()
	{
		return true;
	}

	/** Une liste mémoire ne lie aucune valeur à ses éléments : la valeur est le libellé. */
	@Override
	public String[] valeurGLien(String strValeurRef)
	{
		// The reference value itself is the only value returned.
		return new String[] { strValeurRef };
	}

	// Sans effet sous Android : mode de sélection (une ligne sélectionnée par toucher), valeur renvoyée par programmation
	public void setModeSelection(int nMode) {}
	public void setRetourneValeurProgrammation(boolean bValeur) {}
}
