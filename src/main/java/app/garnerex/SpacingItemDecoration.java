/*
 * Adds gaps around RecyclerView items in one of two layouts chosen by mode. Mode 0 gives the first
 * item a left gap, the last a right gap and every item a top gap. Any other mode gaps all four
 * sides of each item and gives the list matching padding.
 */
package app.garnerex;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.editor4.EffectUtils;

public final class SpacingItemDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {
    public final int mode;
    public final int spacing;

    public SpacingItemDecoration(int spacing, int mode) {
        super();
        this.mode = mode;
        if (mode != 1) {
            this.spacing = spacing;
        } else {
            // Only mode 1 halves the value, since both neighbours add their share: 16 becomes 8
            // per side, so items sit 16 apart, and the edge's 8 of padding plus 8 of offset also
            // make 16.
            this.spacing = spacing / 2;
        }
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int i = this.mode;
        int spacing = this.spacing;
        switch (i) {
            case 0:
                EffectUtils.checkParameterNotNull(rect, "outRect");
                EffectUtils.checkParameterNotNull(view, "view");
                EffectUtils.checkParameterNotNull(recyclerView, "parent");
                EffectUtils.checkParameterNotNull(state, "state");
                super.getItemOffsets(rect, view, recyclerView, state);
                int position = recyclerView.getChildAdapterPosition(view);
                int lastPosition = state.getItemCount() - 1;
                // A single item gets only the left gap, since position 0 is tested first.
                if (position == 0) {
                    rect.left = spacing;
                } else if (position == lastPosition) {
                    rect.right = spacing;
                }
                rect.top = spacing;
                return;
            default:
                EffectUtils.checkParameterNotNull(rect, "outRect");
                EffectUtils.checkParameterNotNull(view, "view");
                EffectUtils.checkParameterNotNull(recyclerView, "parent");
                EffectUtils.checkParameterNotNull(state, "state");
                // Padding is reset only when it differs; clipToPadding false lets items draw into
                // the padded area while scrolling.
                if (recyclerView.getPaddingLeft() != spacing) {
                    recyclerView.setPadding(spacing, spacing, spacing, spacing);
                    recyclerView.setClipToPadding(false);
                }
                rect.top = spacing;
                rect.bottom = spacing;
                rect.left = spacing;
                rect.right = spacing;
                return;
        }
    }
}
