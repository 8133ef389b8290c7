/*
 * Builds the stickers sheet's binding from a view tree: inflate creates fragment_editor_stickers,
 * and bind finds its six parts by id. bind also builds the nested no-connection binding from three
 * views inside the included layout. Every lookup runs inside one labelled block. Each failed
 * lookup breaks out with id still holding the id it was seeking, and the code after the block
 * turns that id into the exception's message.
 */
package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.core.ui.widget.EditorSearchView;
import com.fenriro.sdk.ve.demo.R;

import ui.bindings.DialogTitleBinding;

/**
 * View binding of the stickers sheet, layout fragment_editor_stickers: one field per view id. The
 * root is stickersParentView; editorStickersNoConnection is the included no-connection layout.
 */
public final class EditorStickersBinding implements ViewBinding {
    @NonNull
    public final FrameLayout editorStickersContentParentView;
    @NonNull
    public final DialogTitleBinding editorStickersNoConnection;
    @NonNull
    public final TextView editorStickersNoStickers;
    @NonNull
    public final RecyclerView stickersList;
    @NonNull
    public final EditorSearchView searchView;
    @NonNull
    public final LinearLayout stickersParentView;

    /** The order of ViewBindingFactory's stickers binding: content, no connection, no stickers, list, search, root. */
    public EditorStickersBinding(@NonNull FrameLayout editorStickersContentParentView,
            @NonNull DialogTitleBinding editorStickersNoConnection, @NonNull TextView editorStickersNoStickers,
            @NonNull RecyclerView stickersList, @NonNull EditorSearchView searchView,
            @NonNull LinearLayout stickersParentView) {
        this.editorStickersContentParentView = editorStickersContentParentView;
        this.editorStickersNoConnection = editorStickersNoConnection;
        this.editorStickersNoStickers = editorStickersNoStickers;
        this.stickersList = stickersList;
        this.searchView = searchView;
        this.stickersParentView = stickersParentView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return stickersParentView;
    }

    @NonNull
    public static EditorStickersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout parameters here, and attaching is done by hand below, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_editor_stickers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks every view up; the exception names the first id the layout lacks. */
    @NonNull
    public static EditorStickersBinding bind(@NonNull View rootView) {
        // The view whose resources resolve the missing id's name after a break; it tracks which
        // tree is being searched.
        View scope = rootView;
        int id;
        lookup:
        {
            // id is set before each lookup, never after, so a break leaves it on the view that was
            // not found.
            id = R.id.editorStickersContentParentView;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break lookup;
            }
            id = R.id.editorStickersNoConnection;
            View noConnection = ViewBindings.findChildViewById(rootView, id);
            if (noConnection == null) {
                break lookup;
            }
            // The next three ids are looked up inside the included no-connection layout, not under
            // rootView.
            scope = noConnection;
            id = R.id.noConnectionMessageView;
            TextView message = ViewBindings.findChildViewById(noConnection, id);
            if (message == null) {
                break lookup;
            }
            id = R.id.noConnectionRetryButton;
            Button retry = ViewBindings.findChildViewById(noConnection, id);
            if (retry == null) {
                break lookup;
            }
            id = R.id.noConnectionTitleView;
            TextView title = ViewBindings.findChildViewById(noConnection, id);
            if (title == null) {
                break lookup;
            }
            // The included layout's root is cast to ConstraintLayout; a root of another type
            // throws here rather than failing a null check.
            DialogTitleBinding noConnectionBinding =
                    new DialogTitleBinding((View) (ConstraintLayout) noConnection, message, (View) retry, (View) title, 13);
            // Back to the sheet's own tree for the last three lookups.
            scope = rootView;
            id = R.id.editorStickersNoStickers;
            TextView noStickers = ViewBindings.findChildViewById(rootView, id);
            if (noStickers == null) {
                break lookup;
            }
            // editorStickersRv and editorStickersSearch fill the stickersList and searchView
            // fields.
            id = R.id.editorStickersRv;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break lookup;
            }
            id = R.id.editorStickersSearch;
            EditorSearchView search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break lookup;
            }
            // rootView must be the layout's LinearLayout, since it becomes the binding's root.
            return new EditorStickersBinding(content, noConnectionBinding, noStickers, list, search,
                    (LinearLayout) rootView);
        }
        // Reached only through a break. For example, a missing noConnectionRetryButton leaves id
        // on that button and scope on the included layout.
        String missingId = scope.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
