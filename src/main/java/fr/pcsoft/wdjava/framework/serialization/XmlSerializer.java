package fr.pcsoft.wdjava.framework.serialization;

/**
 * Contexte d'écriture XML passé aux objets sérialisables.
 */
public interface XmlSerializer {
}
