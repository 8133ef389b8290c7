/*
 * An immutable value: its fields are set once by the constructor and only read afterwards.
 */
package com.fenriro.sdk.visual_clip;

import androidx.annotation.Keep;

/** One source video for VisualClip.process: its path, and start and duration in seconds. */
@Keep
public final class VisualClipVideo {
    private final String path;
    private final float startPosition;
    private final float duration;

    /**
     * Arguments are stored as given, with no check, so a null path stays null.
     */
    public VisualClipVideo(String path, float startPosition, float duration) {
        this.path = path;
        this.startPosition = startPosition;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public float getStartPosition() {
        return startPosition;
    }

    public float getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        // Floats print in Java's default form, so a start of 1.5 shows as startPosition=1.5.
        return "VisualClipVideo{path=" + path + ", startPosition=" + startPosition + ", duration=" + duration + "}";
    }
}
