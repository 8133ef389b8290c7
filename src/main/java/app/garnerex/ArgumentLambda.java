/*
 * Packs several no-argument callbacks for GarneRexTracksFragment into one Function0, and the id
 * picks the behaviour in invoke. Ids 0 and 2 read a category from the fragment's argument bundle,
 * id 1 returns a value built from the fragment's base context, and ids 3 and 4 run refresh and
 * return Unit. Any other id builds a TrackPagingAdapter. That adapter gets two new instances with
 * ids 3 and 4 on the same fragment, which is how its callbacks reach refresh.
 */
package app.garnerex;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.os.Bundle;

import app.audio2.AudioContentCategory;
import companions.CameraCompanion;
import app.draft.TimestampFormatter;
import app.media.ImageLoader;
import ui.musiclibrary.TrackPagingAdapter;

/** Lazy values and callbacks of {@link GarneRexTracksFragment}, chosen by id. */
public final class ArgumentLambda extends Lambda implements Function0 {
    public final int id;
    /**
     * The owner whose arguments, lazies and view model every branch reads.
     */
    public final GarneRexTracksFragment fragment;

    public ArgumentLambda(GarneRexTracksFragment fragment, int id) {
        super(0);
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        GarneRexTracksFragment garneRexTracksFragment = this.fragment;
        switch (this.id) {
            case 0:
                // Id 0 reads the "category" entry, while id 2 below reads "tag".
                return this.readArgument();
            case 1:
                return pe.g0_2.q0(garneRexTracksFragment.m0().getBaseContext());
            case 2:
                return this.readArgument();
            case 3:
                this.refresh();
                return unit;
            case 4:
                this.refresh();
                return unit;
            default:
                ImageLoader imageLoader = (ImageLoader) garneRexTracksFragment.trackSourceLazy.getValue();
                TrackPlayerListener listener = garneRexTracksFragment.getViewModel().playerListener;
                TimestampFormatter mediaSource = garneRexTracksFragment.getViewModel().mediaSource;
                // The adapter's page size is taken from the view model's paging state.
                int i = garneRexTracksFragment.getViewModel().pagingState.getPageSize();
                return new TrackPagingAdapter(imageLoader, i, listener, mediaSource, true,
                        new ArgumentLambda(garneRexTracksFragment, 3), new ArgumentLambda(garneRexTracksFragment, 4), 64);
        }
    }

    public final AudioContentCategory readArgument() {
        switch (this.id) {
            case 0:
                Bundle bundle = this.fragment.B;
                // With no argument bundle, or no entry under the key, the result is null.
                if (bundle != null) {
                    return (AudioContentCategory) bundle.getParcelable("category");
                }
                return null;
            default:
                Bundle bundle2 = this.fragment.B;
                if (bundle2 != null) {
                    return (AudioContentCategory) bundle2.getParcelable("tag");
                }
                return null;
        }
    }

    public final void refresh() {
        switch (this.id) {
            case 3:
                GarneRexTracksFragment garneRexTracksFragment = this.fragment;
                CameraCompanion companion = GarneRexTracksFragment.Companion;
                GarneRexViewModel viewModel = garneRexTracksFragment.getViewModel();
                AudioContentCategory audioContentCategory = (AudioContentCategory) garneRexTracksFragment.primaryItemLazy.getValue();
                AudioContentCategory audioContentCategory2 = (AudioContentCategory) garneRexTracksFragment.secondaryItemLazy.getValue();
                // Passes false, the primary category, and the secondary category's internalId, or
                // null when no secondary category was given.
                viewModel.loadTracks(false, audioContentCategory, audioContentCategory2 != null ? audioContentCategory2.internalId : null);
                return;
            default:
                GarneRexTracksFragment garneRexTracksFragment2 = this.fragment;
                CameraCompanion companion2 = GarneRexTracksFragment.Companion;
                GarneRexViewModel viewModel2 = garneRexTracksFragment2.getViewModel();
                // Only asks for more when the paging state holds a next page; once nextPage is
                // null, further calls do nothing.
                if (viewModel2.pagingState.nextPage != null) {
                    qc.k_2.Z(b7.a_2.h0(viewModel2), null, 0, new LoadMoreTracksBlock(viewModel2, null), 3);
                }
                return;
        }
    }
}
