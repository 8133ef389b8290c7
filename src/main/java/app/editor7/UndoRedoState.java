/*
 * Immutable pair of flags saying whether undo and redo are currently possible, with value-based
 * toString, equals and hashCode.
 */
package app.editor7;

public final class UndoRedoState {
    public final boolean canUndo;
    public final boolean canRedo;

    public UndoRedoState(boolean canUndo, boolean canRedo) {
        this.canUndo = canUndo;
        this.canRedo = canRedo;
    }

    @Override public String toString() {
        return "State(" +
                "canUndo=" + canUndo + ", " +
                "canRedo=" + canRedo +
                ")";
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UndoRedoState)) return false;
        UndoRedoState that = (UndoRedoState) other;
        if (this.canUndo != that.canUndo) return false;
        if (this.canRedo != that.canRedo) return false;
        return true;
    }

    @Override public int hashCode() {
        // The four flag combinations hash to 0, 1, 31 and 32 (false/false, false/true, true/false,
        // true/true), so each one is distinct.
        var result = canUndo ? 1 : 0;
        return 31 * result + (canRedo ? 1 : 0);
    }
}
