/*
 * Single callback type whose behaviour is chosen by switchId, used by GalleryFragment for album
 * picks, picture taps, album lists and gallery state changes. Ids 0 and 2 both pass an Album to
 * handleAlbum, which splits again on the same id: 0 stores the album in selectedAlbum and
 * navigates up, while 2 shows the title and restarts album loading. Id 1 opens the photo editor
 * for a valid picture. Id 3 feeds the album adapter, and any other id switches the screen between
 * the picture list and the empty view.
 */
package gallery;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.ListCommitAction;
import app.effects.parcel.ImageInfo;
import app.export.ScreenFactories;
import app.gallery.Album;
import app.gallery.ImageGalleryResource;
import app.draft.ImportStatus;
import com.fenriro.sdk.pe.PhotoCreationActivity;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.gallery.databinding.FragmentPhotoGalleryBinding;
import kotlinx.coroutines.Job;
import app.editor4.EffectUtils;
import album.ui.AlbumListAdapter;

import java.util.List;

/**
 * Callbacks of {@link GalleryFragment}, selected by the switch id.
 *
 * */
public final class GalleryCallbacks extends Lambda implements Function1 {
    public final int switchId;
    public final GalleryFragment fragment;

    public GalleryCallbacks(GalleryFragment fragment, int switchId) {
        super(1);
        this.switchId = switchId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        int switchId = this.switchId;
        GalleryFragment owner;
        int pageIndex;
        switch (switchId) {
            case 0:
                this.handleAlbum((Album) it);
                return Unit.INSTANCE;
            case 1:
                ImageGalleryResource resource = (ImageGalleryResource) it;
                EffectUtils.checkParameterNotNull(resource, "it");
                // Only pictures whose check returned VALID_FILE open the editor; a tap on any
                // other status, including null, does nothing.
                if (resource.validationResult == ImportStatus.VALID_FILE) {
                    owner = this.fragment;
                    PhotoCreationActivity listener = owner.galleryListener;
                    if (listener == null) {
                        // A missing galleryListener aborts the tap; if the helper call returns,
                        // throw null raises a NullPointerException.
                        EffectUtils.throwUninitializedProperty("galleryListener");
                        throw null;
                    }

                    int width = resource.width;
                    int height = resource.height;
                    Uri sourceUri = resource.sourceUri;
                    // ImageInfo takes height before width, the reverse of the order in which the
                    // fields are read above.
                    ImageInfo imageInfo = new ImageInfo(sourceUri, height, width);
                    Uri configUri = listener.getConfig().exportDir;
                    // The tag lookup ignores a tap while a PhotoEditorFragment is already present,
                    // so repeated taps do not stack editors.
                    if (listener.getSupportFragmentManager().findFragmentByTag("PhotoEditorFragment") == null) {
                        FragmentManager fragmentManager = listener.getSupportFragmentManager();
                        EffectUtils.requireNonNullMsg(fragmentManager, "supportFragmentManager");
                        // The editor is added to fragmentContainerView under the same tag the
                        // check above searches for, with the current editorArgs bundle.
                        EffectUtils.addFragmentDefault(fragmentManager,
                                ScreenFactories.newPhotoEditorFragment(imageInfo, configUri, (Bundle) listener.editorArgs.getValue()),
                                "PhotoEditorFragment", R.id.fragmentContainerView, true, 16);
                    }
                }

                return Unit.INSTANCE;
            case 2:
                this.handleAlbum((Album) it);
                return Unit.INSTANCE;
            case 3:
                List albums = (List) it;
                pageIndex = GalleryFragment.pageIndex;
                owner = this.fragment;
                ((AlbumListAdapter) owner.albumAdapter.getValue()).submitList(albums);
                return Unit.INSTANCE;
            default:
                GalleryState state = (GalleryState) it;
                FragmentPhotoGalleryBinding binding;
                View view;
                // Content hides the empty view and shows the list, and Empty does the reverse; any
                // other GalleryState changes nothing.
                if (state instanceof Content) {
                    binding = this.fragment.binding;
                    EffectUtils.requireNonNullOrThrow(binding);
                    view = binding.emptyGallery;
                    EffectUtils.requireNonNullMsg(view, "binding.emptyGallery");
                    // 4 is View.INVISIBLE, so the empty view keeps its layout space; 0 is
                    // View.VISIBLE.
                    view.setVisibility(4);
                    binding = this.fragment.binding;
                    EffectUtils.requireNonNullOrThrow(binding);
                    view = (RecyclerView) binding.galleryRecyclerView;
                    EffectUtils.requireNonNullMsg(view, "binding.galleryRecyclerView");
                    view.setVisibility(0);
                    boolean albumChanged = ((Content) state).isAlbumChanged;
                    FragmentPhotoGalleryBinding currentBinding = this.fragment.binding;
                    EffectUtils.requireNonNullOrThrow(currentBinding);
                    ((GalleryAdapter) this.fragment.galleryAdapter.getValue()).submitList(((Content) state).picturesList, new ListCommitAction(2, this.fragment, albumChanged));
                    view = (RecyclerView) currentBinding.galleryRecyclerView;
                    EffectUtils.requireNonNullMsg(view, "galleryRecyclerView");
                    view.setVisibility(0);
                } else if (EffectUtils.areEqual((Object) state, (Object) Empty.INSTANCE)) {
                    binding = this.fragment.binding;
                    EffectUtils.requireNonNullOrThrow(binding);
                    view = (RecyclerView) binding.galleryRecyclerView;
                    EffectUtils.requireNonNullMsg(view, "binding.galleryRecyclerView");
                    view.setVisibility(4);
                    binding = this.fragment.binding;
                    EffectUtils.requireNonNullOrThrow(binding);
                    view = binding.emptyGallery;
                    EffectUtils.requireNonNullMsg(view, "binding.emptyGallery");
                    view.setVisibility(0);
                }

                return Unit.INSTANCE;
        }
    }

    /**
     * Splits on switchId again: 0 selects and leaves, and any other id takes the loading branch,
     * which invoke reaches only with id 2.
     */
    public final void handleAlbum(Album album) {
        int switchId = this.switchId;
        GalleryFragment owner;
        FragmentPhotoGalleryBinding binding;
        switch (switchId) {
            case 0:
                EffectUtils.checkParameterNotNull(album, "album");
                switchId = GalleryFragment.pageIndex;
                owner = this.fragment;
                // The chosen album goes into the view model's selectedAlbum before the screen is
                // left.
                owner.getViewModel().selectedAlbum.setValue(album);
                owner.navigateUp();
                return;
            default:
                binding = this.fragment.binding;
                EffectUtils.requireNonNullOrThrow(binding);
                String title = album.title;
                binding.albumTitle.setText(title);
                owner = this.fragment;
                GalleryViewModel viewModel = owner.getViewModel();
                System.currentTimeMillis();
                Job albumJob = viewModel.albumJob;
                // A running album load is cancelled before the new one starts, so albumJob holds
                // only the job for the latest album.
                if (albumJob != null) {
                    albumJob.cancel(null);
                }
                viewModel.albumJob = viewModel.loadAlbum(album);
        }
    }
}
