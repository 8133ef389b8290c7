/*
 * Declares the preview player's operations: content (effect stacks, overlays, video ranges with a
 * seek position in ms), sizing and the SurfaceHolder to draw into, playback controls, and release.
 * Besides isRunning, only prepare returns a value, a boolean.
 */
package effects.status;

import android.util.Size;
import android.view.SurfaceHolder;

import java.util.List;

import app.effects4.EffectStacks;

/**
 * The editor's preview player: plays the video ranges with their effects into a surface.
 */
public interface EffectsRenderer {
    void applyEffects(EffectStacks effects);

    void setOverlays(List effects);

    void setVideoRanges(int seekTotalPositionMs, List videoRanges);

    boolean prepare(Size size);

    boolean isRunning();

    void attachSurface(SurfaceHolder holder);

    void removeSurfaceCallback(SurfaceHolder surfaceHolder);

    void setPlaybackCallback(EffectListener effectListener);

    void play(boolean repeat);

    void pause();

    void seekTo(int timelinePositionMs, boolean syncWait);

    void setSpeed(float speed);

    void setMuted(boolean muted);

    void setScaleType(ScaleMode scaleType);

    void setVideoSize(Size size);

    void release(boolean sync);
}
