/*
 * Undo-history element pairing an EditorSnapshot with two Function1 references. toString shows
 * only the snapshot's undo and redo effects, each passed through pe.p0_2.T and printed as null
 * when absent. equals and hashCode cover the snapshot and both references.
 */
package app.editor7;

import kotlin.jvm.functions.Function1;
import app.effects4.TimelineEffect;

public final class HistoryEntry {
    public final EditorSnapshot snapshot;

    public final Function1 previousRef;
    public final Function1 nextRef;

    public HistoryEntry(
            EditorSnapshot snapshot,
            Function1 previousRef,
            Function1 nextRef
    ) {
        this.snapshot = snapshot;
        this.previousRef = previousRef;
        this.nextRef = nextRef;
    }

    @Override
    public String toString() {
        TimelineEffect undo = snapshot.undoEffect;
        String undoDescription = undo != null ? pe.p0_2.T(undo) : null;
        TimelineEffect redo = snapshot.redoEffect;
        String redoDescription = redo != null ? pe.p0_2.T(redo) : null;
        // The text, with its newlines and indentation, goes through yi.n_2.U before it is
        // returned.
        return yi.n_2.U(
                "\n            " +
                "[undo = " + undoDescription + ", redo = " + redoDescription + "]\n" +
                "        "
        );
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HistoryEntry)) return false;
        HistoryEntry that = (HistoryEntry) other;
        if (!pe.p0_2.e(this.snapshot, that.snapshot)) return false;
        if (!pe.p0_2.e(this.previousRef, that.previousRef)) return false;
        if (!pe.p0_2.e(this.nextRef, that.nextRef)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // All three fields are hashed without a null guard, unlike toString, which tolerates null
        // effects inside the snapshot.
        var result = snapshot.hashCode();
        result = 31 * result + previousRef.hashCode();
        return 31 * result + nextRef.hashCode();
    }
}
