/*
 * Diff rules for TrackItem lists: two items are the same entry when their tracks share an id, and
 * unchanged when their contentKey values match.
 */
package app.garnerex;

import diff.ItemDiffCallback;
import lang.NullChecks;
import music.TrackItem;

public final class TrackDiffCallback2 extends ItemDiffCallback {
    public static final TrackDiffCallback2 INSTANCE = new TrackDiffCallback2();

    @Override
    public final boolean areContentsSame(Object obj, Object obj2) {
        // Both arguments are cast to TrackItem, so any other item type throws ClassCastException.
        return NullChecks.areEqual(((TrackItem) obj).track.contentKey, ((TrackItem) obj2).track.contentKey);
    }

    @Override
    public final boolean areItemsSame(Object obj, Object obj2) {
        return NullChecks.areEqual(((TrackItem) obj).track.id, ((TrackItem) obj2).track.id);
    }
}
