/*
 * Sets item offsets for a two-column grid: each item gets spacing on one horizontal side, chosen
 * by the parity of its adapter position, plus top and bottom margins read from dimension
 * resources.
 */
package app.garnerex;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.ve.demo.R;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public GridSpacingDecoration(int i) {
        this.spacing = i;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(rect, view, recyclerView, state);
        // Two columns: even positions get left spacing, odd ones right spacing.
        if (recyclerView.getChildAdapterPosition(view) % 2 == 0) {
            rect.left = this.spacing;
        } else {
            rect.right = this.spacing;
        }
        // Top and bottom are read from resources on every call and overwrite whatever the super
        // call set.
        rect.top = recyclerView.getResources().getDimensionPixelSize(R.dimen.zalvaza_playlist_grid_top_margin);
        rect.bottom = recyclerView.getResources().getDimensionPixelSize(R.dimen.zalvaza_playlist_grid_bottom_margin);
    }
}
