/*
 * Slideshow item backed by an in-memory bitmap shown for durationMs, compared and hashed by both
 * fields.
 */
package app.slideshow;

import android.graphics.Bitmap;

import app.editor4.EffectUtils;

public final class PictureMediaItem extends SlideshowItem {
    public final Bitmap source;
    public final long durationMs;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PictureMediaItem)) {
            return false;
        }
        PictureMediaItem pictureMediaItem = (PictureMediaItem) other;
        // Bitmaps are compared through EffectUtils.areEqual and durations exactly.
        if (EffectUtils.areEqual(this.source, pictureMediaItem.source) && this.durationMs == pictureMediaItem.durationMs) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = this.source.hashCode();
        long duration = this.durationMs;
        // The bitmap hash times 31, plus the duration folded by XOR of its 32-bit halves. A
        // duration of 2000 ms contributes 2000.
        return (result * 31) + ((int) (duration ^ (duration >>> 32)));
    }

    @Override
    public final String toString() {
        return "Picture(source=" + this.source + ", durationMs=" + this.durationMs + ')';
    }

    /**
     * Takes the duration first, unlike FileMediaItem; it rejects a null bitmap so hashCode can
     * dereference it.
     */
    public PictureMediaItem(long durationMs, Bitmap source) {
        super();
        EffectUtils.checkParameterNotNull(source, "source");
        this.source = source;
        this.durationMs = durationMs;
    }
}
