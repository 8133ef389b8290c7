/*
 * A worker thread that reads the GL renderer name. onThreadReady builds an EGL context with a
 * 128x128 offscreen surface, makes it current and stores the name, and onThreadExit tears both
 * down. HardwareDetector reads glRendererName, and the RendererHandler from createHandler quits
 * the thread on any message.
 */
package player;

import android.opengl.GLES20;

import android.os.Handler;

import app.worker.BaseWorkThread;

import gl.EglCore;

import gl.EglSurface;

import gl.GlUtils;

import gl.OffscreenSurface;

public final class GLDetectThread extends BaseWorkThread {

    public EglCore glHandlerThread;
    public OffscreenSurface glRenderer;
    public String glRendererName;

    {
        // Empty until onThreadReady runs. onThreadExit leaves it set, so it can still be read
        // after the thread quits.
        this.glRendererName = "";
    }

    public GLDetectThread() {
        super("GLDetectThread");
    }

    @Override
    public final Handler createHandler() {
        return new RendererHandler(GLDetectThread.this);
    }

    @Override
    public final void onThreadExit() {
        EglCore contextViaPBuffer = this.glHandlerThread;
        EglSurface prevSurface = this.glRenderer;

        // Detaches the context first and releases it last, since the surface was created from it.
        if (contextViaPBuffer != null)
            contextViaPBuffer.makeNothingCurrent();

        if (prevSurface != null)
            prevSurface.release();

        if (contextViaPBuffer != null)
            contextViaPBuffer.release();

        this.glHandlerThread = null;
        this.glRenderer = null;
    }

    @Override
    public final void onThreadReady() {
        this.glHandlerThread = new EglCore(null, 2, 0);
        OffscreenSurface pbufferSurface = new OffscreenSurface(this.glHandlerThread, 128, 128);
        this.glRenderer = pbufferSurface;
        // A context must be current before any GLES20 call on this thread.
        pbufferSurface.makeCurrent();

        // 7937 is GL_RENDERER
        this.glRendererName = java.util.Objects.toString(GLES20.glGetString(7937), "");

        GlUtils.checkGlError("Create GL Context Thread = " + getName());
    }
}
