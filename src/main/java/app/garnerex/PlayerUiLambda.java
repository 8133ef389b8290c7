/*
 * One-argument callback bound to a tracks fragment, where id chooses which observed value it
 * handles: 0 a new track list, 1 a load state, any other value a playback position in
 * milliseconds. Each branch updates the fragment's adapter or views and returns Unit, so one class
 * serves three observers of the same fragment.
 */
package app.garnerex;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.constraintlayout.widget.Group;

import app.audio2.TrackState;
import ui.musiclibrary.TrackPagingAdapter;
import ui.musiclibrary.TrackViewHolder;
import app.editor4.EffectUtils;
import companions.CameraCompanion;

import java.util.Iterator;
import java.util.List;

public final class PlayerUiLambda extends Lambda implements Function1 {
    public final int id;
    public final GarneRexTracksFragment fragment;

    public PlayerUiLambda(GarneRexTracksFragment garneRexTracksFragment, int id) {
        super(1);
        this.id = id;
        this.fragment = garneRexTracksFragment;
    }

    @Override // yf.b_2
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.id) {
            case 0:
                List list = (List) obj;
                CameraCompanion cameraCompanion = GarneRexTracksFragment.Companion;
                GarneRexTracksFragment garneRexTracksFragment = this.fragment;
                garneRexTracksFragment.getAdapter().B(list);
                EffectUtils.requireNonNullMsg(list, "it");
                boolean showLoadMore = false;
                // The load-more flag is only updated for a non-empty list, so an empty list leaves
                // the previous value in place; it becomes true when paging still has a next page.
                if (!list.isEmpty()) {
                    TrackPagingAdapter adapter = garneRexTracksFragment.getAdapter();
                    if (garneRexTracksFragment.getViewModel().paging.nextPage != null) {
                        showLoadMore = true;
                    }
                    adapter.showLoadMore = showLoadMore;
                }
                return unit;
            case 1:
                LoadState loadState = (LoadState) obj;
                CameraCompanion cameraCompanion2 = GarneRexTracksFragment.Companion;
                GarneRexTracksFragment garneRexTracksFragment2 = this.fragment;
                Group progress = garneRexTracksFragment2.getBinding().progress;
                EffectUtils.requireNonNullMsg(progress, "binding.progress");
                // The progress group is visible (0) only for FirstState and gone (8) for every
                // other state, while the adapter receives every state.
                progress.setVisibility(loadState instanceof FirstState ? 0 : 8);
                TrackPagingAdapter adapter2 = garneRexTracksFragment2.getAdapter();
                EffectUtils.requireNonNullMsg(loadState, "it");
                adapter2.setLoadState(loadState);
                return unit;
            default:
                Integer num = (Integer) obj;
                CameraCompanion cameraCompanion3 = GarneRexTracksFragment.Companion;
                GarneRexTracksFragment garneRexTracksFragment3 = this.fragment;
                List list2 = garneRexTracksFragment3.getAdapter().v();
                EffectUtils.requireNonNullMsg(list2, "tracksAdapter.currentList");
                // Linear search for the first track whose isPlaying is set; playingIndex counts
                // skipped items and becomes -1 if none is playing. Example: states [false, true,
                // false] give 1.
                Iterator it = list2.iterator();
                int playingIndex = 0;
                while (true) {
                    if (!it.hasNext()) {
                        playingIndex = -1;
                        break;
                    } else if (((TrackState) it.next()).isPlaying) {
                        break;
                    } else {
                        playingIndex++;
                    }
                }
                androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = garneRexTracksFragment3.getBinding().recyclerView.H(playingIndex, false);
                TrackViewHolder trackViewHolder = null;
                if (viewHolder instanceof TrackViewHolder) {
                    trackViewHolder = (TrackViewHolder) viewHolder;
                }
                // The position is pushed only when a playing track exists and the lookup returns a
                // TrackViewHolder; otherwise the update is dropped.
                if (!(playingIndex == -1 || trackViewHolder == null)) {
                    EffectUtils.requireNonNullMsg(num, "currentPositionMs");
                    trackViewHolder.updatePosition(num.intValue());
                }
                return unit;
        }
    }
}
