package browser;

import app.audio2.TrackCategory;
import app.browser.BrowserContent;
import audio.browser.Tracks;
import support.TrackSource;

/** The tracks of a category of the remote provider (a channel, type 3). */
public final class CategoryTracksSource extends TrackSource {
    public final TrackCategory category;

    public CategoryTracksSource(TrackCategory category) {
        this.category = category;
    }

    @Override
    public final BrowserContent toContent() {
        return new Tracks(this.category);
    }
}
