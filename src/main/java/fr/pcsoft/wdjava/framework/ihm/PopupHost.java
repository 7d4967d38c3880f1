package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ qui ouvre une fenêtre popup (calendrier, ...) : chaque sorte de popup a son interface dérivée.
 */
public interface PopupHost
{
}
