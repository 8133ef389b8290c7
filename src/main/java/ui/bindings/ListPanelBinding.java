/*
 * Holds a LinearLayout root with a RecyclerView, a constraint Group and a text view, each set once
 * by the constructor, and getRoot returns the stored root. Every parameter has a distinct type, so
 * a call with the arguments out of order fails to compile instead of swapping views.
 */
package ui.bindings;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

public final class ListPanelBinding implements androidx.viewbinding.ViewBinding {
    public final Group group;
    public final LinearLayout root;
    public final RecyclerView recycler;
    public final AppCompatTextView text;

    public ListPanelBinding(LinearLayout linearLayout, RecyclerView recyclerView, Group group, AppCompatTextView appCompatTextView) {
        this.root = linearLayout;
        this.recycler = recyclerView;
        this.group = group;
        this.text = appCompatTextView;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
