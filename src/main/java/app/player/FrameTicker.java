/*
 * Choreographer callback that limits work to about 33 frames per second. On each accepted frame it
 * posts message 2 with its task to the render thread's handler, then reposts itself after every
 * frame until it is removed.
 */
package app.player;

import android.os.Handler;
import android.view.Choreographer;

import app.player2.PlayerRenderThread;
import app.player2.RenderHandler;

public final class FrameTicker implements Choreographer.FrameCallback {

    /**
     * 1000000000 / 33 is 30303030 ns, about 30.3 ms; with 60 Hz vsync (16.7 ms apart), roughly
     * every second callback passes.
     */
    public final long frameIntervalNanos = 1000000000 / 33;
    public final PlayerRenderThread messageLooper;
    public final Runnable task;
    /**
     * Starts at 0, so the first callback always passes the interval test.
     */
    public long lastFrameTime;

    public FrameTicker(PlayerRenderThread messageLooper, PlayerTask task) {
        this.messageLooper = messageLooper;
        this.task = task;
    }

    @Override 
    public final void doFrame(long frameTimeNanos) {
        if (frameTimeNanos - this.lastFrameTime >= this.frameIntervalNanos) {
            this.lastFrameTime = frameTimeNanos;
            Handler handler = (RenderHandler) this.messageLooper.handler;
            // Dropping a still-queued frame message keeps at most one render request pending when
            // the render thread falls behind.
            handler.removeMessages(2);
            handler.sendMessage(handler.obtainMessage(2, this.task));
        }
        Choreographer.getInstance().postFrameCallback(this);
    }
}
