package common;

/** The V1 browser's footer state base (ui.state.UiState) under the name Placeholder and EndPlaceholder use. */
public abstract class ResultUtils extends ui.state.UiState {
    protected ResultUtils() {
        super();
    }

    protected ResultUtils(int kind) {
        super(kind);
    }
}
