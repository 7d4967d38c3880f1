/*
 * Declares how a raw value is turned into the text shown for input.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

/**
 * Format capable de compléter une valeur affectée au champ (valeur brute vers texte saisi).
 */
public interface Completable {
	String completer(String valeur);
}
