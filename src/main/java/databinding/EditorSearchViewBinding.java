/*
 * Inflates the search field's merge layout straight into a parent and binds its three children
 * from that parent, which then serves as the binding's root. bind checks the ids one by one inside
 * a labelled block. A failed lookup breaks out with id still naming the view it sought, and the
 * code after the block throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/**
 * View binding of the search field (EditorSearchView), layout view_editor_search: a merge layout
 * of the text field, its clear button and the cancel button, inflated into the search view.
 */
public final class EditorSearchViewBinding implements ViewBinding {
    /**
     * Holds the parent passed to inflate, since a merge layout has no root of its own.
     */
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final AppCompatEditText editorSearchTextView;
    @NonNull
    public final ImageView editorSearchClearButton;
    @NonNull
    public final TextView editorSearchCancelButton;

    private EditorSearchViewBinding(@NonNull ViewGroup rootView, @NonNull AppCompatEditText editorSearchTextView,
            @NonNull ImageView editorSearchClearButton, @NonNull TextView editorSearchCancelButton) {
        this.rootView = rootView;
        this.editorSearchTextView = editorSearchTextView;
        this.editorSearchClearButton = editorSearchClearButton;
        this.editorSearchCancelButton = editorSearchCancelButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into [parent], which becomes the binding's root. */
    @NonNull
    public static EditorSearchViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A merge layout must be inflated into a non-null parent and attached, so the two-argument
        // call is used; it returns parent, not a new view.
        inflater.inflate(R.layout.view_editor_search, parent);
        // bind searches every child of parent, including any children parent held before this
        // inflate.
        return bind(parent);
    }

    /** Looks every view up; the exception names the first id the layout lacks. */
    @NonNull
    public static EditorSearchViewBinding bind(@NonNull View rootView) {
        int id;
        lookup:
        {
            id = R.id.editorSearchTextView;
            AppCompatEditText text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                // Jumps past the return to the throw below; id was set just before the lookup, so
                // it names the view that was not found.
                break lookup;
            }
            id = R.id.editorSearchClearButton;
            ImageView clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break lookup;
            }
            id = R.id.editorSearchCancelButton;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break lookup;
            }
            return new EditorSearchViewBinding((ViewGroup) rootView, text, clear, cancel);
        }
        // Reached only through a break: with the text field and clear button found but the cancel
        // button missing, id is editorSearchCancelButton and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
