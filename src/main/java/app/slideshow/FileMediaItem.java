/*
 * Slideshow item backed by a media Uri with a display duration in milliseconds, compared and
 * hashed by both fields.
 */
package app.slideshow;

import android.net.Uri;

import app.editor4.EffectUtils;

public final class FileMediaItem extends SlideshowItem {
    public final Uri source;
    public final long durationMs;

    public FileMediaItem(Uri source, long durationMs) {
        super();
        // Null source is rejected so hashCode can call source.hashCode() safely.
        EffectUtils.checkParameterNotNull(source, "source");
        this.source = source;
        this.durationMs = durationMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileMediaItem)) {
            return false;
        }
        FileMediaItem fileMediaItem = (FileMediaItem) other;
        // source is compared through EffectUtils.areEqual and durationMs exactly.
        if (EffectUtils.areEqual(this.source, fileMediaItem.source) && this.durationMs == fileMediaItem.durationMs) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = this.source.hashCode();
        long duration = this.durationMs;
        // The source hash times 31, plus the duration folded from 64 to 32 bits by XOR of its
        // halves. A duration of 3000 ms contributes 3000.
        return (result * 31) + ((int) (duration ^ (duration >>> 32)));
    }

    @Override
    public final String toString() {
        return "File(source=" + this.source + ", durationMs=" + this.durationMs + ')';
    }
}
