package fr.pcsoft.wdjava.framework.hyperfile;

/**
 * Objet attaché à un fichier ou à un enregistrement HF, qui rend ce qu'il tient quand on le libère.
 */
public interface HFRecordListener
{
	default void release()
	{
	}
}
