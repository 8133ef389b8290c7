/*
 * List adapter of integer color values that tracks one selected position. Selection changes only
 * through setSelectedPosition, which refreshes both the old row and the new row. selectFirst and
 * selectByColorValue pick that position from the current list. Each value reaches its holder as an
 * int.
 */
package app.captions2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.ve.demo.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.IndexedValue;

import androidx.recyclerview.widget.ListAdapter;

import app.editor4.EffectUtils;

import app.util.AppUtils;

import kotlin.jvm.functions.Function1;

public final class ColorAdapter extends ListAdapter {

    public final Function1 clickListener;

    public final int itemPadding;
    /**
     * -1 means no selection; it is the value before anything is chosen.
     */
    public int selectedPosition;

    public ColorAdapter(int itemPadding, Function1 clickListener) {
        super(CaptionsConstants.DIFF_CALLBACK);
        this.itemPadding = itemPadding;
        this.clickListener = clickListener;
        this.selectedPosition = -1;
    }

    public final void selectFirst() {
        int i = 0;

        Object currentList = getCurrentList();
        EffectUtils.requireNonNullMsg(currentList, "currentList");

        // An empty list leaves the current selection untouched rather than clearing it.
        if (!((Collection) currentList).isEmpty()) {
            i = 0;
        } else {
           i = -1;
        }

        if (i != -1) {
        setSelectedPosition(i);
        }
    }

    public final void selectByColorValue(int textColor) {
        Object obj;
        Object obj2;

        Object currentList = getCurrentList();
        EffectUtils.requireNonNullMsg(currentList, "currentList");

        // Walks the list with indices and stops at the first entry equal to textColor; for
        // example, values [5, 7, 7] with textColor 7 select index 1.
        Iterator it = kotlin.collections.CollectionsKt.withIndex((Iterable) currentList).iterator();
        do {
            if (!it.hasNext()) { obj = null; break; }
            obj = it.next();
            obj2 = ((IndexedValue)obj).getValue();
        } while ((obj2 == null || ((Integer)obj2).intValue() != textColor ? 0 : 1) == 0);

        IndexedValue indexedValue = (IndexedValue)obj;

        int index;
        if (indexedValue != null) {
            index = indexedValue.getIndex();
        } else {
            // When no entry matches, the selection falls back to the first position.
            index = 0;
        }

        setSelectedPosition(index);
    }

    /**
     * The old row is refreshed before the field changes and the new one after, so both rebinds see
     * the current selectedPosition; negative positions skip notification.
     */
    public final void setSelectedPosition(int newPosition) {
        if (this.selectedPosition > -1) {
            notifyItemChanged(this.selectedPosition);
        }
        this.selectedPosition = newPosition;
        if (newPosition > -1) {
            notifyItemChanged(newPosition);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CaptionsPreviewHolder viewHolder = (CaptionsPreviewHolder) holder;
        Object item = ((List) this.getCurrentList()).get(position);
        EffectUtils.requireNonNullMsg(item, "currentList[position]");
        // The stored color int is passed straight to the holder, which draws its state from it.
        viewHolder.applyState(((Number) item).intValue());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        EffectUtils.checkParameterNotNull(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_captions_color, parent, false);
        EffectUtils.requireNonNullMsg(inflate, "view");
        AppUtils.setMarginsWithFlags(inflate, itemPadding, 0, itemPadding, 0, 10);
        return new CaptionsPreviewHolder(this, inflate);
    }
}
