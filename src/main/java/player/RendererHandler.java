/*
 * A handler for GLDetectThread that ignores message content: any message quits the thread's
 * looper, and nothing happens if the thread reference is null.
 */
package player;

import android.os.Message;

import app.worker.BaseWorkThread;

import app.worker.WorkThreadHandler;

public final class RendererHandler extends WorkThreadHandler {
    public RendererHandler(GLDetectThread glDetectThread) {
        super(glDetectThread);
    }

    @Override
    public final void handleMessage(Message msg) {
        BaseWorkThread messageTimeout = (GLDetectThread) getWorkThread();
        if (messageTimeout != null) {
            messageTimeout.quitLooper();
        }
    }
}
