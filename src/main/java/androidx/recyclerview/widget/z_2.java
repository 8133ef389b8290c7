package androidx.recyclerview.widget;

import editor.stickers.EditorStickersFragment;
import editor.stickers.StickersViewModel;

import app.editor7.StickerPaginationResult;

/**
 * Scroll listener of the app's lists; {@link #kind} selects what a scroll does with the owner.
 */
public final class z_2 extends RecyclerView.OnScrollListener {
    /** Items from the end of the stickers list at which the next page is asked for. */
    private static final int STICKERS_PRELOAD = 8;

    public final int kind;
    public final Object owner;

    public z_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 1: {
                // The stickers sheet: near the end of the list the page after the last one loaded
                // is asked for, for the text in the search field, while more stickers remain.
                if (dy <= 0) {
                    return;
                }
                EditorStickersFragment fragment = (EditorStickersFragment) this.owner;
                StickersViewModel viewModel = (StickersViewModel) fragment.viewModel.getValue();
                StickerPaginationResult page = viewModel.currentSource;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (page == null || layoutManager == null) {
                    return;
                }
                int next = page.offset + page.count;
                if (next >= page.totalCount
                        || layoutManager.findLastVisibleItemPosition() < layoutManager.getItemCount() - STICKERS_PRELOAD) {
                    return;
                }
                viewModel.loadStickers(next, fragment.getBinding().searchView.getText());
                return;
            }
            default:
                throw new IllegalStateException("No scroll listener of kind " + this.kind);
        }
    }
}
