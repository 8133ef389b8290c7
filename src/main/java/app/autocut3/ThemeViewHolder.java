/*
 * Row holder for ThemeAdapter whose bindTheme sets the click listener and checked highlight for
 * one CheckableData theme. It runs on both full binds and selection-only payload binds, so it must
 * not rely on anything else in the bind.
 */
package app.autocut3;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.u1_2;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.core.ui.widget.BorderedImageView;
import com.fenriro.sdk.ve.demo.R;

import app.draft.CheckableData;
import app.util.AppUtils;


import kotlin.jvm.internal.Intrinsics;


import ui.bindings.ActionItemBinding;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public final app.autocut3.ThemeAdapter adapter;
    public final ActionItemBinding binding;

    public ThemeViewHolder(app.autocut3.ThemeAdapter themeAdapter, ActionItemBinding actionItemBinding) {
        super(actionItemBinding.linearRoot());
        this.adapter = themeAdapter;
        this.binding = actionItemBinding;
    }

    /**
     * Replaces the root's listener on every call, so a click reports the item bound now rather
     * than an earlier one.
     */
    public final void bindTheme(CheckableData checkableData) {
        ActionItemBinding actionItemBinding = this.binding;
        LinearLayout linearLayout = actionItemBinding.linearRoot();
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
        AppUtils.setThrottledClickListener(linearLayout, 3, new u1_2(checkableData, 12, this.adapter));

        BorderedImageView borderedImageView = (BorderedImageView) actionItemBinding.image;
        boolean checked = checkableData.checked;
        // Checked items draw a border and use neutralLight text; unchecked ones drop the border
        // and use neutralLightOpacity70.
        borderedImageView.setDrawBorder(checked);
        ((TextView) actionItemBinding.text).setTextColor(androidx.core.content.ContextCompat.getColor(actionItemBinding.linearRoot().getContext(), checked ? R.color.neutralLight : R.color.neutralLightOpacity70));
    }
}
