package browser;

import app.audio2.DurationTrackData;

/** A track row of a V1 audio browser page, under the name MusicLibraryViewModel uses. */
public abstract class TrackEntry extends browsing.TrackItem {
    public final DurationTrackData track;

    protected TrackEntry(DurationTrackData track, boolean isCurrent) {
        super(track, isCurrent);
        this.track = track;
    }

    /**
     * The same row with other flags; each set bit of mask keeps the row's own value instead: 2
     * isSelected, 4 isDownloading (withSelection passes 5, so only isSelected changes).
     */
    public static TrackEntry copy(TrackEntry entry, boolean isSelected, boolean isDownloading, int mask) {
        audio.browser.TrackItem row = (audio.browser.TrackItem) entry;
        return row.withFlags((mask & 2) != 0 ? row.isSelected : isSelected, (mask & 4) != 0 ? row.isDownloading : isDownloading);
    }
}
