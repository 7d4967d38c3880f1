package fr.pcsoft.wdjava.framework.charset;

public class Stopwatch
{
	/**
	 * R&#233;f&#233;rence de notre chrono (utile pour identifier le chrono en cours quand il y a plusieurs chronom&#232;tres en cours)
	 */
	private int tag = 0;

	/**
	 * le temps en milli-secondes &#233;coul&#233; quand le chronom&#232;tre est arr&#234;t&#233;, l'instant de d&#233;part corrig&#233; quand il tourne
	 */
	private long elapsedMillis = 0;

	/**
	 * Chronom&#232;tre en route?
	 */
	private boolean running = false;

	public Stopwatch(  int tag )
	{
		this.tag = tag;
	}

	public void reset()
	{
		running = false;
		elapsedMillis = 0;
	}

	public long getElapsedMillis()
	{
		return running ? System.currentTimeMillis() - elapsedMillis : elapsedMillis;
	}

	public final int getTag()
	{
		return this.tag;
	}

	public void pause()
	{
		elapsedMillis = getElapsedMillis();
		running = false;
	}

	public void start()
	{
		this.running = true;
		elapsedMillis = System.currentTimeMillis(); 
	}

	public void resume()
	{
		if (!running) {
			running = true;
			elapsedMillis = System.currentTimeMillis() - elapsedMillis;
		}
	}
}
