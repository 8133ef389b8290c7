/*
 * Sets horizontal item offsets for a RecyclerView so that the two spacings swap sides between even
 * and odd adapter positions.
 */
package app.garnerex;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AlternatingSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int startSpacing;
    public final int endSpacing;

    public AlternatingSpacingDecoration(int startSpacing, int endSpacing) {
        this.startSpacing = startSpacing;
        this.endSpacing = endSpacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        pe.p0_2.x(rect, "outRect");
        pe.p0_2.x(view, "view");
        pe.p0_2.x(recyclerView, "parent");
        pe.p0_2.x(state, "state");
        // The base call sets the offsets first; only left and right are overwritten below, so top
        // and bottom keep what it set.
        super.getItemOffsets(rect, view, recyclerView, state);
        // Even and odd positions get mirrored spacing.
        if (recyclerView.getChildAdapterPosition(view) % 2 == 0) {
            rect.left = this.startSpacing;
            rect.right = this.endSpacing;
            return;
        }
        // Odd positions land here, and so does NO_POSITION (-1), because -1 % 2 is -1: with start
        // 8 and end 16, position 3 gets left 16 and right 8.
        rect.left = this.endSpacing;
        rect.right = this.startSpacing;
    }
}
