package gl;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

/**
 * An EGL surface made from core, to draw into after makeCurrent.
 */
public class EglSurface {
    public final EglCore core;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    protected EglSurface(EglCore core) {
        this.core = core;
    }

    public void makeCurrent() {
        core.makeCurrent(eglSurface);
    }

    /**
     * Shows the frame drawn since the last swap; false when EGL refused, e.g. the window is gone.
     */
    public boolean swapBuffers() {
        return core.swapBuffers(eglSurface);
    }

    public void setPresentationTime(long nsecs) {
        core.setPresentationTime(eglSurface, nsecs);
    }

    /**
     * Destroys the EGL surface only; the core stays usable.
     */
    public void releaseEglSurface() {
        core.releaseSurface(eglSurface);
        eglSurface = EGL14.EGL_NO_SURFACE;
    }

    public void release() {
        releaseEglSurface();
    }
}
