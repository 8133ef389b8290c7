package ui.bindings;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerGroupBinding implements androidx.viewbinding.ViewBinding {
    public final Group group;
    public final RecyclerView recycler;

    /**
     * Recycler comes first, then group; both are stored without null checks.
     */
    public RecyclerGroupBinding(RecyclerView recyclerView, Group group) {
        this.recycler = recyclerView;
        this.group = group;
    }

    @Override
    public android.view.View getRoot() {
        // The layout's root view is not kept: these views sit directly in it.
        return (android.view.View) recycler.getParent();
    }
}
