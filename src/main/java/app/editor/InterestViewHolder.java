package app.editor;

import android.view.View;
import android.widget.TextView;

import app.editor7.InterestData;
import app.effects.ui.ItemViewHolder;
import app.util.AppUtils;

import kotlin.Unit;

/**
 * One interest suggestion (item_interest, a single TextView): shows the interest and, on a tap,
 * hands the item to the adapter's callback as it is at that moment.
 */
public final class InterestViewHolder extends ItemViewHolder {
    public final InterestAdapter adapter;

    public InterestViewHolder(InterestAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }

    @Override
    public final void bind(Object obj) {
        InterestData data = (InterestData) obj;
        ((TextView) this.itemView).setText(data.interest);
        AppUtils.setThrottledClickListener(this.itemView, 3, it -> {
            adapter.callback.invoke(data);
            return Unit.INSTANCE;
        });
    }
}
