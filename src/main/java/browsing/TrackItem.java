package browsing;

import app.audio2.DurationTrackData;

/** A track row of a V1 audio browser page (its track is item); the rows are audio.browser.TrackItem. */
public abstract class TrackItem extends app.browser.TrackRow {
    protected TrackItem(DurationTrackData item, boolean isCurrent) {
        super(item, isCurrent);
    }
}
