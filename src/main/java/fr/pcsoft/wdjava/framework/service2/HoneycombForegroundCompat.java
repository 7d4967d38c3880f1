/*
 * Supplies the Honeycomb-level features. setInMutable sets the bitmap decoding option instead of
 * throwing, and executeAsync runs tasks on AsyncTask's shared thread pool so that several can run
 * in parallel.
 */
package fr.pcsoft.wdjava.framework.service2;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import fr.pcsoft.wdjava.framework.exception.ContextException;

public class HoneycombForegroundCompat extends GingerbreadForegroundCompat {
    @Override
    public void setInMutable(BitmapFactory.Options options, boolean mutable) throws ContextException {
        options.inMutable = mutable;
    }

    @Override
    public <T> void executeAsync(AsyncTask task, T... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
