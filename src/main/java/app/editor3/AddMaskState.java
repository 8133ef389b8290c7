package app.editor3;

/**
 * Choosing a mask (menu MASKS, id 1001) to add: the effect list is shown and the chosen effect starts at positionMs, where
 * the playhead was when the state was entered (EditorViewModel.playEffect).
 */
public final class AddMaskState extends EditAction {
    public final long positionMs;

    public AddMaskState(long positionMs) {
        this.positionMs = positionMs;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof AddMaskState && (((AddMaskState) obj).positionMs == positionMs));
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(positionMs);
    }

    @Override
    public final String toString() {
        return "AddMaskState(positionMs=" + positionMs + ")";
    }
}
