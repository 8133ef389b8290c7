/*
 * Value state asking for a browser category to be opened, together with a replaceExisting flag. A
 * null category is rejected at construction.
 */
package app.garnerex;

import audio.browser.BrowserCategory;
import states.BaseState;
import app.editor4.EffectUtils;

public final class OpenCategory extends BaseState {

    public final BrowserCategory data;
    public final boolean replaceExisting;

    public OpenCategory(final BrowserCategory data, boolean replaceExisting) {

        EffectUtils.checkParameterNotNull(data, "data");

        this.data = data;
        this.replaceExisting = replaceExisting;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof OpenCategory)) {
            return false;
        } else {
            final OpenCategory openCategory = (OpenCategory)o;
            return EffectUtils.areEqual(this.data, openCategory.data) && this.replaceExisting == openCategory.replaceExisting;
        }
    }

    @Override
    public int hashCode() {
        int result = this.data.hashCode();
        // The flag adds 1 or 0 after multiplying by 31. A data hash of 10 gives 311 with the flag
        // set and 310 without.
        result = result * 31 + (this.replaceExisting ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OpenCategory(data=" + this.data + ", replaceExisting=" + this.replaceExisting + ")";
    }
}
