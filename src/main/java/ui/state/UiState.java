package ui.state;

/**
 * State of the V1 browser's list footer (LoadMoreAdapter.setItem): nothing, a loading row
 * (PlaceholderItem) or the end of the list (EndPlaceholder).
 */
public abstract class UiState {
    // The kind number a subclass is built with.
    public final int kind;

    protected UiState() {
        this(0);
    }

    protected UiState(int kind) {
        this.kind = kind;
    }
}
