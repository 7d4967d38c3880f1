package fr.pcsoft.wdjava.framework.poo;

/**
 * Objet dont les membres passent de et vers une ligne de texte (ChaîneVersTableau, TableauVersChaîne).
 */
public interface ObjetMembres
{
	/** Affecte les valeurs aux membres, dans l'ordre de leur déclaration. */
	public void chaineVersMembre(String[] valeurs);

	/** Valeurs des membres, dans l'ordre de leur déclaration, séparées par separateur. */
	public String membresVersChaine(String separateur);
}
