package fr.pcsoft.wdjava.framework.ihm.list;

public interface DragListener {
	/**
	 * Déclenché lors d'un début de déplacement.
	 *
	 * @param position
	 *            Position de l'élément à déplacer
	 * @return true pour continuer le drag'n'drop
	 */
	public boolean onDrag(int position);

	/**
	 * Déclenché lors d'un lâcher de l'élément.
	 *
	 * @param source
	 *            Position d'origine de l'élément
	 * @param target
	 *            Position finale de l'élément
	 * @return true pour confirmer le déplacement
	 */
	public boolean onDrop(int source, int target);
}
