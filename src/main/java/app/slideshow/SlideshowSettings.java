/*
 * Bundles everything a slideshow render needs: frame size, frame rate, audio and transition
 * switches, output file, media items and overlays.
 */
package app.slideshow;

import android.util.Size;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.di5.CoreServiceKey;

public final class SlideshowSettings {
    public final File outputFile;
    public final List overlays;
    public final List items;
    public final Size videoSize;
    public final boolean withAudio;
    public final boolean withTransitions;
    /**
     * Set to true by the only constructor, so every instance built here reports valid.
     */
    public final boolean isValid;
    public final int frameRate;

    static {
        // Loading the class constructs one CoreServiceKey; the instance is not stored.
        new CoreServiceKey();
    }

    public SlideshowSettings(Size videoSize, boolean withAudio, boolean withTransitions, File outputFile, int frameRate, ArrayList items, ArrayList overlays) {
        this.videoSize = videoSize;
        this.withAudio = withAudio;
        this.withTransitions = withTransitions;
        this.outputFile = outputFile;
        this.frameRate = frameRate;
        // Both lists are kept as the passed references, not copied.
        this.items = items;
        this.overlays = overlays;
        this.isValid = true;
    }
}
