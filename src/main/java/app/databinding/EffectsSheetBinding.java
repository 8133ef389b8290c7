/*
 * Binds the effects sheet's layout: bind looks up the title bar, the effects list and the snackbar
 * anchor beneath a given root, then wraps them together with that root, which must be a
 * CustomFrameLayout; getRoot hands the root back. The lookups run in a fixed order, and the first
 * view not found stops the rest.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.core.ui.widget.CustomFrameLayout;
import com.fenriro.sdk.ve.demo.R;

import ui.bindings.DialogTitleBinding;

/**
 * Views of the V2 editor's effects sheet (effects_v2_bottom_sheet): the title bar, the effects list
 * and the view that snackbars of the sheet are anchored to.
 */
public final class EffectsSheetBinding implements ViewBinding {
    @NonNull
    public final CustomFrameLayout rootView;

    @NonNull
    public final DialogTitleBinding header;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View snackbarAnchor;

    public EffectsSheetBinding(@NonNull CustomFrameLayout rootView, @NonNull DialogTitleBinding header,
            @NonNull RecyclerView recyclerView, @NonNull View snackbarAnchor) {
        this.rootView = rootView;
        this.header = header;
        this.recyclerView = recyclerView;
        this.snackbarAnchor = snackbarAnchor;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Finds the sheet's views under its root; a missing one throws with its resource name. */
    @NonNull
    public static EffectsSheetBinding bind(@NonNull View view) {
        // The title bar is found under the id bottomActionsView and bound as a DialogTitleBinding.
        // id is updated before each lookup, so the final throw names whichever id failed; a
        // missing list, for example, reports effectsRecyclerView.
        int id = R.id.bottomActionsView;
        View header = ViewBindings.findChildViewById(view, id);
        if (header != null) {
            id = R.id.effectsRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.snackbarAnchor;
                View snackbarAnchor = ViewBindings.findChildViewById(view, id);
                if (snackbarAnchor != null) {
                    // The cast of the root happens only after all three views are found, and it
                    // throws ClassCastException, not the missing-view exception, when the root is
                    // not a CustomFrameLayout.
                    return new EffectsSheetBinding((CustomFrameLayout) view, DialogTitleBinding.bind(header), recyclerView,
                            snackbarAnchor);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
