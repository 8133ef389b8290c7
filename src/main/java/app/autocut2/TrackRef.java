/*
 * Pairs a track id with a label that the constructor always sets to an empty string.
 */
package app.autocut2;

public final class TrackRef {

    public final String label;
    public final String trackId;

    public TrackRef(String trackId) {
        this.trackId = trackId;
        this.label = "";
    }
}
