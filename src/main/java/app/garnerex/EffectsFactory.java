/*
 * A Kotlin no-argument lambda whose invoke switches on type to build one of the fragment's pieces:
 * playlist and artist adapters, section headers, category adapters, or the ConcatAdapter for the
 * whole main list. For types 1, 11 and 14 it instead dispatches a singleton action to the
 * fragment's view model. Some types share a helper that switches on type again to pick its
 * variant; for example, 0 and 10 both call createArtistItem, but only 0 gets the artist
 * background. Header adapters receive a new EffectsFactory of type 1, 11 or 14 as their callback,
 * so a header click dispatches the matching action. Case 4 reads the fragment's config and several
 * adapters, so all of them must be obtainable when it runs.
 */
package app.garnerex;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ConcatAdapter;
import companions.CameraCompanion;
import app.editor4.EditorUtils;
import app.media.ImageLoader;
import com.fenriro.sdk.ve.demo.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SpreadBuilder;
import ui.musiclibrary.MusicLibraryHeaderAdapter;
import ui.musiclibrary.TrackPagingAdapter;

import java.util.ArrayList;

public final class EffectsFactory extends Lambda implements Function0 {
    // Selects which factory this instance implements.
    public final int type;
    /**
     * Despite its name, this holds the fragment; every branch reads adapters, config and the view
     * model through it.
     */
    public final GarneRexFragment viewModel;

    public EffectsFactory(GarneRexFragment garneRexFragment, int type) {
        // The 0 passed to Lambda is the arity, matching the no-argument Function0.invoke.
        super(0);
        this.type = type;
        this.viewModel = garneRexFragment;
    }

    /**
     * Type 0 gets the bg_v2_artist drawable and a CategoryLoadHandler of kind 0. Every other type,
     * which means 10 when reached through invoke, gets the default track icon and kind 7.
     */
    public final PlaylistAdapter createArtistItem() {
        switch (this.type) {
            case 0:
                return new PlaylistAdapter((ImageLoader) this.viewModel.sharedViewModel.getValue(), R.drawable.bg_v2_artist, new CategoryLoadHandler(this.viewModel, 0));
            default:
                return new PlaylistAdapter((ImageLoader) this.viewModel.sharedViewModel.getValue(), R.drawable.ic_music_library_track_default, new CategoryLoadHandler(this.viewModel, 7));
        }
    }

    /**
     * Type 1 dispatches ClearSelectionParcelable and type 11 dispatches SingleFlagParcelable. Any
     * other type, which means 14 when reached through invoke, dispatches PlaceholderParcelable.
     */
    public final void applyFilter() {
        switch (this.type) {
            case 1:
                GarneRexFragment garneRexFragment = this.viewModel;
                CameraCompanion cameraCompanion = GarneRexFragment.Companion;
                garneRexFragment.getViewModel().dispatch(ClearSelectionParcelable.INSTANCE);
                return;
            case 11:
                GarneRexFragment garneRexFragment2 = this.viewModel;
                CameraCompanion cameraCompanion2 = GarneRexFragment.Companion;
                garneRexFragment2.getViewModel().dispatch(SingleFlagParcelable.INSTANCE);
                return;
            default:
                GarneRexFragment garneRexFragment3 = this.viewModel;
                CameraCompanion cameraCompanion3 = GarneRexFragment.Companion;
                garneRexFragment3.getViewModel().dispatch(PlaceholderParcelable.INSTANCE);
                return;
        }
    }

    /**
     * Type 2 gives a header with 17 and a type 1 callback, and type 12 gives 14 with a type 11
     * callback. Any other type gives 16 with a type 14 callback, so each header's click runs the
     * applyFilter branch that matches it.
     */
    public final MusicLibraryHeaderAdapter createSectionHeader() {
        switch (this.type) {
            case 2:
                return new MusicLibraryHeaderAdapter(17, true, new EffectsFactory(this.viewModel, 1));
            case 12:
                return new MusicLibraryHeaderAdapter(14, true, new EffectsFactory(this.viewModel, 11));
            default:
                return new MusicLibraryHeaderAdapter(16, true, new EffectsFactory(this.viewModel, 14));
        }
    }

    /**
     * Type 6 wraps the artists adapter with 1000, and any other type (7 via invoke) wraps the
     * playlists adapter with 2000. requireContext throws if the fragment is not attached, so this
     * must run while it is.
     */
    public final PlaylistRowAdapter createTrackItem() {
        GarneRexFragment garneRexFragment = this.viewModel;
        switch (this.type) {
            case 6:
                return new PlaylistRowAdapter(garneRexFragment.requireContext(), (PlaylistAdapter) garneRexFragment.artistsAdapter.getValue(), 1000);
            default:
                return new PlaylistRowAdapter(garneRexFragment.requireContext(), (PlaylistAdapter) garneRexFragment.playlistsAdapter.getValue(), 2000);
        }
    }

    @Override
    public final Object invoke() {
        // This is returned by the branches that only dispatch an action and build nothing.
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                return createArtistItem();
            case 1:
                applyFilter();
                return unit;
            case 2:
                return createSectionHeader();
            case 3:
                return new CategoryAdapter(new CategoryLoadHandler(this.viewModel, 1));
            // Builds the main page: header and row pairs for the sections the config enables, then
            // the optional trending header, then the trending tracks adapter.
            case 4:
                ArrayList arrayList = new ArrayList();
                CameraCompanion cameraCompanion = GarneRexFragment.Companion;
                // Section order depends on whether categories come first.
                if (this.viewModel.getConfig().categoriesFirst) {
                    if (this.viewModel.getConfig().showCategories) {
                        arrayList.add(this.viewModel.categoriesHeaderAdapter.getValue());
                        arrayList.add(this.viewModel.categoriesRowAdapter.getValue());
                    }
                    if (this.viewModel.getConfig().showArtists) {
                        arrayList.add(this.viewModel.artistsHeaderAdapter.getValue());
                        arrayList.add(this.viewModel.artistsRowAdapter.getValue());
                    }
                    if (this.viewModel.getConfig().showPlaylists) {
                        arrayList.add(this.viewModel.playlistsHeaderAdapter.getValue());
                        arrayList.add(this.viewModel.playlistsRowAdapter.getValue());
                    }
                } else {
                    // Without categoriesFirst the order is artists, playlists, categories. With
                    // all three enabled, the list is: artists header, artists row, playlists
                    // header, playlists row, categories header, categories row.
                    if (this.viewModel.getConfig().showArtists) {
                        arrayList.add(this.viewModel.artistsHeaderAdapter.getValue());
                        arrayList.add(this.viewModel.artistsRowAdapter.getValue());
                    }
                    if (this.viewModel.getConfig().showPlaylists) {
                        arrayList.add(this.viewModel.playlistsHeaderAdapter.getValue());
                        arrayList.add(this.viewModel.playlistsRowAdapter.getValue());
                    }
                    if (this.viewModel.getConfig().showCategories) {
                        arrayList.add(this.viewModel.categoriesHeaderAdapter.getValue());
                        arrayList.add(this.viewModel.categoriesRowAdapter.getValue());
                    }
                }
                // Only the trending header depends on showTrending; the trending tracks adapter is
                // appended below in every case, even when every flag is off.
                if (this.viewModel.getConfig().showTrending) {
                    arrayList.add(this.viewModel.trendingHeaderAdapter.getValue());
                }
                ConcatAdapter.Config.Builder configBuilder = new ConcatAdapter.Config.Builder();
                // With isolation off, ConcatAdapter lets child adapters that report the same view
                // type share recycled holders. Different layouts across these adapters therefore
                // need distinct view type ids.
                configBuilder.setIsolateViewTypes(false);
                ConcatAdapter.Config config = configBuilder.build();
                // The 2 is only the builder's initial capacity; addSpread places the enabled
                // sections first, and the trending tracks adapter is added as the last element.
                SpreadBuilder spreadBuilder = new SpreadBuilder(2);
                spreadBuilder.addSpread(arrayList.toArray(new RecyclerView.Adapter[0]));
                spreadBuilder.add((TrackPagingAdapter) this.viewModel.trendingTracksAdapter.getValue());
                RecyclerView.Adapter[] adapters = (RecyclerView.Adapter[]) spreadBuilder.toArray(new RecyclerView.Adapter[spreadBuilder.size()]);
                return new ConcatAdapter(config, adapters);
            case 5:
                GarneRexFragment garneRexFragment = this.viewModel;
                CameraCompanion cameraCompanion2 = GarneRexFragment.Companion;
                // Wraps the CategoryAdapter held in the fragment's artworkLazy.
                return new CategoryAdapter2((CategoryAdapter) garneRexFragment.artworkLazy.getValue());
            case 6:
                return createTrackItem();
            case 7:
                return createTrackItem();
            case 8:
                return EditorUtils.toImmutableList(this.viewModel.requireActivity().getBaseContext());
            case 9:
                GarneRexFragment garneRexFragment2 = this.viewModel;
                CameraCompanion cameraCompanion3 = GarneRexFragment.Companion;
                // Returns the configuration held by the view model's config object.
                return garneRexFragment2.getViewModel().config.getConfig();
            case 10:
                return createArtistItem();
            case 11:
                applyFilter();
                return unit;
            case 12:
                return createSectionHeader();
            case 13:
                // Builds the trending list adapter from the view model's placeholder resource,
                // player listener and media source; both callbacks passed to it return Unit and do
                // nothing else.
                return new TrackPagingAdapter((ImageLoader) this.viewModel.sharedViewModel.getValue(), this.viewModel.getViewModel().config.getPlaceholderRes(), this.viewModel.getViewModel().playerListener, this.viewModel.getViewModel().mediaSource, false, () -> Unit.INSTANCE, () -> Unit.INSTANCE, true);
            case 14:
                applyFilter();
                return unit;
            default:
                return createSectionHeader();
        }
    }
}
