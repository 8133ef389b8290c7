/*
 * Renders an EffectPlayer's output through EGL. The constructor builds an EglCore from the given
 * context, makes a 1x1 offscreen surface current and allocates a framebuffer of the requested
 * size. updateViewport resizes that framebuffer to the effect manager's current surface size.
 * drawToSurface then draws the framebuffer's texture onto a window surface.
 */
package app.gl;

import android.graphics.Rect;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.util.Size;

import com.fenriro.sdk.effect_player.EffectPlayer;
import render.blur.FrameRenderer;

import gl.Framebuffer;

import gl.EglCore;
import gl.EglWindowSurface;
import gl.OffscreenSurface;

public final class GlFrameRenderer {
    public FrameRenderer glDrawer;
    public EglCore eglCore;
    public EffectPlayer effectPlayer;
    public OffscreenSurface glSurface;
    public Size surfaceSize;
    public Framebuffer textureTarget;

    public GlFrameRenderer(EffectPlayer effectPlayer, Size size, EGLContext eGLContext) {
        this.effectPlayer = effectPlayer;
        this.surfaceSize = size;
        // Raises this thread's priority; construction should happen on the rendering thread, since
        // the offscreen surface is made current here.
        android.os.Process.setThreadPriority(-8);
        this.eglCore = new EglCore(eGLContext, 3, 1);
        // The 1x1 surface gives the context a current target before the FrameRenderer and
        // Framebuffer are created.
        OffscreenSurface surface = new OffscreenSurface(this.eglCore, 1, 1);
        this.glSurface = surface;
        surface.makeCurrent();
        this.glDrawer = new FrameRenderer(false);
        this.textureTarget = Framebuffer.create(size.getWidth(), size.getHeight());
    }

    public final void drawToSurface(EglWindowSurface targetSurface, Rect rect) {
        targetSurface.makeCurrent();
        GLES20.glBindFramebuffer(36160, 0);
        GLES20.glColorMask(true, true, true, true);
        GLES20.glEnable(3042);
        GLES20.glBlendEquation(32774);
        GLES20.glBlendFunc(770, 771);
        // The origin uses rect.left and rect.bottom, and the size takes absolute values, so a rect
        // with swapped edges still yields a positive viewport.
        GLES20.glViewport(rect.left, rect.bottom, Math.abs(rect.width()), Math.abs(rect.height()));
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(16384);
        FrameRenderer drawer = this.glDrawer;
        int textureId = this.textureTarget.textureId;
        float[] matrix = drawer.identityMatrix;
        // The identity matrix is passed for both matrix arguments.
        drawer.draw(false, textureId, matrix, matrix);
    }

    public final void updateViewport() {
        int width = this.effectPlayer.effectManager().surfaceSize().getWidth();
        int height = this.effectPlayer.effectManager().surfaceSize().getHeight();
        Framebuffer renderTarget = this.textureTarget;
        // The framebuffer and surfaceSize change only when the size differs, but the viewport is
        // reset on every call.
        if (!(renderTarget.width == width && renderTarget.height == height)) {
            renderTarget.resize(width, height);
            this.surfaceSize = new Size(width, height);
        }
        GLES20.glViewport(0, 0, this.surfaceSize.getWidth(), this.surfaceSize.getHeight());
    }
}
