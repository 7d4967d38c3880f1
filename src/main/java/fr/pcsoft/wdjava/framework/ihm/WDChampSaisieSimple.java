package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ de saisie simple (texte sur une ligne).
 */
public class WDChampSaisieSimple extends ChampSaisie
{
}
