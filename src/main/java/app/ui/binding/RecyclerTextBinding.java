package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTextBinding implements androidx.viewbinding.ViewBinding {
    public final TextView count;
    public final View emptyView;
    public final RecyclerView list;
    public final TextView subtitle;
    public final TextView title;

    /**
     * The list comes first, then the title, subtitle and count TextViews, with the empty-state
     * view last.
     */
    public RecyclerTextBinding(RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, View view) {
        this.list = recyclerView;
        this.title = textView;
        this.subtitle = textView2;
        this.count = textView3;
        this.emptyView = view;
    }
}
