/*
 * Playback engine interface that VideoPlayerThread drives. At thread start the thread wires the
 * frame and state listeners and the output size into it, and applyEffects pushes the speed
 * timeline. Each rendered frame reads the current segment and seeks to it, and release hands over
 * a shutdown callback.
 */
package app.videoplayer;

import android.util.Size;

import java.util.ArrayList;
import java.util.List;

import app.gesture.CallbackDispatcher;

import app.camera2.Dimensions;

import music.track.MusicTrack;

public interface PlayerControls {
    Dimensions getCurrentSegment();

    boolean isPlaying();

    void pause();

    void seekTo(int totalPositionMs);

    void setCallback(DelegateFunction delegateFunction);

    void setEffects(List timeline);

    void setFrameListener(CallbackDispatcher callbackDispatcher);

    void setLooping(boolean looping);

    void setMuted(boolean muted);

    void setOutputSize(Size size);

    void setOverlay(MusicTrack musicTrack);

    void setSegment(Dimensions segment, boolean seek);

    void setSpeed(float speed);

    void setStateListener(StateListener listener);

    void setTimeline(ArrayList timeline);

    void startRendering();

    List splitSegments(List timedSegments, Dimensions viewportSegment);
}
