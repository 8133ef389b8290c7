/*
 * Browser content item holding one TrackCategory, compared and hashed by that category alone.
 */
package audio.browser;

import app.audio2.TrackCategory;
import app.browser.BrowserContent;
import app.editor4.EffectUtils;

public final class Tracks extends BrowserContent {
    public final TrackCategory category;

    public Tracks(TrackCategory category) {
        this.category = category;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A Categories holding the same category is not equal, because the class must be Tracks.
        if (!(obj instanceof Tracks)) {
            return false;
        }
        return EffectUtils.areEqual(this.category, ((Tracks) obj).category);
    }

    @Override
    public final int hashCode() {
        TrackCategory category = this.category;
        // A null category is allowed and hashes to 0.
        if (category == null) {
            return 0;
        }
        return category.hashCode();
    }

    @Override
    public final String toString() {
        return "Tracks(category=" + this.category + ")";
    }
}
