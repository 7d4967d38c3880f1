package fr.pcsoft.wdjava.framework.ihm.list;

public interface SwipeListener {

	/**
	 * Déclenchée quand un "swipe" est déclenché
	 *
	 * @param position
	 *            Position de l'élément concerné
	 * @return true pour continuer le traitement du "swipe"
	 */
	public boolean onSwipe(int position);

	/**
	 * Déclenchée en fin d'animation de suppression de l'élément concerné
	 *
	 * @param position
	 *            Position de l'élément concerné
	 */
	public void onPostSwipe(int position);

}
