/*
 * Callback that receives a single value of type T.
 */
package fr.pcsoft.wdjava.framework.charset;

/**
 * Reçoit une valeur trouvée pendant une lecture (l'encodage détecté d'un fichier texte).
 */
public interface EncodingHandler<T>
{
	public void handle(T valeur);
}
