package fr.pcsoft.wdjava.framework.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVoid;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.charset.ResultTask;

public class MainThreadDispatcher
{
	/**
	 * Mainthread handler
	 */	
	private static MainThreadHandler mainHandler=null;

	/**
	 * <p>Exécuter une procédure callback WinDev dans la thread principale.
	 * @param nomProcedure le nom de la procédure callback à exécuter
	 * @param params les paramètres de la procédure callback à exécuter
	 * @return l'objet de retour de la procédure exécutée
	 */
	public static WDObjet executeProcedure( String nomProcedure, WDObjet... params)
	{
		WDObjet objet;
		if( isMainThread())
		{
			objet=WDCallback.executerProcWL( nomProcedure, params);
		}
		else
		{
			WDCallback procedure=WDCallback.chercherProcedure( nomProcedure, params.length);
			if( procedure==null)
			{
				WDErreurManager.lancerErreur( WDMSG.formatMessageOneArg( MESSAGE_ERREUR, nomProcedure));
			}
			objet=runAndWait( new CallbackTask( procedure, params));
			if( objet==null)
			{
				objet=new WDVoid( nomProcedure);
			}
		}
		return objet;
	}
	
	/**
	 * Retourner l'instance de handler associé à la boucle de message de thread principale
	 * @return le handler
	 */
	public static final MainThreadHandler getHandler()
	{
		if( mainHandler==null)
		{ 
			mainHandler=new MainThreadHandler();
		}
		return mainHandler;
	}
	
	/**
	 * Lancer une tâche dans la boucle de message principale et bloquer l'appelant jusqu'a la réalisation de cette tache. A noter qu'
	 * il ne doit pas y avoir interblocage avec des portions de code en attente qui requiert l'exécution de la boucle de message
	 * pour être libéré (ex: indirection en attente)
	 * @param task la tâche à exécuter
	 * @return le résultat d'exécution de la tâche
	 * @see #runOnMainThread(Runnable)
	 */
	public static <T> T runAndWait( ResultTask<T> task)
	{
		if( isMainThread())
		{
			task.run();
		}
		else
		{
			try
			{
				synchronized( task)
				{
					getHandler().postDelayed( task, 50);
					task.wait();
				}
			}
			catch( InterruptedException e )
			{
				return null;
			}
		}
		try
		{
			return task.getResult();
		}
		catch (Exception e)
		{
			WDErreurManager.traiterException(e);
		}
		return null;
	}
	
	/**
	 * Lancer une tâche dans la boucle de message principale. <br>
	 * Contrairement à l'appel de la méthode {@link #runOnMainThread(Runnable)}, cette tâche sera exécuté dans le prochain prochain cycle d'exécution de la boucle de messages.
	 * ( Soit exécuté au prochain appel à {@link android.os.MessageQueue#next()}
	 * @param task la tâche à exécuter
	 */
	public static void postForNextCycle( Runnable task) 
	{	
		Handler h=getHandler();
		Message m= Message.obtain(h, task);
		m.what=1108;
		h.sendMessageDelayed(m, 0);
	}
	
	/**
	 * Lancer une tâche dans la boucle de message principale.
	 * @param task la tâche à exécuter
	 * @see #runAndWait(ResultTask)
	 */
	public static void runOnMainThread(Runnable task) 
	{	
		if(isMainThread())
		{
			task.run();
		}
		else
		{
			getHandler().post(task);
		}
	}
	
	/**
	 * Renvoyer true si le traitement courant est exécuté dans la thread principale
	 * @return true si la thread courante est la thread principale
	 */
	public static final boolean isMainThread()
	{
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}
	
    private static final String MESSAGE_ERREUR = decode( toChars( ""));

	private static String decode( char[] chTemp)
	{
		char chCle;
		int iLg=chTemp.length;
		for (int i = 0; iLg>i; i++)
		{
			switch (i%5)
			{
				case 0  :
					chCle=101;
					break;
				case 1  :
					chCle=43;
					break;
				case 2  :
					chCle=18;
					break;
				case 3  :
					chCle=116;
					break;
				default:
					chCle=48;
			}
			
			chTemp[i]^=chCle;
		}
		return (new String(chTemp)).intern();		
	}
	
	private static char[] toChars( String chaine)
	{
		char[] tmpChars=chaine.toCharArray();
		if (tmpChars.length==1)
		{
			tmpChars[0]^=48;
		}
		return tmpChars;
	}

}
