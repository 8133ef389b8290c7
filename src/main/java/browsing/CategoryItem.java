package browsing;

import app.audio2.TrackCategory;

/** A category row of a V1 audio browser page, under the name the list's look uses. */
public abstract class CategoryItem extends audio.browser.BrowserCategory {
    protected CategoryItem(TrackCategory category) {
        super(category);
    }
}
