/*
 * Holds the position of a finished seek as an immutable value that callbacks of DecodeEvent can
 * compare.
 */
package app.export;

/**
 * A decoder has finished seeking to positionUs; equal positions are equal events.
 */
public final class SeekEvent extends DecodeEvent {
    public final long positionUs;

    public SeekEvent(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof SeekEvent && ((SeekEvent) other).positionUs == this.positionUs);
    }

    @Override
    public int hashCode() {
        // Hashes positionUs alone, matching equals, so equal events share a hash.
        return Long.hashCode(this.positionUs);
    }

    @Override
    public String toString() {
        return "SeekPerformed(positionUs=" + this.positionUs + ")";
    }
}
