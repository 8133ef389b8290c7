package app.browser;

import app.audio2.DurationTrackData;

/** A track row of a V1 audio browser page; current is the row whose track plays. */
public abstract class TrackRow extends audio.browser.IntSpan {
    public final DurationTrackData item;
    public final boolean isCurrent;

    protected TrackRow(DurationTrackData item, boolean isCurrent) {
        this.item = item;
        this.isCurrent = isCurrent;
    }
}
