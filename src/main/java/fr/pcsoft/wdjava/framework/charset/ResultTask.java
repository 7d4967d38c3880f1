/*
 * Runs call() inside run(), stores its value or its exception under the object's lock, and wakes
 * waiting threads in every case. getResult rethrows a stored exception; otherwise it returns the
 * value, which is null until run has completed.
 */
package fr.pcsoft.wdjava.framework.charset;

import java.util.concurrent.Callable;

/**
 * Tâche qui produit un résultat, exécutable par un Handler : run() exécute call(), garde le résultat
 * ou l'erreur, puis réveille les threads qui attendent sur la tâche.
 */
public abstract class ResultTask<T> implements Runnable, Callable<T>
{
	private T resultat;
	private Exception erreur;

	@Override
	public final synchronized void run()
	{
		try
		{
			resultat = call();
		}
		catch (Exception e)
		{
			erreur = e;
		}
		finally
		{
			notifyAll();
		}
	}

	/**
	 * @return le résultat de call()
	 * @throws Exception l'erreur levée par call()
	 */
	public final synchronized T getResult() throws Exception
	{
		if (erreur != null)
		{
			throw erreur;
		}
		return resultat;
	}
}
