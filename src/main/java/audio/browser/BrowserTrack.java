package audio.browser;

import app.audio2.DurationTrackData;

/** A track row of a V1 audio browser page, as the row's clicks read it (its track is data). */
public abstract class BrowserTrack extends browser.TrackEntry {
    public final DurationTrackData data;

    protected BrowserTrack(DurationTrackData data, boolean isCurrent) {
        super(data, isCurrent);
        this.data = data;
    }
}
