/*
 * Maps the drafts screen's layout to typed fields. bind looks up the five child views by id under
 * a given root and calls the private constructor only when every one is found; the root is kept as
 * draftsParentView. The first lookup that fails ends the chain and throws, so a built binding
 * never holds a missing view.
 */
package app.editor.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/**
 * View binding of the drafts screen, layout fragment_drafts; draftsParentView is its root.
 */
public final class FragmentDraftsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout draftsParentView;
    @NonNull
    public final LinearLayout draftsTopBar;
    @NonNull
    public final AppCompatImageView draftsBackView;
    @NonNull
    public final TextView draftsTitleView;
    @NonNull
    public final RecyclerView draftsRecyclerView;
    @NonNull
    public final TextView draftsEmptyDescriptionView;

    /**
     * Private, so bind is the only way to build one; the parameter order matches the field order,
     * with the root first.
     */
    private FragmentDraftsBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout topBar, @NonNull AppCompatImageView backView,
            @NonNull TextView titleView, @NonNull RecyclerView recyclerView, @NonNull TextView emptyDescriptionView) {
        this.draftsParentView = root;
        this.draftsTopBar = topBar;
        this.draftsBackView = backView;
        this.draftsTitleView = titleView;
        this.draftsRecyclerView = recyclerView;
        this.draftsEmptyDescriptionView = emptyDescriptionView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return draftsParentView;
    }

    /**
     * The lookups run in a fixed order: top bar, back, title, list, empty text. id is reassigned
     * before each one, so it always names the view being sought when a lookup returns null.
     */
    @NonNull
    public static FragmentDraftsBinding bind(@NonNull View rootView) {
        int id = R.id.draftsTopBar;
        LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
        if (topBar != null) {
            id = R.id.draftsBackView;
            AppCompatImageView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView != null) {
                id = R.id.draftsTitleView;
                TextView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = R.id.draftsRecyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = R.id.draftsEmptyDescriptionView;
                        TextView emptyView = ViewBindings.findChildViewById(rootView, id);
                        if (emptyView != null) {
                            // rootView must itself be a ConstraintLayout; otherwise this cast
                            // throws ClassCastException even after all the lookups have passed.
                            return new FragmentDraftsBinding((ConstraintLayout) rootView, topBar, backView, titleView, recyclerView, emptyView);
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup. For example, if draftsTitleView is absent, id
        // still holds R.id.draftsTitleView and the message ends in its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
