package listeners;

import android.graphics.SurfaceTexture;

import pip.source.PipFrameSource;

/**
 * The frame-available listener of a SurfaceTexture, chosen by kind. Kind 2 serves a picture-in-picture frame source:
 * the callback comes on the render thread that made the texture (its looper), so the new image is latched there, its
 * transform read, and the source's frame rebuilt. (app.music.ExoVideoPlayer names this class app.surface.FrameListenerHolder
 * with its own kind 1.)
 */
public final class FrameListenerHolder implements SurfaceTexture.OnFrameAvailableListener {
    public final int kind;
    public final Object owner;

    public FrameListenerHolder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (this.kind == 2) {
            PipFrameSource source = (PipFrameSource) this.owner;
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(source.transformMatrix);
            source.ready = true;
            source.createFrameIfReady();
        }
    }
}
