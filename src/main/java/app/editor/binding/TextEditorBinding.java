/*
 * Collects eight views of the text editor panel into public final fields filled only by the
 * constructor: a barrier, a Space and the input, the actions bar, and the colour and typeface
 * lists with their parent layouts. Nothing is looked up here, and the root is not stored; getRoot
 * reads it from the barrier's parent when called.
 */
package app.editor.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.fenriro.sdk.core.ui.widget.AutoSizeEditText;
import com.fenriro.sdk.veui.ui.widget.EditorTextActionsView;

/**
 * The text editor panel: the actions bar, the colour and typeface lists and the input (ViewBindingFactory kind 13).
 * Its views are children of the layout's root, which getRoot returns.
 */
public final class TextEditorBinding implements ViewBinding {
    @NonNull
    public final Barrier bottomBarrier;
    @NonNull
    public final EditorTextActionsView editorTextActionsView;
    @NonNull
    public final LinearLayout editorTextColorParentView;
    @NonNull
    public final RecyclerView editorTextColorRecyclerView;
    @NonNull
    public final AutoSizeEditText editorTextInputText;
    @NonNull
    public final Space editorTextKeyboardSpace;
    @NonNull
    public final LinearLayout editorTextTypefaceParentView;
    @NonNull
    public final RecyclerView editorTextTypefaceRecyclerView;

    /**
     * Arguments follow the field order, starting with the barrier, and each is stored unchecked.
     */
    public TextEditorBinding(@NonNull Barrier bottomBarrier, @NonNull EditorTextActionsView editorTextActionsView, @NonNull LinearLayout editorTextColorParentView, @NonNull RecyclerView editorTextColorRecyclerView, @NonNull AutoSizeEditText editorTextInputText, @NonNull Space editorTextKeyboardSpace, @NonNull LinearLayout editorTextTypefaceParentView, @NonNull RecyclerView editorTextTypefaceRecyclerView) {
        this.bottomBarrier = bottomBarrier;
        this.editorTextActionsView = editorTextActionsView;
        this.editorTextColorParentView = editorTextColorParentView;
        this.editorTextColorRecyclerView = editorTextColorRecyclerView;
        this.editorTextInputText = editorTextInputText;
        this.editorTextKeyboardSpace = editorTextKeyboardSpace;
        this.editorTextTypefaceParentView = editorTextTypefaceParentView;
        this.editorTextTypefaceRecyclerView = editorTextTypefaceRecyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The barrier stands in for the root. If it is moved under another parent, this returns
        // that parent, and a parent that is not a View makes the cast throw ClassCastException.
        return (View) bottomBarrier.getParent();
    }
}
