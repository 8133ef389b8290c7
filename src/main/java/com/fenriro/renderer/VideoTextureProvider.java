/*
 * Creates a SurfaceTexture and its Surface on a given GL texture id, hands the Surface back to
 * whatever produces frames, and tracks when frames arrive. Frame callbacks run on a dedicated
 * HandlerThread and only set isAvailable. update() then latches the frame with updateTexImage,
 * which must run on the thread that owns the GL context, and marks the texture valid. A static
 * registry of live providers lets checkValidAll report whether every registered texture has
 * latched at least one frame. The expected call order is createSurfaceTexture, then repeated
 * update, then removeSurfaceTexture.
 */
package com.fenriro.renderer;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class VideoTextureProvider implements SurfaceTexture.OnFrameAvailableListener {
    private Surface surface = null;
    private SurfaceTexture surfaceTexture = null;
    /**
     * Becomes true after the first latched frame; it is volatile because checkValidAll reads it
     * while holding only the registry lock, not this instance's lock.
     */
    private volatile boolean isValid = false;
    private boolean isAvailable = false;
    /**
     * Holds providers from createSurfaceTexture until removeSurfaceTexture and is guarded by its
     * own monitor.
     */
    private static final ArrayList<VideoTextureProvider> allTextures = new ArrayList<>();
    private HandlerThread mHandlerThread;
    private Handler mHandler;

    public static boolean checkValidAll() {
        boolean valid = true;
        synchronized (allTextures) {
            int numTextures = allTextures.size();
            for (int i = 0; i < numTextures; ++i) {
                // One provider without a latched frame makes the result false, and an empty
                // registry gives true.
                valid &= allTextures.get(i).isValid;
            }
        }
        return valid;
    }

    public synchronized Surface createSurfaceTexture(int textureId) {
        surfaceTexture = new SurfaceTexture(textureId);
        surface = new Surface(surfaceTexture);

        mHandlerThread = new HandlerThread("VideoTextureProviderThread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        // Passing mHandler makes onFrameAvailable run on the new thread instead of on the creating
        // thread.
        surfaceTexture.setOnFrameAvailableListener(this, mHandler);
        synchronized (allTextures) {
            allTextures.add(this);
        }
        return surface;
    }

    public synchronized boolean isReadyOnGPU() {
        return this.isValid || this.isAvailable;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (this) {
            this.isAvailable = true;
        }
    }

    public synchronized void removeSurfaceTexture() {
        synchronized (allTextures) {
            allTextures.remove(this);
        }
        if (surfaceTexture != null) {
            surface.release();
            surfaceTexture.release();
        }

        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
        }
    }

    public synchronized void update() {
        if (this.isAvailable) {
            surfaceTexture.updateTexImage();
            // Clearing the flag makes a second update without a new frame skip updateTexImage.
            this.isAvailable = false;
            this.isValid = true;
        }
    }
}
