package browser;

import app.audio2.TrackCategory;
import app.browser.BrowserContent;
import audio.browser.Categories;
import support.TrackSource;

/** The remote provider's categories under category (the root when null). */
public final class RemoteSource extends TrackSource {
    public final TrackCategory category;

    public RemoteSource(TrackCategory category) {
        this.category = category;
    }

    @Override
    public final BrowserContent toContent() {
        return new Categories(this.category);
    }
}
