/*
 * DiffUtil callback for AudioCategory lists. Two items are the same when their data are equal, and
 * their contents match when the internalId values of their data are equal. Both static fields
 * refer to one shared instance.
 */
package app.garnerex;

import app.audio2.AudioCategory;
import androidx.recyclerview.widget.DiffUtil;
import app.editor4.EffectUtils;

public final class TrackDiffCallback extends DiffUtil.ItemCallback {

    public static final TrackDiffCallback instance = new TrackDiffCallback();
    public static final TrackDiffCallback INSTANCE = instance;

    @Override
    public boolean areItemsTheSame(final Object oldItem, final Object newItem) {
        final AudioCategory oldCategory = (AudioCategory)oldItem;
        final AudioCategory newCategory = (AudioCategory)newItem;
        return EffectUtils.areEqual(oldCategory.data, newCategory.data);
    }

    @Override
    public boolean areContentsTheSame(final Object oldItem, final Object newItem) {
        final AudioCategory oldCategory = (AudioCategory)oldItem;
        final AudioCategory newCategory = (AudioCategory)newItem;
        return EffectUtils.areEqual(oldCategory.data.internalId, newCategory.data.internalId);
    }
}
