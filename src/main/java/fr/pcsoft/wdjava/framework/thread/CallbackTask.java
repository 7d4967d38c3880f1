/*
 * Holds a callback and its parameters so that MainThreadDispatcher.runAndWait can run the callback
 * on the main thread and hand back its result object.
 */
package fr.pcsoft.wdjava.framework.thread;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.charset.ResultTask;

final class CallbackTask extends ResultTask<WDObjet> 
{
	final WDObjet[] params;
	final WDCallback callback;
	
	CallbackTask( WDCallback callback, WDObjet[] params)
	{
		this.callback=callback;
		this.params = params;
	}

	@Override
	public WDObjet call() throws Exception
	{
		return callback.executerProcedureCallback(params, 0);
	}
}
