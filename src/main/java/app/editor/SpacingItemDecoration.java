/*
 * RecyclerView decoration that insets every item by half of each configured SpacingConfig side.
 * Neighbouring items each add their half, so the gap between two items is the sum of two halves,
 * while the list's outer edges get only one half. Integer division rounds odd values down: left =
 * right = 7 gives 3 per side and a 6-pixel gap between items.
 */
package app.editor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.editor4.EffectUtils;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final SpacingConfig spacing;

    public SpacingItemDecoration(SpacingConfig spacingConfig) {
        this.spacing = spacingConfig;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        EffectUtils.checkParameterNotNull(rect, "outRect");
        EffectUtils.checkParameterNotNull(view, "view");
        EffectUtils.checkParameterNotNull(recyclerView, "parent");
        EffectUtils.checkParameterNotNull(state, "state");
        SpacingConfig spacingConfig = this.spacing;
        // Each item gets half of the configured spacing on every side.
        rect.left = spacingConfig.left / 2;
        rect.top = spacingConfig.top / 2;
        rect.right = spacingConfig.right / 2;
        rect.bottom = spacingConfig.bottom / 2;
    }
}
