/*
 * Runnable that performs one player operation on the render thread, chosen by opCode: 0 tears the
 * player down, 1 pauses, 2 renders one frame, and any other value starts playback. PlayerRenderer
 * uses 2 for FrameTicker's task and 0 in close.
 */
package app.player;

import android.opengl.EGL14;
import android.os.Handler;
import android.util.Log;
import android.view.Choreographer;

import com.fenriro.sdk.Recycler;

import app.gl.GlFrameRenderer;
import app.player2.RenderHandler;

public final class PlayerTask implements Runnable {

    public final int opCode;
    public final PlayerRenderer player;

    public PlayerTask(PlayerRenderer player, int opCode) {
        this.opCode = opCode;
        this.player = player;
    }

    @Override 
    public final void run() {
        int opCode = this.opCode;
        final PlayerRenderer player = this.player;
        switch (opCode) {
            case 0: {
                FrameTicker frameTicker = player.frameTicker;
                frameTicker.getClass();
                // The ticker is stopped first so no new frame messages are posted during teardown.
                Choreographer.getInstance().removeFrameCallback(frameTicker);
                player.listeners.clear();
                player.effectPlayer.playbackStop();
                player.effectPlayer.surfaceDestroyed();
                GlFrameRenderer renderTarget = player.renderTarget;
                renderTarget.effectPlayer = null;
                renderTarget.textureTarget.release();
                renderTarget.textureTarget = null;
                // A failure releasing the drawer is only logged, so the EGL surface and core below
                // are still released.
                try {
                    renderTarget.glDrawer.release();
                    renderTarget.glDrawer = null;
                } catch (Exception e) {
                    Log.wtf("fenriro_sdk", "OpenGLRenderTarget", e);
                }
                // The EGL surface is released before the EGL core.
                renderTarget.glSurface.releaseEglSurface();
                renderTarget.glSurface = null;
                renderTarget.eglCore.release();
                renderTarget.eglCore = null;
                player.effectPlayer = Recycler.recycle(player.effectPlayer);
                Handler handler = (RenderHandler) player.renderThread.handler;
                // Message 0 goes to the render thread's handler once all GL work is done.
                handler.sendMessage(handler.obtainMessage(0));
                // Marks the resource closed so CloseableResource.finalize doesn't raise.
                player.closed = true;
                break;
            }
            case 1: {
                FrameTicker frameTicker = player.frameTicker;
                frameTicker.getClass();
                // Removing the ticker stops frame messages while paused.
                Choreographer.getInstance().removeFrameCallback(frameTicker);
                player.effectPlayer.playbackPause();
                break;
            }
            case 2: {
                player.renderFrame();
                break;
            }
            default: {
                player.effectPlayer.playbackPlay();
                // In MANUAL mode no callback is posted, so frames come only from renderManually.
                if (player.renderMode == RenderMode.LOOP) {
                    FrameTicker frameTicker = player.frameTicker;
                    frameTicker.getClass();
                    Choreographer.getInstance().postFrameCallback(frameTicker);
                }
                break;
            }
        }
    }
}
