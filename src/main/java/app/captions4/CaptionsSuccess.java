/*
 * Caption state holding the finished caption list, compared and hashed through that list.
 */
package app.captions4;

import java.util.ArrayList;
import java.util.List;

import checks.ArgChecks;

import static app.editor4.EffectUtils.areEqual;

public final class CaptionsSuccess extends CaptionsState {
    public final List captions;

    /**
     * The list reference is stored as given, so later changes to that list show through this state
     * and its equality.
     */
    public CaptionsSuccess(ArrayList captions) {
        this.captions = captions;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CaptionsSuccess)) {
            return false;
        }
        CaptionsSuccess that = (CaptionsSuccess) other;
        if (!areEqual(captions, that.captions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Delegates to the list, so captions must be non-null here even though the constructor
        // does not check it.
        return this.captions.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder("Success(captions=");
        return ArgChecks.appendListAndClose(b, captions, ")");
    }
}
