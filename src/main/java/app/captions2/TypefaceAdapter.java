/*
 * List adapter of selectable typefaces, each item a CheckableData wrapping a typeface entry. A
 * full bind goes through TypefaceViewHolder.bindItem. A partial bind whose first payload is true
 * only updates the row's activated state from the checked flag. This way a selection change does
 * not reset the row's text, typeface or click handler.
 */
package app.captions2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.ve.demo.R;

import java.util.List;

import app.garnerex.ItemDiffCallback2;
import app.draft.CheckableData;

import androidx.recyclerview.widget.ListAdapter;

import app.editor4.EffectUtils;

import kotlin.jvm.functions.Function1;

public final class TypefaceAdapter extends ListAdapter {

    public final Function1 clickListener;

    public TypefaceAdapter(Function1 clickListener) {
        super(new ItemDiffCallback2(24));
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TypefaceViewHolder viewHolder = (TypefaceViewHolder) holder;
        Object item = ((List) this.getCurrentList()).get(position);
        EffectUtils.requireNonNullMsg(item, "currentList[position]");
        viewHolder.bindItem((CheckableData) item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        TypefaceViewHolder viewHolder = (TypefaceViewHolder) holder;
        EffectUtils.checkParameterNotNull((Object) payloads, "payloads");
        // No payloads means a full rebind. If payloads exist but slot 0 is not true, the row is
        // left untouched.
        if (payloads.isEmpty()) {
            this.onBindViewHolder((RecyclerView.ViewHolder)viewHolder, position);
        } else {
            Object object = payloads.get(0);
            if (EffectUtils.areEqual(object, Boolean.TRUE)) {
                Object item = this.getItem(position);
                View itemView = viewHolder.itemView;
                itemView.setActivated(((CheckableData)item).checked);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        EffectUtils.checkParameterNotNull(parent ,"parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_captions_typeface, parent, false);
        EffectUtils.requireNonNullMsg(inflate, "view");
        return new TypefaceViewHolder(this, inflate);
    }
}
