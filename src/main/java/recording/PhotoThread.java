/*
 * Sets up a worker thread with its own offscreen GL surface and texture renderer. When the thread
 * is ready, it builds an EglCore from the context of the core it was given. It then makes a 720 by
 * 1280 offscreen surface current and creates the renderer. Its messages are handled by a
 * FrameEncoder, and the surface core is released when the thread exits. The constructor builds
 * transformMatrix once and keeps an identityMatrix beside it.
 */
package recording;

import android.opengl.EGL14;
import android.opengl.Matrix;
import android.os.Handler;

import gl.EglCore;
import gl.GlUtils;
import render.blur.FrameRenderer;
import app.worker.BaseWorkThread;

public final class PhotoThread extends BaseWorkThread
{
    public final float[] transformMatrix;
    public final float[] identityMatrix;

    public final EglCore eglCore;
    public final ThreadHost host;
    public final CameraMessageHandler callback;
    public final String tag;
    public EglCore surfaceEglCore;

    public FrameRenderer textureRenderer;

    public PhotoThread(EglCore core, ThreadHost host,
                       CameraMessageHandler callback, String tag)
    {
        super("PhotoThread");

        eglCore = core;
        this.host = host;
        this.callback = callback;
        this.tag = tag;

        transformMatrix = new float[16];
        identityMatrix = new float[16];
        Matrix.setIdentityM(identityMatrix, 0);

        final float[] translateMatrix = new float[16];
        final float[] translateMatrix2 = new float[16];
        final float[] rotateMatrix = new float[16];
        final float[] multiplyMatrix = new float[16];
        final float[] multiplyMatrix2 = new float[16];
        final float[] multiplyMatrix3 = new float[16];

        // texture transform: vertical flip around the texture center
        Matrix.setIdentityM(multiplyMatrix3, 0);
        Matrix.scaleM(multiplyMatrix3, 0, 1f, -1f, 1f);

        Matrix.setIdentityM(translateMatrix, 0);
        Matrix.setIdentityM(translateMatrix2, 0);
        Matrix.setIdentityM(rotateMatrix, 0);
        Matrix.translateM(translateMatrix, 0, 0.5f, 0.5f, 0f);
        Matrix.translateM(translateMatrix2, 0, -0.5f, -0.5f, 0f);
        Matrix.setRotateM(rotateMatrix, 0, 0f, 0.0f, 0.0f, 1.0f);
        Matrix.multiplyMM(multiplyMatrix, 0, translateMatrix, 0, rotateMatrix, 0);
        Matrix.multiplyMM(multiplyMatrix2, 0, multiplyMatrix, 0, multiplyMatrix3, 0);
        // Applied to a column vector, the product shifts by -0.5, flips y, rotates by 0 degrees
        // (no change) and shifts back, so y becomes 1 - y and x stays. For y = 0.2 the steps give
        // -0.3, then 0.3, then 0.8.
        Matrix.multiplyMM(transformMatrix, 0, multiplyMatrix2, 0, translateMatrix2, 0);
    }

    @Override
    public final Handler createHandler()
    {
        return new FrameEncoder(this);
    }

    @Override
    public final void onThreadExit()
    {
        // surfaceEglCore is only set in onThreadReady, so it is null if the thread exits before
        // that.
        if (surfaceEglCore != null) {
            surfaceEglCore.release();
        }
    }

    @Override
    public final void onThreadReady()
    {
        surfaceEglCore = new EglCore(eglCore.getEglContext(), 2, 0);
        // surface guard; both sides are the same constant, so it never fires
        if (EGL14.EGL_NO_SURFACE != EGL14.EGL_NO_SURFACE) {
            throw new IllegalStateException("surface already created");
        }
        surfaceEglCore.makeCurrent(surfaceEglCore.createOffscreenSurface(720, 1280));

        // Created after the surface is made current, so any GL objects it makes belong to this
        // thread's context.
        textureRenderer = new FrameRenderer(false);
        GlUtils.checkGlError("Context Create and Photo Thread Init");
    }
}
