/*
 * Exposes what persistence needs to locate a field's stored value: the super-field that contains
 * it, its QUID, its checksum, and the cached node name with the support type it was computed for.
 */
package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ dont la valeur est persistante : la persistance range sa valeur sous un nœud que
 * désignent sa fenêtre, ses super-champs et son nom, avec son QUID et son checksum.
 */
public interface PersistentControl extends WDObjetAPCodeExtended
{
	/** Super-champ qui contient le champ, ou null. */
	public EditableField getSuperChamp();

	public long getQUID();

	public String getChecksum();

	/** Nœud de persistance mémorisé par setNomNoeudPersistance ("" tant qu'il n'est pas calculé). */
	public String getNomNoeudPersistance();

	/** Type du support de persistance pour lequel le nœud a été calculé. */
	public int getTypeSupportPersistance();
}
