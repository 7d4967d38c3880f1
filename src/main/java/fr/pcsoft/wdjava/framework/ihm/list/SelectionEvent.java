package fr.pcsoft.wdjava.framework.ihm.list;

import java.util.EventObject;

/**
 * Evènement pour une sélection.
 *  
 */
public class SelectionEvent extends EventObject {
	/**
	 * Position de début de la sélection.
	 */
	private int start = 0 ;

	/**
	 * Position de fin de la sélection.
	 */
	private int end = 0 ;

	/**
	 * Indique que cette sélection est déclenchée par l'utilisateur (via le tactile par exemple).
	 */
	private boolean fromUser = false ;
	/**
	 * Constructeur.
	 *
	 * @param source
	 *            Source.
	 * @param start
	 *            Position de début de la sélection.
	 * @param end
	 *            Position de fin de la sélection.
	 * @param user 
	 *            Indique que la sélection est déclenchée par l'utilisateur                       
	 */
	public SelectionEvent(Object source, final int start, final int end, final boolean user) {
		super(source);
		this.start = start ;
		this.end = end ;
		fromUser = user ;
	}

	/**
	 * Position de fin de la sélection.
	 *
	 * @return Position de fin.
	 */
	public int getEnd() {
		return end;
	}

	/**
	 * Position de début de la sélection.
	 *
	 * @return Position de début.
	 */
	public int getStart() {
		return start;
	}

	/**
	 * La sélection a été faite par l'utilisateur (via le tactile par exemple)
	 *
	 * @return true si c'est l'utilisateur qui a fait la sélection.
	 */
	public boolean isFromUser() {
		return fromUser;
	}
}
