/*
 * Drafts intent asking for a draft's removal, posted by the default mode of DraftOptionsCallback;
 * two instances are equal when their drafts are equal.
 */
package app.drafts;

import app.draft.Draft;

import static app.editor4.EffectUtils.areEqual;

public final class RemoveDraftIntent extends DraftsIntent {
    public final Draft draft;

    public RemoveDraftIntent(Draft draft) {
        // Unlike CurrentChangedIntent, null is not rejected here, so hashCode requires a non-null
        // draft.
        this.draft = draft;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoveDraftIntent)) {
            return false;
        }
        RemoveDraftIntent that = (RemoveDraftIntent) other;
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
        return "RemoveIntent(draft=" + draft + ")";
    }
}
