package app.session2;

import app.draft.Draft;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * True for a draft with the same creation time as draft: DraftManager removes with it the deleted
 * draft (kind 0) and the draft that a new one replaces (kind 1).
 */
public final class SameDraftPredicate extends Lambda implements Function1 {
    public final Draft draft;
    public final int kind;

    public SameDraftPredicate(Draft draft, int kind) {
        super(1);
        this.draft = draft;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        return Boolean.valueOf(((Draft) item).hasSameCreationTime(draft));
    }
}
