package comparators;

import java.util.Comparator;

import app.draft.Draft;

/**
 * Comparators chosen by kind. Kind 14 orders drafts oldest first (DraftManager.renumberDrafts
 * numbers them in that order); kind 15 orders them newest first, as the drafts list shows them
 * (DraftListFlow.excludeDraft, the drafts screen's state mapper).
 */
public final class KeyComparator implements Comparator<Object> {
    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        long firstTime = ((Draft) first).creationTimestampMs;
        long secondTime = ((Draft) second).creationTimestampMs;
        return kind == 14 ? Long.compare(firstTime, secondTime) : Long.compare(secondTime, firstTime);
    }
}
