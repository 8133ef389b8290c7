/*
 * Handles render-thread messages. Messages 1 and 2 run their obj as a Runnable, so that obj must
 * be one. Message 0 drops pending work and quits the loop, and any other what throws. If the
 * render thread reference is empty, only an error is logged.
 */
package app.player2;

import android.os.Message;

import app.worker.WorkThreadHandler;

import logs.ViewFinder;

public final class RenderHandler
extends WorkThreadHandler {

	public	RenderHandler(PlayerRenderThread playerRenderThread) {
		super(playerRenderThread);
	}

	public void handleMessage(Message message) {
		int n;
		PlayerRenderThread playerRenderThread = (PlayerRenderThread)this.workThread.get();
		if (playerRenderThread != null) {
			n = message.what;
			if (n != 1 && n != 2) {
				if (n == 0) {
					((RenderHandler)playerRenderThread.handler).removeCallbacksAndMessages(null);
					playerRenderThread.shutdown2();
				} else {
					throw new RuntimeException("unknown message " + message.what);
				}
			} else {
				((Runnable)message.obj).run();
			}
		} else {
			ViewFinder.logError("No render thread");
		}
	}
}
