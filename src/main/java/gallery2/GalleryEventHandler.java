/*
 * Routes the gallery pager's UI callbacks to the host fragment as a one-argument Kotlin function,
 * with kind deciding which callback an instance stands for and how its argument is cast. Kinds 0
 * and 2 take a list, 1 and 5 an album, 4 a selected resource, and 3, 6 and any other value a view.
 * The helper methods switch on kind again, so each one runs the branch for the instance's own
 * kind. The only fields are kind and host; all other state is read from or written to the host
 * fragment and its view model.
 */
package gallery2;

import kotlin.Lazy;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import album.ui.AlbumListAdapter;
import app.draft.GalleryHost;
import app.gallery.Album;
import app.gallery.GalleryResource;
import app.gallery.ImageGalleryResource;
import app.gallery.VideoGalleryResource;
import app.media.GalleryMode;
import app.ui.layout.GalleryBinding;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;
import common.GalleryPagerCompanion;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.bindings.ActionItemBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GalleryEventHandler extends Lambda implements Function1 {
    // Selects which callback this instance implements.
    public final int kind;
    public final GalleryPagerFragment host;

    public GalleryEventHandler(GalleryPagerFragment host, int kind) {
        super(1);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument is cast without a check, so passing the wrong type for the kind throws a
        // ClassCastException.
        switch (kind) {
            case 0:
                onItemsChanged((List) o);
                return Unit.INSTANCE;
            case 1:
                onAlbumChanged((Album) o);
                return Unit.INSTANCE;
            case 2:
                onItemsChanged((List) o);
                return Unit.INSTANCE;
            case 3:
                onClick((View) o);
                return Unit.INSTANCE;
            case 4: {
                GalleryResource resource = (GalleryResource) o;
                // Hands a tap on a selected item to the host. GalleryPagerArgsSupplier builds this
                // kind as the click handler of the selected items adapter.
                host.onSelectedResourceClick(resource);
                return Unit.INSTANCE;
            }
            case 5:
                onAlbumChanged((Album) o);
                return Unit.INSTANCE;
            case 6:
                onClick((View) o);
                return Unit.INSTANCE;
            default:
                onClick((View) o);
                return Unit.INSTANCE;
        }
    }

    public final void onClick(final View view) {
        switch (kind) {
            case 3: {
                GalleryPagerCompanion companion = GalleryPagerFragment.Companion;
                // Does nothing while the view model reports active processing, so taps during
                // processing are ignored.
                if (!host.getViewModel().processingState.active) {
                    ArrayList selectedResources = host.getViewModel().selectedResources;
                    // With minItems 2 and one item selected, 1 < 2, so the host is told too few
                    // items are chosen instead of moving on.
                    if (selectedResources.size() < host.getArgs().minItems) {
                        host.onNotEnoughItemsSelected();
                    } else {
                        // The list is sized to the selection, and the source URIs keep the
                        // selection order.
                        ArrayList uris = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selectedResources, 10));
                        Iterator iterator = selectedResources.iterator();
                        while (iterator.hasNext()) {
                            uris.add(((GalleryResource) iterator.next()).getSourceUri());
                        }
                        GalleryHost galleryHost = host.galleryHost;
                        // With no gallery host attached, the URIs are built but not sent anywhere.
                        if (galleryHost != null) {
                            GalleryMode mode = host.getArgs().mode;
                            ((VideoCreationActivity) galleryHost).S(mode, uris);
                        }
                    }
                }
                return;
            }
            case 6: {
                // Uses the activity returned by F, and runs the normal back handling only if both
                // it and its dispatcher are present.
                androidx.activity.ComponentActivity activity = host.F();
                if (activity != null) {
                    androidx.activity.OnBackPressedDispatcher backDispatcher = activity.getOnBackPressedDispatcher();
                    if (backDispatcher != null) {
                        backDispatcher.onBackPressed();
                    }
                }
                return;
            }
            default:
                GalleryPagerFragment.toggleAlbumsList(host);
                return;
        }
    }

    /**
     * Kind 0 refreshes the album list. Any other kind that reaches here refreshes the selection
     * UI, which takes its counts from the view model's selectedResources and uses the list
     * argument only for the current page.
     */
    public final void onItemsChanged(final List list) {
        switch (kind) {
            case 0: {
                ActionItemBinding albumsListBinding = this.host.albumsListBinding;
                Intrinsics.checkNotNull(albumsListBinding);
                RecyclerView.Adapter listAdapter = ((RecyclerView)albumsListBinding.third).getAdapter();
                AlbumListAdapter albumListAdapter = listAdapter instanceof AlbumListAdapter ? (AlbumListAdapter)listAdapter : null;
                // Returns quietly when the album recycler has no adapter or has one of another
                // type.
                if (albumListAdapter == null) {
                    return;
                }
                albumListAdapter.submitList((List)list);
                return;
            }
            default: {
                GalleryPagerCompanion companion = GalleryPagerFragment.Companion;
                GalleryPage currentPage = host.getCurrentPage();
                if (currentPage != null) {
                    ((GalleryPageFragment) currentPage).onSelectionChanged(list);
                }
                ArrayList selectedResources = host.getViewModel().selectedResources;
                int size = selectedResources.size();
                // The media type of the selection is resolved here but not used further.
                boolean allVideos = true;
                for (Object resource : selectedResources) {
                    if (!(resource instanceof VideoGalleryResource)) {
                        allVideos = false;
                        break;
                    }
                }
                if (allVideos) {
                    GalleryMediaType mediaType = GalleryMediaType.VIDEO;
                } else {
                    boolean allImages = true;
                    for (Object resource : selectedResources) {
                        if (!(resource instanceof ImageGalleryResource)) {
                            allImages = false;
                            break;
                        }
                    }
                    if (allImages) {
                        GalleryMediaType mediaType = GalleryMediaType.VIDEO;
                    } else {
                        GalleryMediaType mediaType = GalleryMediaType.VIDEO;
                    }
                }
                // For example, minItems 3 with 2 selected gives false, so the buttons and
                // indicator below show as not activated; 3 or more gives true.
                boolean enoughSelected = size >= host.getArgs().minItems;
                GalleryBinding binding = host.getBinding();
                if (host.getViewModel().useAlternativeLayout) {
                    // An empty selection shows the plain label. Any other count is passed with
                    // gallery_next_amount to M; for example, 4 items pass the value 4.
                    if (size == 0) {
                        binding.nextButton.setText(R.string.gallery_next);
                    } else {
                        binding.nextButton.setText(host.M(R.string.gallery_next_amount, Integer.valueOf(size)));
                    }
                }
                GalleryBinding stateBinding = host.getBinding();
                // Each layout uses one button set: the next button and its container in the
                // alternative layout, and the done button otherwise.
                if (host.getViewModel().useAlternativeLayout) {
                    stateBinding.nextButton.setActivated(enoughSelected);
                    stateBinding.nextButtonContainer.setActivated(enoughSelected);
                } else {
                    stateBinding.doneButton.setActivated(enoughSelected);
                }
                host.getBinding().nextIndicator.setActivated(enoughSelected);
                GalleryBinding listBinding = host.getBinding();
                RecyclerView currentRecycler;
                if (host.getViewModel().useAlternativeLayout) {
                    currentRecycler = listBinding.alternativeSelectedItemsRecyclerView;
                } else {
                    currentRecycler = listBinding.selectedItemsRecyclerView;
                }
                // A fresh copy, so the list handed to the adapter does not change when
                // selectedResources changes later.
                ArrayList newList = new ArrayList(selectedResources);
                int newSize = selectedResources.size();
                // The size check below reads the adapter's current list before the new one is
                // submitted. Going from 2 to 3 items scrolls; going from 3 to 2 does not.
                Lazy adapterDelegate = host.selectedItemsAdapterDelegate;
                // Scroll to the end only when items were added.
                boolean scrollToLast = newSize > ((SelectedItemsAdapter) adapterDelegate.getValue()).getCurrentList().size();
                ((SelectedItemsAdapter) adapterDelegate.getValue()).submitList(newList, new ScrollToLastRunnable(scrollToLast, currentRecycler, newList));
                // Only the standard layout swaps the selected items row for the description text.
                // 4 is View.INVISIBLE, so the empty row keeps its space.
                if (!host.getViewModel().useAlternativeLayout) {
                    if (selectedResources.isEmpty()) {
                        listBinding.selectedItemsRecyclerView.setVisibility(4);
                        listBinding.gallerySelectionDescription.setVisibility(0);
                    } else {
                        listBinding.gallerySelectionDescription.setVisibility(4);
                        listBinding.selectedItemsRecyclerView.setVisibility(0);
                    }
                }
                return;
            }
        }
    }

    /**
     * Kind 1 shows the album's title and passes the album to every page in host.pages. Other kinds
     * store the album through the view model's selectedAlbum.l and then toggle the album list.
     */
    public final void onAlbumChanged(final Album album) {
        switch (kind) {
            case 1: {
                GalleryPagerCompanion companion = GalleryPagerFragment.Companion;
                host.getBinding().albumTitle.setText(album.title);
                Iterator iterator = host.pages.iterator();
                while (iterator.hasNext()) {
                    ((GalleryPageFragment) iterator.next()).onAlbumChanged(album);
                }
                return;
            }
            default: {
                GalleryPagerCompanion companion = GalleryPagerFragment.Companion;
                GalleryPagerViewModel viewModel = host.getViewModel();
                viewModel.selectedAlbum.l(album);
                GalleryPagerFragment.toggleAlbumsList(host);
                return;
            }
        }
    }
}
