package audio.browser;

import app.audio2.TrackCategory;

/** A category row of a V1 audio browser page; the rows are CategoryItem. */
public abstract class BrowserCategory extends IntSpan {
    public final TrackCategory category;

    protected BrowserCategory(TrackCategory category) {
        this.category = category;
    }
}
