package fr.pcsoft.wdjava.framework.ihm.navigation.pagination;

/**
 * Interface utilisée par le système de pagination.
 * @see PaginationState
 * @see OffsetPaginationState 
 */
public interface PaginationControl {

	public int getOffsetX();

	/**
	 * Spécifie l'offset horizontal courant
	 * @param offset Le décalage horizontal.
	 */
	public void setOffsetX(int offset);

	/**
	 * Permet d'indiquer si le mode scroll est actif ou non.
	 * @param scrollable <code>true</code> Mode scroll actif
	 */
	public void setScrollable(boolean scrollable);
	
	/**
	 * Permet de savoir si le mode scroll est actif ou pas.
	 * @return <code>true</code> Le mode scroll est actif.
	 */
	public boolean isScrollable();

	/**
	 * Retourne l'offset vertical courant
	 * @return Le décalage vertical
	 */
	public int getOffsetY();

	/**
	 * Spécifie l'offset vertical courant
	 * @param offset Le décalage vertical
	 */
	public void setOffsetY(int offset);

	/**
	 * Permet de positionner le nombre de pages disponible.
	 * @param count Le nombre de pages disponibles.
	 */
	public void setPageCount(int count);

	/**
	 * Retourne le nombre de pages disponibles.
	 * @return Le nombre de pages
	 */
	public int getPageCount();
	
	/**
	 * Positionne la taille du conteneur de page.
	 * @param newSize La nouvelle taille
	 */
	public void setSize(int newSize);
	
	/**
	 * Permet de récupérer la taille du conteneur de page.
	 * @return La taille du conteneur.
	 */
	public int getSize();
}
