package fr.pcsoft.wdjava.framework;

/**
 * Accès à une source de données ouverte par un EntryStore.
 */
public abstract class WDDataAccess extends WDObjet
{
}
