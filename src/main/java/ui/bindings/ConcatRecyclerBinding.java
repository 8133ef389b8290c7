/*
 * Inflates item_concat_recycler against a RecyclerView parent without attaching it. The root must
 * itself be a RecyclerView, and it is bound as both root and content with type 0.
 */
package ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.ve.demo.R;

public final class ConcatRecyclerBinding implements androidx.viewbinding.ViewBinding {
    // Identifies which layout this binding was created for.
    public final int type;
    public final View root;
    public final View content;

    /**
     * root and content are stored separately, though inflate passes the same view for both.
     */
    public ConcatRecyclerBinding(View root, View content, int type) {
        this.type = type;
        this.root = root;
        this.content = content;
    }

    public static ConcatRecyclerBinding inflate(LayoutInflater layoutInflater, RecyclerView recyclerView) {
        View view = layoutInflater.inflate(R.layout.item_concat_recycler, recyclerView, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recycler = (RecyclerView) view;
        return new ConcatRecyclerBinding(recycler, recycler, 0);
    }

    public final FrameLayout frameRoot() {
        int type = this.type;
        View root = this.root;
        // Each branch casts root the same way, so the result depends only on root's class and
        // works only when root is a FrameLayout.
        switch (type) {
            case 4:
                return (FrameLayout) root;
            default:
                return (FrameLayout) root;
        }
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
