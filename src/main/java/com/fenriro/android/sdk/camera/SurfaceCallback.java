/*
 * Ties a SurfaceHolder's lifecycle to the manager's RenderThread. surfaceCreated builds a new
 * thread from the manager's current settings and replays them as messages to its handler.
 * surfaceChanged forwards the new size, and surfaceDestroyed queues stop messages and then blocks
 * until the thread exits. These messages go to the render thread's own handler, unlike the
 * manager's setters, which use the worker handler.
 */
package com.fenriro.android.sdk.camera;

import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import recording.ThreadHost;

public final class SurfaceCallback implements SurfaceHolder.Callback {

    public final CameraSdkManager manager;

    public SurfaceCallback(final CameraSdkManager manager) {
        this.manager = manager;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        ThreadHost component = this.manager.getRenderTarget();
        if (component != null) {
            Handler handler = (RenderHandler)component;
            handler.sendMessage(handler.obtainMessage(2, width, height));
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        Surface surface = this.manager.surface;
        // The check uses the manager's surface field, not the holder's surface, so that field must
        // be set before the holder reports creation.
        if (surface != null && surface.isValid()) {
            // The same delegate is passed for both listener arguments.
            RenderThread renderThread = this.manager.renderThread = new RenderThread(this.manager.context, this.manager.surface, manager.frameCapturer, this.manager.renderDelegate, this.manager.renderDelegate, this.manager.previewSize, this.manager.cameraSession, this.manager.resizeMode, this.manager.resourceProvider);
            Handler handler = (RenderHandler)renderThread.getHandler();
            handler.sendMessage(handler.obtainMessage(1));
            // The camera config is pushed only when autoStart is set. Otherwise the stored facing,
            // zoom and mirror values wait for a later pushCameraConfig.
            if (this.manager.autoStart) {
                manager.pushCameraConfig();
            }

            String arEffectName = manager.arEffectName;
            if (arEffectName != null) {
                handler.sendMessage(handler.obtainMessage(15, arEffectName));
            }

            handler.sendMessage(handler.obtainMessage(24, Float.valueOf(this.manager.effectIntensity)));
            String effectToLoad = this.manager.effectToLoad;
            if (effectToLoad != null) {
                // The effect is loaded directly through the player, not through a message.
                this.manager.frameCapturer.loadEffectAsync(effectToLoad, this.manager.effectLoadParams);
            }

            handler.sendMessage(handler.obtainMessage(21, this.manager.renderMode));
            handler.sendMessage(handler.obtainMessage(23, this.manager.orientation));
            long frameDurationNs = this.manager.frameDurationNs;
            // Message args are ints, so the 64-bit duration is split into its high and low 32
            // bits. For example, 33,333,333 ns gives arg1 0 and arg2 33,333,333, and the receiver
            // has to rejoin them.
            handler.sendMessage(handler.obtainMessage(22, (int)(frameDurationNs >> 32), (int)frameDurationNs));
        } else {
            Log.w("FenriroCameraSdkManager", "Cannot create RenderThread: invalid surface", null);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        if (this.manager.renderThread != null) {
            ThreadHost component = this.manager.getRenderTarget();
            if (component != null) {
                Handler handler = (RenderHandler)component;
                // Code 9 goes to the front of the queue, ahead of anything pending, and codes 3
                // and 0 follow in order.
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(9));
                handler.sendMessage(handler.obtainMessage(3));
                handler.sendMessage(handler.obtainMessage(0));
            }

            try {
                // The callback returns only after the render thread has ended. An interrupt is
                // rethrown unchecked and leaves renderThread set.
                this.manager.renderThread.join();
            } catch (InterruptedException e) {
                throw new RuntimeException("join was interrupted", e);
            }

            // Cleared so the manager's getters return null and the next surfaceCreated builds a
            // fresh thread.
            this.manager.renderThread = null;
        }
    }
}
