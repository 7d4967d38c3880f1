package fr.pcsoft.wdjava.framework.ihm;

/** 
 * Détenteur d'un calendrier popup.
 */
public interface PopupCalendrierHost 
	extends PopupHost 
{

	/**
	 * Displays the calendar.
	 */
	public void afficherPopupCalendrier();
}
