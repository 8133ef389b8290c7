/*
 * One Function1 class holds three GalleryFragment callbacks, chosen by switchId. Id 0 consumes a
 * GalleryState. An empty state hides the loader and the list and shows the empty view with a
 * message. A content state hides the loader, clears the view model's pending selections from the
 * host pager, submits the new list and shows the list instead of the empty view. Id 1 toggles a
 * resource's selection in the host pager. Any other id passes the resource to
 * GalleryFragment.handleItemClick together with a new id-1 callback. Every host call is skipped
 * when the fragment's host is null.
 */
package gallery2;

import android.view.View;

import app.export.TypeUtils;
import app.gallery.GalleryResource;
import app.list.CommitCallback;
import app.ui.layout.ThrobberScreenBinding;
import com.fenriro.sdk.ve.demo.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.recyclerview.widget.ListAdapter;
import app.editor4.EffectUtils;

import java.util.List;

public final class GalleryCallback extends Lambda implements Function1 {

    public final int switchId;
    public final GalleryFragment receiver;

    public GalleryCallback(GalleryFragment paramA, int paramB) {
        // Arity 1 for the Lambda base, matching the single-argument invoke.
        super(1);
        this.switchId = paramB;
        this.receiver = paramA;
    }

    @Override
    public final Object invoke(Object paramA) {
        GalleryState state;
        Unit unit = Unit.INSTANCE;
        ThrobberScreenBinding binding;
        GalleryFragment galleryFragment;
        List list;
        switch (this.switchId) {
            case 0:
                state = (GalleryState) paramA;
                // A null state fails here, before any view is changed.
                EffectUtils.checkParameterNotNull(state, "result");
                galleryFragment = this.receiver;
                // States other than GalleryEmpty and GalleryContent fall through and leave the
                // views as they were.
                if (state instanceof GalleryEmpty) {
                    TypeUtils Companion = GalleryFragment.companion;
                    binding = galleryFragment.getBinding();

                    View loadingTrobber = binding.loader;
                    EffectUtils.requireNonNullMsg(loadingTrobber, "loadingTrobber");
                    // In these visibility calls, 8 is View.GONE and 0 is View.VISIBLE.
                    loadingTrobber.setVisibility(8);

                    View galleryRecyclerView = binding.list;
                    EffectUtils.requireNonNullMsg(galleryRecyclerView, "galleryRecyclerView");
                    galleryRecyclerView.setVisibility(8);

                    View galleryEmptyView = binding.container;
                    EffectUtils.requireNonNullMsg(galleryEmptyView, "galleryEmptyView");
                    galleryEmptyView.setVisibility(0);

                    String message = galleryFragment.getString(R.string.gallery_empty_media_list);
                    binding.title.setText(message);
                } else if (state instanceof GalleryContent) {
                    GalleryContent galleryContent = (GalleryContent) state;
                    TypeUtils Companion = GalleryFragment.companion;
                    binding = galleryFragment.getBinding();

                    View loadingTrobber = binding.loader;
                    EffectUtils.requireNonNullMsg(loadingTrobber, "loadingTrobber");
                    loadingTrobber.setVisibility(8);

                    // Only a non-empty pending list is passed to deselectItems. An empty one
                    // becomes null and the host is not called.
                    List selectedItems = galleryFragment.getViewModel()
                            .pendingResources;
                    if (!selectedItems.isEmpty()) {
                        list = selectedItems;
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        GalleryPagerHost host = galleryFragment.host;
                        if (host != null) {
                            ((GalleryPagerFragment) host).deselectItems(list);
                        }
                    }

                    ListAdapter baseListAdapter = galleryFragment.getAdapter();

                    // The commit callback receives the fragment and the album-changed flag, and
                    // runs only after the adapter has committed the new list. Any reaction to a
                    // new album therefore sees the new items in place.
                    CommitCallback commitCallback = new CommitCallback(1, galleryFragment,
                            galleryContent.isAlbumChanged);
                    baseListAdapter.submitList(galleryContent.picturesList, commitCallback);

                    View galleryRecyclerView = binding.list;
                    EffectUtils.requireNonNullMsg(galleryRecyclerView, "galleryRecyclerView");
                    galleryRecyclerView.setVisibility(0);

                    View galleryEmptyView = binding.container;
                    EffectUtils.requireNonNullMsg(galleryEmptyView, "galleryEmptyView");
                    galleryEmptyView.setVisibility(8);
                }
                return unit;
            case 1:
                // Ids 1 and above both go through handleResource, which switches on switchId
                // again.
                handleResource((GalleryResource) paramA);
                return unit;
            default:
                handleResource((GalleryResource) paramA);
                return unit;
        }
    }

    public final void handleResource(GalleryResource paramA) {
        GalleryFragment fragment;
        switch (this.switchId) {
            case 1:
                // Toggle the selection of the resource in the host pager
                fragment = this.receiver;
                EffectUtils.checkParameterNotNull(paramA, "it");
                GalleryPagerHost host = fragment.host;
                if (host != null) {
                    ((GalleryPagerFragment) host).toggleItemSelection(paramA);
                }
                return;
            default:
                // Open the resource, selecting it afterwards
                fragment = this.receiver;
                EffectUtils.checkParameterNotNull(paramA, "galleryResource");
                // The id-1 callback handed to handleItemClick toggles selection for whatever
                // resource it is later invoked with.
                GalleryCallback galleryCallback = new GalleryCallback(fragment, 1);
                GalleryFragment.handleItemClick(fragment, paramA, galleryCallback);
        }

    }
}
