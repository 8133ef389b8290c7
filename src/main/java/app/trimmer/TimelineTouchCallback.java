/*
 * Lets the user reorder clip thumbnails by dragging them, through ItemTouchHelper. The callback
 * reaches the VideoTrimmerFragment behind the TrimmerListener for its thumbs adapter and view
 * model. Each onMove asks the view model to move a range between adapter positions. When the drag
 * ends, clearView reports the final position and resets the dragged view. Swiping is never
 * enabled.
 */
package app.trimmer;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.fenriro.sdk.ve.demo.R;

import app.draft.FragmentCompanion;
import java.util.WeakHashMap;
import app.editor4.EditorUtils;
import app.editor4.EffectUtils;
import androidx.core.view.ViewCompat;

public final class TimelineTouchCallback extends ItemTouchHelper.Callback {
    public final TrimmerListener actionCallback;

    public TimelineTouchCallback(TrimmerListener trimmerListener) {
        EffectUtils.checkParameterNotNull(trimmerListener, "actionCallback");
        this.actionCallback = trimmerListener;
    }

    /**
     * The list size is read from the fragment's thumbs adapter on every call, so dragging turns
     * off as soon as only one thumb remains.
     */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
        EffectUtils.checkParameterNotNull(recyclerView, "recyclerView");
        EffectUtils.checkParameterNotNull(viewHolder, "viewHolder");
        TrimmerListener trimmerListener = this.actionCallback;
        trimmerListener.getClass();
        FragmentCompanion companion = VideoTrimmerFragment.companion;
        // Horizontal drag only, no swipe; dragging needs more than one thumb
        return ((ThumbsAdapter) trimmerListener.fragment.thumbsAdapterLazy.getValue()).getCurrentList().size() > 1 ? 786444 : 0;
    }

    /**
     * ItemTouchHelper calls this after a drag or its animation ends, following any onMove calls.
     * The final adapter position is sent to onDragEnded before the view is reset.
     */
    @Override
    public final void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
        EffectUtils.checkParameterNotNull(recyclerView, "recyclerView");
        EffectUtils.checkParameterNotNull(viewHolder, "viewHolder");
        int adapterPosition = viewHolder.getAbsoluteAdapterPosition();
        TrimmerListener trimmerListener = this.actionCallback;
        trimmerListener.getClass();
        FragmentCompanion companion = VideoTrimmerFragment.companion;
        trimmerListener.fragment.getViewModel().onDragEnded(adapterPosition);
        View view = viewHolder.itemView;
        // ItemTouchHelper stores the view's elevation under this tag when it lifts the view. That
        // value is restored and the tag is cleared, so the next drag records a fresh elevation
        // instead of the raised one.
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float elevation = ((Number) tag).floatValue();
            ViewCompat.setElevation(view, elevation);
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        // The drag leaves the view offset by translation, so the translation is zeroed to draw the
        // view back in its layout slot.
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    /** A thumb dragged over another takes its place in the clips. */
    @Override
    public final boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
        // This passes both current adapter positions to the view model. Returning true tells
        // ItemTouchHelper that the move was accepted, so it goes on tracking the holder at its new
        // place.
        this.actionCallback.fragment.getViewModel().moveRange(viewHolder.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
        return true;
    }

    /** No swipe (getMovementFlags allows none). */
    @Override
    public final void onSwiped(ViewHolder viewHolder, int direction) {
    }
}
