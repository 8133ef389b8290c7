package browser;

import app.audio2.TrackCategory;
import app.browser.BrowserContent;
import audio.browser.Tracks;
import support.TrackSource;

/** The remote provider is not ready for categories: the page lists tracks (of category, all when null). */
public final class UnavailableSource extends TrackSource {
    public final TrackCategory category;

    public UnavailableSource(TrackCategory category) {
        this.category = category;
    }

    @Override
    public final BrowserContent toContent() {
        return new Tracks(this.category);
    }
}
