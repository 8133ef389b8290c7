/*
 * Lists media kinds with the file extensions that belong to each, plus codec MIME strings for
 * VIDEO; UNKNOWN has an empty set. All kinds share one static LoadErrorHandler.
 */
package player;

import java.util.Set;

import kotlin.collections.SetsKt;

import app.editor4.y0_2;

import sd.LoadErrorHandler;

public enum MediaType {
    VIDEO(y0_2.M(new String[]{"mp4", "mov", "video/avc", "video/hevc"})),
    PICTURE(y0_2.M(new String[]{"jpg", "gif", "heic", "raf", "nef", "cr2", "jpeg", "png", "bmp"})),
    AUDIO(y0_2.M(new String[]{"mp3", "aac", "wav", "ogg", "m4a", "flac"})),
    UNKNOWN(SetsKt.emptySet());

    public static final LoadErrorHandler loadErrorHandler = new LoadErrorHandler();
    public final Set extensions;

    MediaType(Set set) {
        this.extensions = set;
    }
}
