/*
 * Holds a throbber view, a list, a title and a LinearLayout container under a ConstraintLayout
 * root, all passed in by the caller. getRoot returns that root.
 */
package app.ui.layout;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.core.ui.widget.ThrobberView;

public final class ThrobberScreenBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout container;
    public final ConstraintLayout root;
    public final RecyclerView list;
    public final ThrobberView loader;
    public final TextView title;

    /**
     * Argument order is title, container, root, list, loader.
     */
    public ThrobberScreenBinding(TextView textView, LinearLayout linearLayout, ConstraintLayout constraintLayout, RecyclerView recyclerView, ThrobberView throbberView) {
        this.title = textView;
        this.container = linearLayout;
        this.root = constraintLayout;
        this.list = recyclerView;
        this.loader = throbberView;
    }


    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
