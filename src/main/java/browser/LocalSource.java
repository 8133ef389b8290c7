package browser;

import app.browser.BrowserContent;
import audio.browser.Empty;
import support.TrackSource;

/** The device's own tracks: the page shows them without a category (Empty). */
public final class LocalSource extends TrackSource {
    public static final LocalSource INSTANCE = new LocalSource();

    @Override
    public final BrowserContent toContent() {
        return Empty.INSTANCE;
    }
}
