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

import com.fenriro.sdk.internal.gl.g_2;

import egl.EglCore;

import logging.Logger;

/**
 * Presents frames into a SurfaceHolder's surface. The EGL window is created on the first present
 * and dropped when the surface becomes invalid.
 */
public final class SurfaceOutput extends CloseableResource implements FramePresenter {

    public final SurfaceHolder holder;

    public g_2 surfaceRenderer;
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
     * Does nothing when no window exists, so it may be called repeatedly.
     */
    public final synchronized void releaseEglWindow() {
        g_2 eglRenderer = this.surfaceRenderer;
        if (eglRenderer != null) {
            SurfaceHolder holder = this.holder;
            CameraSurfaceCallback surfaceCallback = this.surfaceCallback;
            // The callback is removed together with the window it was added for, so the next
            // present adds it again once.
            holder.removeCallback(surfaceCallback);
            eglRenderer.a.releaseSurface(eglRenderer.b);
            eglRenderer.b = EGL14.EGL_NO_SURFACE;
            Surface surface = eglRenderer.c;
            if (surface != null) {
                // The Surface is released only when eglRenderer.d is set; either way the reference
                // is dropped.
                if (eglRenderer.d) {
                    surface.release();
                }
                eglRenderer.c = null;
            }
            this.surfaceRenderer = null;
        }
    }

    public final synchronized void present(GlFrameRenderer renderer) {
        if (this.closed) {
            Log.e(TAG, "The ViewOutput::present(...) method was called on a closed object.");
            return;
        }
        // An invalid surface drops the EGL window; the next present with a valid surface builds a
        // new one.
        if (!this.holder.getSurface().isValid()) {
            releaseWhenInvalid();
            return;
        }
        if (this.surfaceRenderer == null) {
            EglCore eglCore = renderer.eglCore;
            CameraSurfaceCallback cameraSurfaceCallback = this.surfaceCallback;
            SurfaceHolder holder = this.holder;
            holder.addCallback(cameraSurfaceCallback);
            this.surfaceRenderer = new g_2(eglCore, holder.getSurface());
        }
        Rect surfaceFrame = this.holder.getSurfaceFrame();
        // The viewport is recomputed every frame from the current surface frame, so size changes
        // apply without recreating the window.
        Rect viewport = AppUtils.calculateCenterCropRect(new Size(surfaceFrame.width(), surfaceFrame.height()), renderer.surfaceSize, this.scaleMode);
        renderer.drawTexture(this.surfaceRenderer, viewport);
        g_2 windowSurface = this.surfaceRenderer;
        EGLSurface eglSurface = windowSurface.b;
        EglCore eglCore2 = windowSurface.a;
        boolean swapped;
        switch (eglCore2.variant) {
            case 0:
                swapped = EGL14.eglSwapBuffers(eglCore2.display, eglSurface);
                break;
            default:
                swapped = EGL14.eglSwapBuffers(eglCore2.display, eglSurface);
                break;
        }
        // A failed swap is only logged; the window is kept.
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

    public final void destroy() {
        // closed is set before the release, so later present calls return early.
        this.closed = true;
        releaseEglWindow();
    }
}
