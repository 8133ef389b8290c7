package ui.footer;

/**
 * The V1 audio browser's footer row (LoadMoreAdapter's item): app.garnerex.Placeholder (none) or
 * EndPlaceholder (the load-more text).
 */
public abstract class FooterItem extends ui.state.UiState {
    protected FooterItem() {
        super();
    }

    protected FooterItem(int kind) {
        super(kind);
    }
}
