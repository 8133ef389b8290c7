/*
 * DiffUtil item callback for lists of AudioContentCategory, shared through INSTANCE.
 */
package app.garnerex;

import app.audio2.AudioContentCategory;
import androidx.recyclerview.widget.DiffUtil;
import app.editor4.EffectUtils;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object o1, Object o2) {
        // Items are cast without a check, so a list holding any other type fails with
        // ClassCastException in either method.
        AudioContentCategory oldItem = (AudioContentCategory) o1;
        AudioContentCategory newItem = (AudioContentCategory) o2;
        return EffectUtils.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(Object o1, Object o2) {
        AudioContentCategory oldItem = (AudioContentCategory) o1;
        AudioContentCategory newItem = (AudioContentCategory) o2;
        // Identity uses full equality, while contents compare only internalId.
        return EffectUtils.areEqual(oldItem.internalId, newItem.internalId);
    }

    public static final ItemDiffCallback INSTANCE = new ItemDiffCallback();

}
