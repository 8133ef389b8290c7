/*
 * Runs an Android Looper on its own thread and publishes the Handler built on it. getHandler
 * starts the thread on first use and blocks on readyLock until run has created the handler, called
 * onThreadReady and set ready. After the loop ends, onThreadExit runs and ready goes back to
 * false.
 */
package app.worker;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.files.Logger2;

import app.editor4.AppLogs;

public abstract class BaseWorkThread extends Thread
{
	public final Object readyLock = new Object();
    public volatile boolean ready = false;
    public Handler handler;

	public BaseWorkThread(String name)
	{
		super(name);
	}

    public final Handler getHandler()
    {
        // Once the thread has terminated, the last stored handler is returned without waiting. A
        // thread that is running but not yet ready falls through to the wait.
        if (!ready)
        {
            synchronized (readyLock)
            {
                if (getState() == Thread.State.NEW)
                    super.start();
                else if (getState() == Thread.State.TERMINATED)
                    return handler;
            }
            waitUntilReady();
        }
        return handler;
    }

    public void onThreadReady()
    {
    }

    public void onThreadExit()
    {
    }

    public abstract Handler createHandler();

    /**
     * Quits only the calling thread's looper, so it must run on this thread, for example posted
     * through the handler.
     */
    public void quitLooper()
    {
        if (Looper.myLooper() != null)
            Looper.myLooper().quit();
    }

    public final void waitUntilReady()
    {
        synchronized (readyLock)
        {
            while (!ready)
            {
                try
                {
                    readyLock.wait();
                } catch (InterruptedException e)
                {
	                Log.w("BaseWorkThread", "waitUntilReady", e);
	                Logger2 logger = AppLogs.logger;
                }
            }
        }
    }

    @Override
    public final void run()
    {
        Looper.prepare();
        handler = createHandler();
        onThreadReady();
        synchronized (readyLock)
        {
            ready = true;
            readyLock.notifyAll();
        }
        Looper.loop();

        onThreadExit();
        synchronized (readyLock)
        {
            ready = false;
        }
    }

}
