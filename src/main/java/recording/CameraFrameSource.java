/*
 * Adapts a camera GL texture to the playback controller interface so it can act as a
 * picture-in-picture source of type CAMERA. The texture frame is built once from the texture id
 * and size. Every update call returns that same frame, and isPrepared is always true. There is no
 * audio track, and each transport call does nothing.
 */
package recording;

import android.util.Size;

import app.audio.encoder.AudioSink;
import app.audio.encoder.AudioSource;
import gl.GlUtils;
import app.pip.PiPType;
import playback2.PlaybackController;
import frames.TextureFrame;

public final class CameraFrameSource implements PlaybackController
{
    public final TextureFrame outputConfig;

    public CameraFrameSource(int textureId, Size size)
    {
        outputConfig = new TextureFrame(textureId, false, GlUtils.DEFAULT_TARGET, size.getWidth(), size.getHeight());
    }

    @Override public final void seekTo(long seek) {
    }

    @Override public final void play() {
    }

    @Override public final AudioSource getCurrentTrack() {
        return null;
    }

    @Override public final void reset() {
    }

    @Override public final void setSource(AudioSink audioService, long seek) {
    }

    @Override public final PiPType getType() {
        return PiPType.CAMERA;
    }

    @Override public final boolean isPrepared() {
        return true;
    }

    @Override public final void pause() {
    }

    @Override public final void release() {
    }

    @Override public final void stop() {
    }

    @Override
    public final TextureFrame update() {
        return outputConfig;
    }
}
