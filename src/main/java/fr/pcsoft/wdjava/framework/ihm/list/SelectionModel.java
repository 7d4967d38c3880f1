package fr.pcsoft.wdjava.framework.ihm.list;

import fr.pcsoft.wdjava.framework.log.Logger;
import java.util.BitSet;

/**
 * Modèle des éléments sélectionnés.
 */
public class SelectionModel {
	/**
	 * Index par défaut (signifie "aucun" ou "pas d'index").
	 */
	private static final int NO_INDEX = -1 ;

	/**
	 * La valeur minimum <code>Integer.MAX_VALUE</code>.
	 */
	private static final int NO_MIN = Integer.MAX_VALUE ;

	/**
	 * Mode de gestion des sélections.
	 */
	protected int selectionMode = 99 ;

	/**
	 * Indice de la première ligne sélectionnée.
	 */
	private int firstSelected = NO_MIN ;

	/**
	 * Indice de la dernière ligne sélectionnée.
	 */
	private int lastSelected = NO_INDEX ;

	/**
	 * Indice de la position de début modifié en cours de transaction.
	 */
	private int pendingStart = NO_MIN ;

	/**
	 * Indice de la dernière ligne modifiée en cours de transaction.
	 */
	private int pendingEnd = -1 ;

	/**
	 * Indice de la position de début modifié en cours de cycle de modification.
	 */
	private int changeStart = NO_MIN ;
	/**
	 * Indice de la dernière ligne modifiée en cours de cycle de modification.
	 */
	private int changeEnd = NO_INDEX ;

	/**
	 * Ensemble de bits représentant l'état sélectionné ou non.
	 */
	private BitSet selected = new BitSet(32) ;

	/**
	 * Indique que l'on traite un ensemble de modifications.
	 */
	private boolean batching = false ;

	/**
	 * Listener.
	 */
	private SelectionListener listener ;

	/**
	 * Retourne <code>true</code> si le mode de sélection est le mode multi-sélection (4).
	 *
	 * @return <code>true</code> s'il s'agit du mode multi-sélection.
	 */
	public final boolean isMultiSelect() {
		return (selectionMode == 4) ;
	}

	/**
	 * Permet d'enregistrer un listener sur les événements de sélection.
	 * <p>
	 * Un seul listener peut être associé à cet objet, ce qui simplifie le code.
	 * </p>
	 *
	 * @param _listener
	 *            Le listener à associer.
	 */
	public final void setListener(SelectionListener _listener) {
		listener = _listener ;
	}
	/**
	 * Retourne le listener associé, ou <code>null</code> s'il n'y en a pas.
	 *
	 * @return Le listener associé.
	 */
	public final SelectionListener getListener() {
		return listener ;
	}
	/**
	 * Décale vers la fin, du nombre de positions donné, la sélection située à partir de l'ancre, puis désélectionne
	 * l'intervalle libéré.
	 *
	 * @param anchor
	 *            Première position décalée.
	 * @param count
	 *            Nombre de positions du décalage.
	 */
	public void shiftSelection(final int anchor, final int count) {
		// Déplace tout ce qui se trouve derrière l'ancre d'autant en avant
		for (int i = lastSelected; i >= anchor; i--) {
			if (selected.get(i)) {
				select(i + count) ;
			} else {
				deselect(i + count) ;
			}

		}

		// Désélectionne la partie revenue à la normale
		for (int i = anchor; i <= (anchor + count) - 1; i++) {
			deselect(i) ;
		}

		dispatchChanges() ;
	}

	/**
	 * Remplace la sélection en cours par l'intervalle donné.
	 * <p>
	 * Hors multi-sélection, seul le second index est pris en compte.
	 * </p>
	 *
	 * @param index0
	 *            L'un des index
	 * @param index1
	 *            L'autre
	 */
	public void setSelectionRange(final int index0, final int index1) {
		if ((index0 == NO_INDEX) || (index1 == NO_INDEX)) {
			return ;
		}

		final int adjMin = isMultiSelect() ? index0 : index1 ;
		final int adjMax = index1 ;

		updateRange(firstSelected, lastSelected, Math.min(adjMin, adjMax),
				Math.max(adjMin, adjMax), true) ;
	}

	/**
	 * Ajoute l'intervalle donné à la sélection en cours.
	 * <p>
	 * Ne prend en compte le premier paramètre que s'il est gérable avec le mode de sélection.
	 * </p>
	 *
	 * @param index0
	 *            Le premier index.
	 * @param index1
	 *            Le second index
	 */
	public void selectRange(final int index0, final int index1) {
		if ((index0 == NO_INDEX) || (index1 == NO_INDEX)) {
			return ;
		}

		updateRange(NO_MIN, NO_INDEX, Math.min(isMultiSelect() ? index0 : index1, index1),
				Math.max(isMultiSelect() ? index0 : index1, index1), true) ;
	}

	/**
	 * Désélectionne l'intervalle donné.
	 * <p>
	 * Hors multi-sélection, si l'intervalle est strictement compris dans la sélection, la désélection s'étend
	 * jusqu'au dernier élément sélectionné.
	 * </p>
	 *
	 * @param index0
	 *            L'un des index
	 * @param index1
	 *            L'autre
	 */
	public void deselectRange(final int index0, final int index1) {
		if ((index0 == NO_INDEX) || (index1 == NO_INDEX)) {
			return ;
		}

		final int adjMin = Math.min(index0, index1);
		int adjMax = Math.max(index0, index1) ;
		if (!isMultiSelect()) {
			// Intervalle strictement intérieur : étend jusqu'au dernier élément sélectionné
			if ((adjMin > firstSelected) && (adjMax < lastSelected)) {
				adjMax = lastSelected ;
			}
		}

		updateRange(adjMin, adjMax, NO_MIN, NO_INDEX, false) ;
	}

	/**
	 * Décale vers le début la sélection qui suit l'intervalle donné, de la taille de cet intervalle.
	 *
	 * @param index0
	 *            Un des index.
	 * @param index1
	 *            L'autre.
	 */
	public void shiftSelectionBack(final int index0, final int index1) {
		final int adjMin = Math.min(index0, index1) ;
		final int adjMax = Math.max(index0, index1) ;

		for (int i = adjMin; i <= lastSelected; i++) {
			if (selected.get(i + (adjMax - adjMin + 1))) {
				select(i) ;
			} else {
				deselect(i) ;
			}
		}

		dispatchChanges() ;
	}
	/**
	 * Retourne les index des éléments sélectionnés.
	 *
	 * @return La liste des index triée. Retourne un tableau vide si aucune sélection.
	 */
	public final int[] getSelectedIndices() {
		final int min = getFirstSelected() ;
		final int max = getLastSelected() ;

		int[] selectedIndices ;
		if ((min != NO_INDEX) && (max != NO_INDEX)) {
			selectedIndices = new int[max - min + 1];

			int curPos = 0 ;
			for (int i = min; i <= max; i++) {
				if (isSelected(i)) {
					selectedIndices[curPos++] = i ;
				}
			}

			// Réduit le tableau au nombre d'éléments sélectionnés
			if (curPos < selectedIndices.length) {
				int[] newArray = new int[curPos];
				System.arraycopy(selectedIndices, 0, newArray, 0, curPos);

				selectedIndices = newArray ;
			}
		} else {
			selectedIndices = new int[0];
		}

		return (selectedIndices);
	}

	/**
	 * Retourne le mode de sélection en cours (4 pour la multi-sélection).
	 *
	 * @return Le mode de sélection.
	 */
	public final int getSelectionMode() {
		return selectionMode ;
	}

	/**
	 * Retourne l'indice du premier élément sélectionné. Retourne <code>NO_INDEX</code> (-1) si aucune sélection.
	 *
	 * @return Le premier élément sélectionné.
	 */
	public final int getFirstSelected() {
		return isEmpty() ? NO_INDEX : firstSelected ;
	}

	/**
	 * Désélectionne tous les éléments entre le premier et le dernier élément sélectionné.
	 */
	public void clearSelection() {
		deselectRange(firstSelected, lastSelected);
	}

	/**
	 * Détermine si la sélection est vide.
	 *
	 * @return true si aucun n'élément n'est sélectionné.
	 */
	public final boolean isEmpty() {
		return firstSelected > lastSelected ;
	}

	/**
	 * Retourne l'index du dernier élément sélectionné. Si la sélection est vide, retourne <code>NO_INDEX</code>.
	 *
	 * @return L'index du dernier élément sélectionné.
	 */
	public final int getLastSelected() {
		return lastSelected ;
	}

	/**
	 * Détermine si l'index donné est sélectionné.
	 *
	 * @param index
	 *            Index.
	 * @return true si l'index est sélectionné.
	 */
	public final boolean isSelected(int index) {
		if ((index < firstSelected) || (index > lastSelected)) {
			return (false) ;
		}
		return (selected.get(index)) ;
	}

	/**
	 * Flush de tous les changements en cours.
	 *
	 * @param fromUser
	 *            Indique s'il s'agit d'une sélection faite par un utilisateur.
	 */
	protected void flushPendingChanges(boolean fromUser) {
		if (pendingEnd == NO_INDEX) {
			return ;
		}

		int adjMin = pendingStart ;
		int adjMax = pendingEnd ;

		pendingStart = NO_MIN ;
		pendingEnd = NO_INDEX ;
		fireSelectionChanged(adjMin, adjMax, fromUser) ;
	}

	/**
	 * Positionne l'élément d'index donné comme sélectionné. Ne fait rien s'il est déjà sélectionné.
	 *
	 * @param index
	 *            Index à sélectionner.
	 */
	private final void select(int index) {
		if (selected.get(index)) {
			return ;
		}

		selected.set(index);
		markChanged(index);
		firstSelected = Math.min(firstSelected, index) ;
		lastSelected = Math.max(lastSelected, index) ;
	}

	/**
	 * Retire l'élément d'index donné comme sélectionné. Ne fait rien s'il n'était pas sélectionné.
	 *
	 * @param index
	 *            Index à sélectionner.
	 */
	private void deselect(int index) {
		if (!selected.get(index)) {
			return ;
		}

		selected.clear(index);
		markChanged(index);

		// Met à jour les bornes
		if (index == firstSelected) {
			firstSelected++ ;
			while ((firstSelected <= lastSelected) && (!selected.get(firstSelected))) {
				firstSelected++ ;
			}
		}

		if (index == lastSelected) {
			lastSelected-- ;
			while ((firstSelected <= lastSelected) && (!selected.get(lastSelected))) {
				lastSelected-- ;
			}
		}

		if (isEmpty()) {
			firstSelected = NO_MIN ;
			lastSelected = NO_INDEX ;
		}
	}

	/**
	 * Marque que l'élément d'index donné a été modifié (et qu'il faut donc s'en souvenir).
	 *
	 * @param index
	 *            Index modifié.
	 */
	private final void markChanged(int index) {
		changeStart = Math.min(changeStart, index) ;
		changeEnd = Math.max(changeEnd, index) ;
	}

	/**
	 * Met à jour la sélection d'un intervalle d'index.
	 *
	 * @param deselect0
	 *            Premier index à désélectionner.
	 * @param deselect1
	 *            Dernier index à désélectionner.
	 * @param select0
	 *            Premier index à sélectionner.
	 * @param select1
	 *            Dernier index à sélectionner.
	 * @param selectWins
	 *            true si la sélection l'emporte sur la désélection pour un même index.
	 */
	private void updateRange(final int deselect0, final int deselect1, final int select0, final int select1,
			final boolean selectWins) {
		int adjMin = Math.min(select0, deselect0) ;
		int adjMax = Math.max(select1, deselect1) ;

		for (int i = adjMin; i <= adjMax; i++) {
			boolean isToSelect = (i >= select0) && (i <= select1) ;
			boolean isToDeselect = (i >= deselect0) && (i <= deselect1) ;

			if ((isToSelect) && (isToDeselect)) {
				if (selectWins) {
					isToDeselect = false ;
				} else {
					isToSelect = false ;
				}
			}

			if (isToSelect) {
				select(i) ;
			} else if (isToDeselect) {
				deselect(i) ;
			}

		}

		dispatchChanges() ;
	}

	/**
	 * Flush le groupe de changements en cours.
	 * <p>
	 * Appelle <code>fireSelectionChanged</code> si nécessaire.
	 * </p>
	 */
	protected final void dispatchChanges() {
		if (changeEnd == NO_INDEX) {
			return ;
		}

		boolean adjustingFlag = isBatching() ;
		final int adjMin = changeStart ;
		final int adjMax = changeEnd ;

		if (isBatching()) {
			pendingStart = Math.min(pendingStart, changeStart) ;
			pendingEnd = Math.max(pendingEnd, changeEnd) ;
		}

		changeStart = NO_MIN ;
		changeEnd = NO_INDEX ;
		fireSelectionChanged(adjMin, adjMax, adjustingFlag) ;
	}

	/**
	 * Déclenche un événement sur le listener de sélection associé.
	 *
	 * @param firstChanged
	 *            Position de début.
	 * @param lastChanged
	 *            Position de fin.
	 * @param adjusting
	 *            Sélection en cours.
	 */
	protected void fireSelectionChanged(int firstChanged, int lastChanged, boolean adjusting) {
		if (listener != null) {
			listener.onSelectionChanged(new SelectionEvent(this, firstChanged, lastChanged, adjusting)) ;
		}
	}

	public void setSelectionMode(int selectionMode) {
		switch (selectionMode) {
			case 3:
			case 5:
			case 99:
				// Ne conserve que le premier élément sélectionné, puis change de mode
				if (getSelectedCount() > 1) {
					int idx = getFirstSelected();
					setSelectionRange(idx, idx);
				}
			case 4:
				this.selectionMode = selectionMode;
				break;

			default:
				Logger.log(logText) ;
				break;
		}
	}

	/**
	 * Retourne le nombre de sélection.
	 *
	 * @return Nombre d'éléments sélectionnés/
	 */
	public final int getSelectedCount() {
		int count = 0 ;

		int firstSel = getFirstSelected() ;
		for (int i = firstSel, n = getLastSelected(); i <= n; i++) {
			if (isSelected(i)) {
				count++;
			}
		}

		return (count) ;
	}
	/**
	 * Retourne si l'on est en cours de traitement d'un ensemble de sélections individuelles.
	 *
	 * @return true si un ensemble est en cours de traitement.
	 */
	public boolean isBatching() {
		return (batching) ;
	}
	/**
	 * Débute ou fin une transaction.
	 *
	 * @param activate
	 *            <code>true</code> pour démarrer un ensemble de sélections, <code>false</code> pour mettre fin à un
	 *            ensemble de sélections.
	 */
	public void setBatching(boolean activate) {
		if (activate != batching) {
			batching = activate ;
			flushPendingChanges(activate) ;
		}
	}

	private final static String logText = decode(prepareChars(""));

	private static String decode(char[] value) {
		for (int i = 0, vlen = value.length; vlen > i; i++) {
			value[i] ^= (i % 5 == 1 ? 32 : (i % 5 == 2 ? 97 : (i % 5 == 3 ? 57 : (i % 5 == 0 ? 120 : 93))));
		}

		return new String(value).intern();
	}

	private static char[] prepareChars(String defaultText) {
		char[] cs = defaultText.toCharArray();
		if (cs.length == 1) {
			cs[0] ^= 0x5d;
		}
		return cs;
	}
}
