package app.draft;

import android.net.Uri;

/**
 * The audio player that plays a music track beside the camera or a video: prepare a track, play
 * it from a position or over a range, pause, reset and release it (ExoAudioPlayer).
 */
public interface VideoTrimmer {
    void prepareTrack(Uri uri);

    void play(long position, boolean isLooping);

    void playRange(long position, long endPosition);

    void pause();

    void reset(boolean isLooping);

    void release();
}
