/*
 * A named looper thread whose handler is a RenderHandler. shutdown2 quits the looper of whichever
 * thread calls it, so it only stops this thread when it runs on this thread.
 */
package app.player2;

import android.os.Handler;
import android.os.Looper;

import app.looper.LooperThread;

import logs.ViewFinder;

public final class PlayerRenderThread
extends LooperThread {

	public	PlayerRenderThread() {
		super("PlayerAPIRenderThread");
		String string2 = "PlayerAPIRenderThread RenderThread()";
		ViewFinder.logDebug(string2);
	}

	@Override
	public Handler createHandler() {
		return new RenderHandler(this);
	}

	/**
	 * Looper.myLooper returns null on a thread without a looper, and then nothing is quit.
	 */
	public final void shutdown2() {
		ViewFinder.logDebug("PlayerAPIRenderThread shutdown()");
		Looper looper = Looper.myLooper();
		if (looper != null) {
			looper.quit();
		}
	}
}
