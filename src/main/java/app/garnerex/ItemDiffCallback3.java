/*
 * DiffUtil item callback for AudioCategory lists, shared as one INSTANCE. Both arguments are cast
 * to AudioCategory, so items of any other type throw ClassCastException.
 */
package app.garnerex;

import app.audio2.AudioCategory;
import androidx.recyclerview.widget.DiffUtil;
import app.editor4.EffectUtils;

public final class ItemDiffCallback3 extends DiffUtil.ItemCallback {
    public static final ItemDiffCallback3 INSTANCE = new ItemDiffCallback3();

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        // Two entries count as the same item when the categories are equal under areEqual.
        return EffectUtils.areEqual((AudioCategory) obj, (AudioCategory) obj2);
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        String str = ((AudioCategory) obj).data.internalId;
        AudioCategory audioCategory = (AudioCategory) obj2;
        return EffectUtils.areEqual(str, str);
    }
}
