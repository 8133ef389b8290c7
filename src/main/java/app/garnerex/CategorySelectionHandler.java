/*
 * Forwards a category chosen in a GarneRexFragment2 list to its MusicLibraryViewModel by emitting
 * an OpenCategoryWithReplace with false on trackEvents.
 */
package app.garnerex;

import browsing.CategoryItem;
import app.draft.FragmentCompanion;

public final class CategorySelectionHandler implements EffectsAction {
    public final GarneRexFragment2 handler;

    public CategorySelectionHandler(GarneRexFragment2 garneRexFragment2) {
        this.handler = garneRexFragment2;
    }

    public final void onCategorySelected(CategoryItem categoryItem) {
        FragmentCompanion companion = GarneRexFragment2.INSTANCE;
        MusicLibraryViewModel viewModel = this.handler.getViewModel();
        // getClass() throws NullPointerException if getViewModel returns null, before anything is
        // emitted.
        viewModel.getClass();
        // tryEmit does not suspend, so this runs straight from the click callback.
        viewModel.trackEvents.tryEmit(new OpenCategoryWithReplace(categoryItem, false));
    }

    /** A clicked category row of the list (BrowserClickHandler kinds 0 and 1) opens that category. */
    @Override
    public final Object invoke(Object category) {
        onCategorySelected((CategoryItem) category);
        return kotlin.Unit.INSTANCE;
    }
}
