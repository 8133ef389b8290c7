/*
 * Player event asking to open a browser category, with a flag saying whether it replaces what is
 * already open. Two events are equal only when both the category and the flag match.
 */
package app.garnerex;

import audio.browser.BrowserCategory;
import app.editor4.EffectUtils;

public final class OpenCategoryWithReplace extends PlayerEvent {
    public final BrowserCategory data;
    public final boolean replaceExisting;

    public OpenCategoryWithReplace(BrowserCategory browserCategory, boolean z) {
        this.data = browserCategory;
        this.replaceExisting = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenCategoryWithReplace)) {
            return false;
        }
        OpenCategoryWithReplace openCategoryWithReplace = (OpenCategoryWithReplace) obj;
        return EffectUtils.areEqual(this.data, openCategoryWithReplace.data) && this.replaceExisting == openCategoryWithReplace.replaceExisting;
    }

    @Override
    public final int hashCode() {
        // Combines the category hash with the flag as 31 * hash plus 1 or 0, e.g. hash 10 gives
        // 311 with replaceExisting true and 310 with false.
        return (this.data.hashCode() * 31) + (this.replaceExisting ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "OpenCategory(data=" + this.data + ", replaceExisting=" + this.replaceExisting + ")";
    }
}
