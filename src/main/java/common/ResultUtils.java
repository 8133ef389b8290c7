package common;

/** The V1 browser's footer state base (ui.state.UiState) under the name Placeholder and EndPlaceholder use. */
public abstract class ResultUtils extends ui.footer.FooterItem {
    protected ResultUtils() {
        super();
    }

    protected ResultUtils(int kind) {
        super(kind);
    }
}
