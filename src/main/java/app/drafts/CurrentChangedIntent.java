/*
 * Drafts intent announcing which draft became current, posted by the view model when a draft is
 * allowed to open; two instances are equal when their drafts are equal.
 */
package app.drafts;

import app.draft.Draft;

import static app.editor4.EffectUtils.areEqual;
import static app.editor4.EffectUtils.checkParameterNotNull;

public final class CurrentChangedIntent extends DraftsIntent {
    public final Draft draft;

    public CurrentChangedIntent(Draft draft) {
        super();
        // Rejecting null here lets hashCode call draft.hashCode() without a null check.
        checkParameterNotNull(draft, "draft");
        this.draft = draft;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CurrentChangedIntent)) {
            return false;
        }
        CurrentChangedIntent that = (CurrentChangedIntent) other;
        if (!areEqual(draft, that.draft)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return draft.hashCode();
    }

    @Override
    public final String toString() {
        return "CurrentChanged(draft=" + draft + ")";
    }
}
