/*
 * A one-argument callback bound to a track adapter and a SearchFragment, whose step picks how the
 * argument is read. Step 0 takes a new track list, hands it to the adapter and toggles the
 * no-matches view. Any other step takes a playback position in milliseconds and updates the
 * progress of the row that is playing.
 */
package app.garnerex;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import app.audio2.TrackState;
import app.util.AppUtils;
import companions.CameraCompanion;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.bindings.MusicSearchBinding;
import ui.musiclibrary.LibraryTrackViewHolder;
import ui.musiclibrary.TrackPagingAdapter;
import app.editor4.EffectUtils;

public final class TrackListCallback extends Lambda implements Function1 {

    public final int step;
    public final TrackPagingAdapter tracksAdapter;
    public final SearchFragment fragment;

    public TrackListCallback(TrackPagingAdapter trackPagingAdapter, SearchFragment searchFragment, int i) {
        super(1);
        this.step = i;
        this.tracksAdapter = trackPagingAdapter;
        this.fragment = searchFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.step;
        TrackPagingAdapter trackPagingAdapter = this.tracksAdapter;
        SearchFragment searchFragment = this.fragment;
        switch (i) {
            case 0: {
                List list = (List) obj;
                CameraCompanion companion = SearchFragment.companion;
                // The load-more footer is enabled only when search data is configured.
                trackPagingAdapter.showLoadMore = searchFragment.getViewModel().config.searchData != null;
                trackPagingAdapter.B(list);
                MusicSearchBinding binding = searchFragment.getBinding();
                boolean isIdle = false;
                // Example: an empty list with abc in the search field, while openEvent's current
                // value is IdleState, shows noMatchesView; the same empty list with an empty field
                // hides it.
                boolean noResults = list.isEmpty() && binding.searchField.getText().length() > 0;
                if (EffectUtils.areEqual(AppUtils.getDistinctLiveData(searchFragment.getViewModel().openEvent).d(), IdleState.INSTANCE)) {
                    isIdle = true;
                }
                boolean showNoMatches = noResults && isIdle;
                Group noMatchesView = binding.noMatchesView;
                EffectUtils.requireNonNullMsg(noMatchesView, "noMatchesView");
                // 0 is View.VISIBLE and 8 is View.GONE.
                noMatchesView.setVisibility(showNoMatches ? 0 : 8);
                return unit;
            }
            default: {
                Integer num = (Integer) obj;
                List list2 = trackPagingAdapter.v();
                EffectUtils.requireNonNullMsg(list2, "tracksAdapter.currentList");
                Iterator it = list2.iterator();
                // Finds the index of the first playing track, ending at -1 if none plays; stopped,
                // playing, stopped gives 1.
                int i2 = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i2 = -1;
                        break;
                    }
                    if (((TrackState) it.next()).isPlaying) {
                        break;
                    }
                    i2++;
                }
                CameraCompanion companion = SearchFragment.companion;
                RecyclerView.ViewHolder holder = fragment.getBinding().trackList.H(i2, false);
                // The row may be off screen or of another type, so anything that is not a
                // LibraryTrackViewHolder counts as absent and no progress is updated.
                if (!(holder instanceof LibraryTrackViewHolder)) {
                    holder = null;
                }
                LibraryTrackViewHolder trackViewHolder = (LibraryTrackViewHolder) holder;
                if (!(i2 == -1 || trackViewHolder == null)) {
                    EffectUtils.requireNonNullMsg(num, "currentPositionMs");
                    trackViewHolder.updateProgress(num.intValue());
                }
                return unit;
            }
        }
    }
}
