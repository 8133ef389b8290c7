/*
 * Holds one effect row of EffectAdapter and applies the selection state and click handling that
 * both of the adapter's bind paths share.
 */
package app.photoeditor.effects;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import app.effects.parcel.ListUIData;
import app.editor4.EffectUtils;
import app.camera.reset.SwitchClickListener;
import app.ui.layout.RoundedImageBinding;

public final class EffectViewHolder extends RecyclerView.ViewHolder {

    public final RoundedImageBinding binding;
    public final EffectAdapter adapter;
    public static final int ITEM_VIEW_TYPE = 0;

    public EffectViewHolder(EffectAdapter adapter, RoundedImageBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

    /**
     * Sets only selection state and the click listener, so EffectAdapter can call it alone for a
     * TRUE payload. It writes both states on every call, which resets recycled rows.
     */
    public void bindEffect(ListUIData item) {
        RoundedImageBinding itemViewBinding = this.binding;
        View title = itemViewBinding.title;

        boolean isActive  = item.checked;
        title.setActivated(isActive);

        View background = itemViewBinding.icon;
        EffectUtils.requireNonNullMsg(background, "itemViewBinding.selectedBackground");
        View selectedBackground = (View) background;
        boolean active = isActive;
        // 4 and 0 are View.INVISIBLE and View.VISIBLE, so the background shows only for a checked
        // item and keeps its layout space otherwise.
        byte visibility = !active ? (byte) 4 : (byte) 0;
        selectedBackground.setVisibility(visibility);

        View root = itemViewBinding.root;
        // setOnClickListener replaces any earlier listener, so the row's click always carries the
        // item from the latest bind.
        View.OnClickListener clickListener = new SwitchClickListener(item, 7, this.adapter);
        root.setOnClickListener(clickListener);
    }

}
