package app.editor3;

/**
 * Choosing a colour filter (menu FILTERS, id 1000) to add: the effect list is shown and the chosen effect starts at positionMs, where
 * the playhead was when the state was entered (EditorViewModel.playEffect).
 */
public final class AddFilterState extends EditAction {
    public final long positionMs;

    public AddFilterState(long positionMs) {
        this.positionMs = positionMs;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof AddFilterState && (((AddFilterState) obj).positionMs == positionMs));
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(positionMs);
    }

    @Override
    public final String toString() {
        return "AddFilterState(positionMs=" + positionMs + ")";
    }
}
