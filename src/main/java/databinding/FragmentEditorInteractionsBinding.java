/*
 * Inflates the interactions sheet and binds its close button and list; inflate optionally attaches
 * the root before passing it to bind. bind looks the two ids up in order inside a labelled block,
 * so the error after it always names the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/**
 * View binding of the interactions sheet, layout fragment_editor_interactions: its close button
 * and the grid of interaction kinds.
 */
public final class FragmentEditorInteractionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed as plain View, so the lookup accepts any view class under that id.
     */
    @NonNull
    public final View buttonClose;
    @NonNull
    public final RecyclerView editorInteractionsRecyclerView;

    private FragmentEditorInteractionsBinding(@NonNull LinearLayout rootView, @NonNull View buttonClose,
            @NonNull RecyclerView editorInteractionsRecyclerView) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.editorInteractionsRecyclerView = editorInteractionsRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditorInteractionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with parent for layout params but unattached, so the sheet's own root comes
        // back; attaching with attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_editor_interactions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks every view up; the exception names the first id the layout lacks. */
    @NonNull
    public static FragmentEditorInteractionsBinding bind(@NonNull View rootView) {
        int id;
        lookup:
        {
            id = R.id.buttonClose;
            View close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                // Leaves the block with id still buttonClose, so the message names it even if the
                // list is also absent.
                break lookup;
            }
            id = R.id.editorInteractionsRecyclerView;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break lookup;
            }
            // Casting to LinearLayout requires the layout's root to be one; otherwise
            // ClassCastException.
            return new FragmentEditorInteractionsBinding((LinearLayout) rootView, close, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
