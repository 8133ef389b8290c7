/*
 * Owns the GL external texture that a video player decodes into: the texture backs a
 * SurfaceTexture and the Surface handed to the player. A TextureFrame is built from it once the
 * source is ready and the video size is known. The frame listener refers back to this object, and
 * PipVideoSource registers a PlayerListener holding it. Creating and deleting the texture are GL
 * calls, so both need the GL context current.
 */
package pip.source;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import app.audio.mixer.Releasable;
import app.files.Logger2;

import gl.GlUtils;

import frames.TextureFrame;

import listeners.FrameListenerHolder;

import app.editor4.AppLogs;

public final class PipFrameSource implements Releasable {
    public final Surface surface;
    public final SurfaceTexture surfaceTexture;
    public final int textureId;
    public final float[] transformMatrix;
    public boolean ready;
    public TextureFrame frame;
    public Size videoSize;

    public PipFrameSource() {
        float[] matrix = new float[16];
        // The texture must exist before the SurfaceTexture, which is bound to its id.
        this.textureId = GlUtils.createExternalTexture();
        SurfaceTexture surfaceTexture = new SurfaceTexture(this.textureId);
        this.surfaceTexture = surfaceTexture;
        this.surface = new Surface(surfaceTexture);
        this.transformMatrix = matrix;

        // Starts as identity, so a frame built before any update uses untransformed coordinates.
        Matrix.setIdentityM(this.transformMatrix, 0);
        this.surfaceTexture.setOnFrameAvailableListener(new FrameListenerHolder(2, this));
        GlUtils.checkGlError("Create GLDrawBundle");
    }

    public final void createFrameIfReady() {
        Size size;
        // Both conditions must hold; otherwise frame keeps its last value, or null if none was
        // ever built.
        if (ready && (size = this.videoSize) != null) {
            // Width and height come from videoSize, so a 1920x1080 video gives a 1920 by 1080
            // frame.
            frame = new TextureFrame(textureId, true, this.transformMatrix, size.getWidth(), this.videoSize.getHeight());
        }
    }

    /** After the video's size changed (PlayerListener): the frame is built anew with it. */
    public final void invalidate() {
        createFrameIfReady();
    }

    @Override
    public final void release() {
        Log.d("ExoPlayerPiPSource", "Release");
        Logger2 logger = AppLogs.logger;

        Surface surface = this.surface;
        if (surface != null) {
            surface.release();
        }
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        // The texture id is deleted last, after the Surface and SurfaceTexture that use it are
        // released.
        GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
    }
}
