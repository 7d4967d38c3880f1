package fr.pcsoft.wdjava.framework.rmi;

/**
 * Marque les interfaces dont les objets peuvent être appelés à distance (serveur HF distant).
 */
public interface WDRemote
{
}
