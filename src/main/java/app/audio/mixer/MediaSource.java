/*
 * Accessors for one media clip's timing, volume, speed, mute and audio flags, track index, URIs,
 * MIME type and rotation; only the output URI has a setter.
 */
package app.audio.mixer;

import android.net.Uri;

import com.fenriro.sdk.core.Rotation;

public interface MediaSource {

    long getTimestampUs();

    long getDurationUs();

    long getStartTimeUs();

    float getVolume();

    int getTrackIndex();

    Uri getSourceUri();

    Uri getOutputUri();

    Uri getThumbnailUri();

    boolean isMuted();

    float getSpeed();

    boolean hasAudio();

    String getMimeType();

    Rotation getRotation();

    void setOutputUri(Uri outputUri);
}
