/*
 * Tells the caption preview list which row to scroll to, and whether to animate. Equality and
 * hashing are by value, so any (-1, false) segment equals NONE.
 */
package app.captions3;

public final class PlayableCaptionSegment {
    /** No caption to scroll to: the preview list stays where it is. */
    public static final PlayableCaptionSegment NONE = new PlayableCaptionSegment(-1, false);

    /**
     * Row index in the preview list. -1 means no row, as used by NONE.
     */
    public final int position;
    public final boolean isSmoothScroll;

    public PlayableCaptionSegment(int position, boolean isSmoothScroll) {
        this.position = position;
        this.isSmoothScroll = isSmoothScroll;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayableCaptionSegment)) {
            return false;
        }
        PlayableCaptionSegment playableCaptionSegment = (PlayableCaptionSegment) other;
        return this.position == playableCaptionSegment.position && this.isSmoothScroll == playableCaptionSegment.isSmoothScroll;
    }

    @Override
    public final int hashCode() {
        // The position times 31, plus 1 for smooth scroll; position 3 smooth gives 94.
        return (this.isSmoothScroll ? 1 : 0) + (this.position * 31);
    }

    @Override
    public final String toString() {
        return "PlayableCaptionSegment(position=" + this.position + ", isSmoothScroll=" + this.isSmoothScroll + ')';
    }
}
