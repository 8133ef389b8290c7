/*
 * A Handler base that refers to its worker thread only weakly, so pending messages do not keep the
 * thread object reachable.
 */
package app.worker;

import android.os.Handler;

import app.looper.LooperThread;

import java.lang.ref.WeakReference;

public abstract class WorkThreadHandler extends Handler
{
    public final WeakReference workThread;

    public WorkThreadHandler(LooperThread thread)
    {
	    workThread = new WeakReference<>(thread);
    }

	/**
	 * Returns null once the thread has been collected.
	 */
	public final BaseWorkThread getWorkThread()
	{
		return (BaseWorkThread) workThread.get();
	}

    public WorkThreadHandler(BaseWorkThread thread)
    {
	    workThread = new WeakReference<>(thread);
    }
}
