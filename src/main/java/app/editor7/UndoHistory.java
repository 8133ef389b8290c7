package app.editor7;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Bounded undo and redo stacks of history entries.
 */
public final class UndoHistory {

    /**
     * Size of levels lists
     */
    private final static int SIZE_LEVELS = 10;

    /**
     * Snapshots of the last user changes
     */
    public final Stack<HistoryEntry> undoStack = new Stack<>();

    /**
     * Re-snapshots backup
     */
    public final Stack<HistoryEntry> redoStack = new Stack<>();

    /**
     * Returns "\n\t[]" for an empty stack. Otherwise it returns one line per entry, numbered from
     * 0.
     */
    public static String describeStack(Stack stack) {
        if (stack.isEmpty()) return "\n\t[]";
        else {
            // one numbered line per entry
            Iterable entries = nf.p_2.C1(stack);
            ArrayList lines = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entries, 10));
            int index = 0;
            for (Object entry : entries) {
                int nextIndex = index + 1;
                if (index < 0) {
                    qc.k_2.y0();
                    throw null;
                }
                lines.add("\n\t " + index + " -> " + (HistoryEntry) entry);
                index = nextIndex;
            }
            return nf.p_2.d1(lines, null, null, null, null, 63);
        }
    }

    public boolean clearRedoPending;

    /**
     * Trigger when changes are happened and snapshot for them has been made.
     *
     * @param entry entry to push
     */
    public void push(HistoryEntry entry) {
        // The check runs before the push, so the stack can hold SIZE_LEVELS + 1 entries. At 11
        // entries the oldest (bottom) entry is removed and the new one pushed, leaving 11.
        if (undoStack.size() > SIZE_LEVELS) {
            undoStack.remove(0);
            pe.p0_2.x("Size levels achieved! Pop the last. " + describe(), "message");
        }
        undoStack.push(entry);
        // Redo entries are dropped only when this flag is set, and the flag resets after one push.
        if (clearRedoPending) {
            clearRedoPending = false;
            redoStack.clear();
        }
    }

    /**
     * Just describe stacks.
     */
    public String describe() {
        // Counts come first, followed by each stack's numbered entries.
        return "\n Undo actions count = " + undoStack.size() +
                describeStack(undoStack) + ", \n Redo actions count = " + redoStack.size() +
                " " + describeStack(redoStack);
    }
}
