/*
 * Binds the green-screen dialog's list and text views by id, then stores the root view passed to
 * bind. Two extra fields repeat existing ones under the dialog's id names, so the list and the
 * empty-text view can each be reached through two fields that hold the same object.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import com.fenriro.sdk.ve.demo.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTextBinding implements androidx.viewbinding.ViewBinding {
    /** The layout's root view, set by bind. */
    public View root;

    public final TextView count;
    public final View emptyView;
    public final RecyclerView list;
    public final TextView subtitle;
    public final TextView title;
    /** The green-screen dialog's names for the title (its empty text) and the list (its effects). */
    public final TextView greenScreenEmptyTextView;
    public final RecyclerView greenScreenEffectsView;

    /**
     * The RecyclerView comes first; the three TextViews then fill title, subtitle and count in
     * turn, and the last View fills emptyView.
     */
    public RecyclerTextBinding(RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, View view) {
        this.list = recyclerView;
        this.title = textView;
        this.subtitle = textView2;
        this.count = textView3;
        this.emptyView = view;
        // Same object as title, and greenScreenEffectsView below is the same object as list, so a
        // change made through either name affects one view.
        this.greenScreenEmptyTextView = textView;
        this.greenScreenEffectsView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Binds the green-screen dialog (layout fragment_green_screen).
     */
    public static RecyclerTextBinding bind(View rootView) {
        RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.greenScreenEffectsView);
        TextView title = ViewBindings.findChildViewById(rootView, R.id.greenScreenEmptyTextView);
        // subtitle takes the view with id greenScreenPermissionButton, count takes
        // greenScreenSelectFromGalleryView, and emptyView takes the snackbarAnchor view.
        TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.greenScreenPermissionButton);
        TextView count = ViewBindings.findChildViewById(rootView, R.id.greenScreenSelectFromGalleryView);
        View emptyView = ViewBindings.findChildViewById(rootView, R.id.snackbarAnchor);
        if (list == null || title == null || subtitle == null || count == null || emptyView == null) {
            throw new NullPointerException("Missing required view in the green-screen dialog");
        }
        RecyclerTextBinding binding = new RecyclerTextBinding(list, title, subtitle, count, emptyView);
        binding.root = rootView;
        return binding;
    }
}
