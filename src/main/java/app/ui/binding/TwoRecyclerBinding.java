package app.ui.binding;

import androidx.recyclerview.widget.RecyclerView;

public final class TwoRecyclerBinding implements androidx.viewbinding.ViewBinding {
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;

    /**
     * The first RecyclerView becomes primaryList and the second becomes secondaryList, so order
     * decides the roles.
     */
    public TwoRecyclerBinding(RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.primaryList = recyclerView;
        this.secondaryList = recyclerView2;
    }
}
