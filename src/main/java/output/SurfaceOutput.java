/*
 * Draws each rendered frame onto the Surface of a SurfaceHolder. On the first present with a valid
 * surface, it registers surfaceCallback with the holder and creates an EGL window surface on the
 * renderer's EglCore; later calls reuse that surface. For each frame the renderer draws into a
 * viewport fitted from the surface frame, the renderer's surface size and scaleMode, and then the
 * buffers are swapped. When the surface becomes invalid or the output is closed, releaseEglWindow
 * drops the window surface, and the next valid present builds a new one.
 */
package output;

import app.gl.GlFrameRenderer;
import app.camera3.CameraSurfaceCallback;
import app.player.CloseableResource;
import app.util.AppUtils;

import android.graphics.Rect;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import gl.EglWindowSurface;

import gl.EglCore;

import logging.Logger;

public final class SurfaceOutput extends CloseableResource implements FramePresenter {

    public final SurfaceHolder holder;

    public EglWindowSurface surfaceRenderer;
    /**
     * Mode passed to AppUtils.calculateCenterCropRect; it starts at 2.
     */
    public int scaleMode;

    public final CameraSurfaceCallback surfaceCallback;

    public SurfaceOutput(SurfaceHolder holder) {
        super("SurfaceOutput");
        this.holder = holder;
        this.surfaceRenderer = null;
        this.scaleMode = 2;
        this.surfaceCallback = new CameraSurfaceCallback(1, this);
    }

    /**
     * Does nothing when no window surface exists, so it can be called repeatedly; otherwise it
     * removes the callback registered in present along with the window surface.
     */
    public final synchronized void releaseEglWindow() {
        EglWindowSurface eglRenderer = this.surfaceRenderer;
        if (eglRenderer != null) {
            SurfaceHolder holder = this.holder;
            CameraSurfaceCallback surfaceCallback = this.surfaceCallback;
            holder.removeCallback(surfaceCallback);
            // The Surface is released only when the window surface owns it; either way the
            // reference is dropped.
            eglRenderer.release();
            this.surfaceRenderer = null;
        }
    }

    public final synchronized void present(GlFrameRenderer renderer) {
        if (this.closed) {
            Log.e(TAG, "The ViewOutput::present(...) method was called on a closed object.");
            return;
        }
        // An invalid Surface cannot be drawn to, so its window surface is dropped and rebuilt once
        // the Surface is valid again.
        if (!this.holder.getSurface().isValid()) {
            releaseWhenInvalid();
            return;
        }
        if (this.surfaceRenderer == null) {
            EglCore eglCore = renderer.eglCore;
            CameraSurfaceCallback cameraSurfaceCallback = this.surfaceCallback;
            SurfaceHolder holder = this.holder;
            // The callback is added only together with a new window surface and is removed in
            // releaseEglWindow, so it is registered at most once at a time.
            holder.addCallback(cameraSurfaceCallback);
            this.surfaceRenderer = new EglWindowSurface(eglCore, holder.getSurface(), false);
        }
        Rect surfaceFrame = this.holder.getSurfaceFrame();
        Rect viewport = AppUtils.calculateCenterCropRect(new Size(surfaceFrame.width(), surfaceFrame.height()), renderer.surfaceSize, this.scaleMode);
        renderer.drawToSurface(this.surfaceRenderer, viewport);
        // A failed swap is only logged; the window surface is kept for the next frame.
        boolean swapped = this.surfaceRenderer.swapBuffers();
        if (!swapped) {
            Logger.warn("WARNING: swapBuffers() failed");
        }
    }

    @Override // output.FramePresenter
    public void present2(GlFrameRenderer renderer) {
        present(renderer);
    }

    public final void releaseWhenInvalid() {
        releaseEglWindow();
    }

    @Override
    public void close() {
        destroy();
    }

    /**
     * Sets closed before releasing, so a present that runs afterwards returns at the closed check.
     */
    public final void destroy() {
        this.closed = true;
        releaseEglWindow();
    }
}
