/*
 * Pairs an EglCore with one EGLSurface that starts as EGL_NO_SURFACE; subclasses assign surface,
 * and destroySurface hands it back to the core for release.
 */
package com.fenriro.sdk.internal.gl;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

import gl.EglCore;

public abstract class EglSurfaceHolder {
    public final EglCore eglCore;
    public EGLSurface surface = EGL14.EGL_NO_SURFACE;

    public EglSurfaceHolder(EglCore eglCore) {
        this.eglCore = eglCore;
    }

    public final void destroySurface() {
        eglCore.releaseSurface(surface);
    }
}
