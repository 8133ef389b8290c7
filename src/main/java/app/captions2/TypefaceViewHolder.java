/*
 * Binds a typeface row. The item view is itself the text view: it shows the entry's name in that
 * entry's own typeface and is marked activated when the item is checked.
 */
package app.captions2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.u1_2;

import app.draft.CheckableData;
import app.effects.ui.ItemViewHolder;
import app.jallalio.style.JallaLioTypeface;

import app.util.AppUtils;

import app.editor4.EffectUtils;

public final class TypefaceViewHolder extends ItemViewHolder {

    public final TypefaceAdapter adapter;

    public TypefaceViewHolder(TypefaceAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public final void bind(Object item) {
        this.bindItem((CheckableData) item);
    }

    public final void bindItem(CheckableData item) {
        View itemView = this.itemView;
        EffectUtils.requireNonNullMsg(itemView, "onBind$lambda$1");
        // A throttled click handler is built fresh on each bind around this item, so a recycled
        // row reports the item it now shows.
        AppUtils.setThrottledClickListener(itemView, 3, new u1_2(this.adapter, 14, item));
        AppCompatTextView textView = (AppCompatTextView)itemView;
        JallaLioTypeface jallaLioTypeface = (JallaLioTypeface) item.data;
        textView.setTypeface(jallaLioTypeface.typeface);
        textView.setText(jallaLioTypeface.name);
        itemView.setActivated(item.checked);
    }
}
