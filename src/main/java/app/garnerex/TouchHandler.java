/*
 * A Kotlin one-argument lambda that serves four unrelated callbacks, chosen by type. top means
 * something different in each branch: an offset into the recycler (0), the value handed to an
 * adapter callback (1), a vertical shift in pixels (2), or the value passed to applyWindowInsets
 * (3). Any other type does nothing and returns Unit.
 */
package app.garnerex;

import android.view.MotionEvent;
import android.view.WindowInsets;

import androidx.recyclerview.widget.RecyclerView;
import app.audio2.TrackState;
import app.captions.CaptionsBottomSheet;
import app.editor.interactions.InteractionOnVideoFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.musiclibrary.TrackPagingAdapter;
import ui.musiclibrary.TrackViewHolder;

import java.util.Iterator;
import java.util.List;

public final class TouchHandler extends Lambda implements Function1 {
    // Selects which callback this instance implements.
    public final int type;
    public final Object target;
    public final int top;

    public TouchHandler(int top, int type, Object target) {
        super(1);
        this.type = type;
        this.target = target;
        this.top = top;
    }

    /**
     * A shorthand for type 2, forwarding touches from the captions sheet to its activity.
     */
    public TouchHandler(int top, CaptionsBottomSheet captionsBottomSheet) {
        super(1);
        this.type = 2;
        this.top = top;
        this.target = captionsBottomSheet;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.type) {
            case 0:
                // Forwards the playback position to the holder of the playing trending track.
                Integer currentPositionMs = (Integer) arg;
                GarneRexFragment garneRexFragment = (GarneRexFragment) this.target;
                List list = ((TrackPagingAdapter) garneRexFragment.trendingTracksAdapter.getValue()).getCurrentList();
                Iterator it = list.iterator();
                // A linear search for the first playing track; it ends at -1 if no track in the
                // list is playing.
                int playingIndex = 0;
                while (true) {
                    if (!it.hasNext()) {
                        playingIndex = -1;
                        break;
                    }
                    if (((TrackState) it.next()).isPlaying) {
                        break;
                    }
                    playingIndex++;
                }
                // Top plus the list index minus one gives the layout position; for example, top 8
                // and playingIndex 2 look up position 9.
                RecyclerView.ViewHolder viewHolder = garneRexFragment.getBinding5().mainRecycler.findViewHolderForLayoutPosition(this.top + playingIndex - 1);
                TrackViewHolder trackViewHolder = viewHolder instanceof TrackViewHolder ? (TrackViewHolder) viewHolder : null;
                // findViewHolderForLayoutPosition returns null for a row that is not laid out, and
                // the cast yields null for another kind of holder; both cases skip the update, as
                // does the -1 case.
                if (playingIndex != -1 && trackViewHolder != null) {
                    trackViewHolder.updateProgress(currentPositionMs);
                }
                return Unit.INSTANCE;
            case 1:
                ((Function1) ((EditorItemAdapter) this.target).callback).invoke(Integer.valueOf(this.top));
                return Unit.INSTANCE;
            case 2:
                MotionEvent motionEvent = (MotionEvent) arg;
                // Changes the event in place before dispatching it; for example, y 40 with top 300
                // reaches the activity at y 340.
                motionEvent.setLocation(motionEvent.getX(), motionEvent.getY() + this.top);
                ((CaptionsBottomSheet) this.target).requireActivity().dispatchTouchEvent(motionEvent);
                return Unit.INSTANCE;
            case 3:
                WindowInsets windowInsets = (WindowInsets) arg;
                InteractionOnVideoFragment interactionOnVideoFragment = (InteractionOnVideoFragment) this.target;
                // The insets are stored first because applyWindowInsets receives only the fragment
                // and top, not the insets.
                interactionOnVideoFragment.lastWindowInsets = windowInsets;
                InteractionOnVideoFragment.applyWindowInsets(interactionOnVideoFragment, this.top);
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
