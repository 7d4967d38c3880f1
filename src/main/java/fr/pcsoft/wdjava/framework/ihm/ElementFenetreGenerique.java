package fr.pcsoft.wdjava.framework.ihm;

/**
 * Élément dont les procédures peuvent être appelées par leur nom (procédures indirectes).
 */
public interface ElementFenetreGenerique
{
}
