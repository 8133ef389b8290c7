/*
 * Page content of category rows. Its load state is always a plain Success over this list, never
 * the SuccessLoadMore that TracksContent can give.
 */
package browser;

import app.browser.LoadState;
import audio.browser.Success;
import java.util.List;

/** Rows of categories (audio.browser.CategoryItem). */
public final class ItemsContent extends PageContent {
    public final List items;

    public ItemsContent(List items) {
        this.items = items;
    }

    @Override
    public final LoadState toLoadState() {
        return new Success(this.items);
    }
}
