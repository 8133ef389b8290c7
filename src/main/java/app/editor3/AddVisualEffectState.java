package app.editor3;

/**
 * Choosing a visual effect (menu EFFECTS, id 2001) to add: the effect list is shown and the chosen effect starts at positionMs, where
 * the playhead was when the state was entered (EditorViewModel.playEffect).
 */
public final class AddVisualEffectState extends EditAction {
    public final long positionMs;

    public AddVisualEffectState(long positionMs) {
        this.positionMs = positionMs;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof AddVisualEffectState && (((AddVisualEffectState) obj).positionMs == positionMs));
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(positionMs);
    }

    @Override
    public final String toString() {
        return "AddVisualEffectState(positionMs=" + positionMs + ")";
    }
}
