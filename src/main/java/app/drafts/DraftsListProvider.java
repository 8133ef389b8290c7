/*
 * Lazy-value factory for the drafts fragment, chosen by id, that builds either the adapter or a
 * list taken from it.
 */
package app.drafts;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import app.draft.TimestampFormatter;
import app.editor6.DelegatingFunction;
import app.editor7.DateFormatter;
import app.media.ImageLoader;

import app.editor4.EditorUtils;

public final class DraftsListProvider extends Lambda implements Function0 {
    public final DraftsFragment fragment;
    public final int id;

    public DraftsListProvider(DraftsFragment fragment, int id) {
        super(0);
        this.id = id;
        this.fragment = fragment;
    }

    /**
     * id 0 builds the drafts adapter from the fragment's lazy values; any other id passes
     * the adapter's current list through toImmutableList.
     */
    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                // The delete callback is a DelegatingFunction with 5 bound to the fragment, and
                // the options callback a DraftOptionsClickReference, which opens the popup.
                return new DraftsAdapter((ImageLoader) fragment.viewModel.getValue(), (TimestampFormatter) fragment.durationFormatter.getValue(), (DateFormatter) fragment.thumbnailLoader.getValue(), new DelegatingFunction(5, fragment), new DraftOptionsClickReference(fragment));

            default:
                // Whatever list the adapter holds when this runs is passed on; an adapter with no
                // submitted list gives its empty current list.
                return EditorUtils.toImmutableList(((DraftsAdapter) fragment.adapter.getValue()).getCurrentList());
        }
    }
}
