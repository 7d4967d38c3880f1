/*
 * Keeps a lock-guarded set of signalled ids: newWaitId hands out an id, some thread calls
 * signalWait(id), and waitFor returns true once that id is in the set, or false at timeout. On the
 * main looper the wait pumps the queue itself through the non-public MessageQueue.next, reached by
 * reflection; elsewhere it blocks on the lock's monitor.
 */
package fr.pcsoft.wdandroid.schedule;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.HashSet;

/**
 * Attentes identifiées : waitFor bloque jusqu'à ce que signalWait(id) soit appelé (ou jusqu'au délai).
 * Sur le thread principal, l'attente exécute les messages de sa boucle (dialogues, clics) pendant ce temps.
 */
public final class ScheduleHelper
{
	/** Option de waitFor : sur le thread principal, exécuter ses messages pendant l'attente. */
	public static final int ATTENTE_MESSAGES = 1;
	/** Option de waitFor : oublier l'identifiant à la fin de l'attente. */
	public static final int ATTENTE_LIBERER = 2;

	private static final Object verrou = new Object();
	/**
	 * An id stays here after its signal, so a signal sent before waitFor starts is not lost. Only
	 * ATTENTE_LIBERER removes it.
	 */
	private static final HashSet<Integer> signales = new HashSet<Integer>();
	private static int dernierId = 0;

	private ScheduleHelper()
	{
	}

	/** Nouvel identifiant d'attente. */
	public static int newWaitId()
	{
		synchronized (verrou)
		{
			// Ids start at 1; after Integer.MAX_VALUE calls the counter wraps to negative values.
			return ++dernierId;
		}
	}

	/** Termine l'attente de l'identifiant donné. */
	public static void signalWait(int id)
	{
		synchronized (verrou)
		{
			signales.add(id);
			verrou.notifyAll();
			// Réveille la boucle principale si elle exécute ses messages pendant l'attente
			new Handler(Looper.getMainLooper()).sendEmptyMessage(0);
		}
	}

	private static boolean isSignale(int id)
	{
		synchronized (verrou)
		{
			return signales.contains(id);
		}
	}

	/**
	 * Attend le signal de l'identifiant donné, au plus delai ms (0 : sans limite). Si le délai expire,
	 * surExpiration (s'il est donné) est exécuté. Renvoie true si le signal est venu.
	 */
	public static boolean waitFor(long delai, int id, int options, Runnable surExpiration)
	{
		// A delai of 500 gives fin = now + 500. A delai of 0 or less gives Long.MAX_VALUE, so the
		// time test never ends the wait.
		long fin = delai > 0 ? System.currentTimeMillis() + delai : Long.MAX_VALUE;
		try
		{
			if ((options & ATTENTE_MESSAGES) != 0 && Looper.myLooper() == Looper.getMainLooper())
			{
				Handler reveil = new Handler(Looper.getMainLooper());
				if (delai > 0)
				{
					// Réveille la boucle à l'expiration du délai
					reveil.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
						}
					}, delai);
				}
				Method next = MessageQueue.class.getDeclaredMethod("next");
				next.setAccessible(true);
				MessageQueue queue = Looper.myQueue();
				// The id is rechecked after each dispatched message. The empty message from
				// signalWait and the delayed no-op make next() return, so the check gets to run; a
				// null message means the queue is quitting and ends the loop.
				while (!isSignale(id) && System.currentTimeMillis() < fin)
				{
					Message message = (Message) next.invoke(queue);
					if (message == null)
					{
						break;
					}
					message.getTarget().dispatchMessage(message);
				}
			}
			else
			{
				synchronized (verrou)
				{
					for (long reste; !signales.contains(id) && (reste = fin - System.currentTimeMillis()) > 0; )
					{
						// The loop absorbs spurious wakeups. With no delay, reste stays positive
						// and wait(0) blocks until notifyAll.
						verrou.wait(delai > 0 ? reste : 0);
					}
				}
			}
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
		boolean signale = isSignale(id);
		if ((options & ATTENTE_LIBERER) != 0)
		{
			synchronized (verrou)
			{
				signales.remove(id);
			}
		}
		if (!signale && surExpiration != null)
		{
			surExpiration.run();
		}
		return signale;
	}
}
