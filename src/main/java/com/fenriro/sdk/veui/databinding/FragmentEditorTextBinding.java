/*
 * Holds typed references to the seven views of the text editor layout under a ConstraintLayout
 * root. inflate creates the layout and then calls bind. bind finds each view by id below the root
 * in a fixed order, and either builds the binding with all of them or throws naming the first id
 * it could not find. The fields are final, set once by the private constructor.
 */
package com.fenriro.sdk.veui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.core.ui.widget.AutoSizeEditText;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.widget.EditorTextActionsView;

/**
 * View binding of the text editor, layout fragment_editor_text: the text field, the actions bar,
 * the colour and typeface lists with their panels, and the space the keyboard takes.
 */
public final class FragmentEditorTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditorTextActionsView textActions;
    @NonNull
    public final LinearLayout editorTextColorParentView;
    @NonNull
    public final RecyclerView colorList;
    @NonNull
    public final AutoSizeEditText editorTextInputText;
    @NonNull
    public final Space editorTextKeyboardSpace;
    @NonNull
    public final LinearLayout editorTextTypefaceParentView;
    @NonNull
    public final RecyclerView typefaceList;

    /**
     * Private; bind calls it only after every lookup has succeeded. The parameters follow the
     * lookup order in bind.
     */
    private FragmentEditorTextBinding(@NonNull ConstraintLayout rootView, @NonNull EditorTextActionsView textActions,
            @NonNull LinearLayout editorTextColorParentView, @NonNull RecyclerView colorList,
            @NonNull AutoSizeEditText editorTextInputText, @NonNull Space editorTextKeyboardSpace,
            @NonNull LinearLayout editorTextTypefaceParentView, @NonNull RecyclerView typefaceList) {
        this.rootView = rootView;
        this.textActions = textActions;
        this.editorTextColorParentView = editorTextColorParentView;
        this.colorList = colorList;
        this.editorTextInputText = editorTextInputText;
        this.editorTextKeyboardSpace = editorTextKeyboardSpace;
        this.editorTextTypefaceParentView = editorTextTypefaceParentView;
        this.typefaceList = typefaceList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditorTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent but attach false lets the root take its layout params from parent
        // without being added yet. The addView below does the attaching when asked, so the root is
        // added at most once. When attachToParent is false, parent may be null and the root is
        // returned detached.
        View root = inflater.inflate(R.layout.fragment_editor_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root whether or not it was attached, so a layout missing a
        // view throws here after any addView has already happened.
        return bind(root);
    }

    /** Looks every view up; the exception names the first id the layout lacks. */
    @NonNull
    public static FragmentEditorTextBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every lookup one exit: a missing view breaks out to the throw
        // after the block, and only a full pass reaches the return inside it. id is set before
        // each lookup, so after a break it holds the id that failed. For example, it holds
        // editorTextKeyboardSpace when the input text was found but the space was not.
        lookup:
        {
            id = R.id.editorTextActionsView;
            EditorTextActionsView textActions = ViewBindings.findChildViewById(rootView, id);
            if (textActions == null) {
                break lookup;
            }
            id = R.id.editorTextColorParentView;
            LinearLayout colorParent = ViewBindings.findChildViewById(rootView, id);
            if (colorParent == null) {
                break lookup;
            }
            // The ids differ from the field names here: editorTextColorRecyclerView is stored as
            // colorList, and further down editorTextTypefaceRecyclerView is stored as
            // typefaceList.
            id = R.id.editorTextColorRecyclerView;
            RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
            if (colorList == null) {
                break lookup;
            }
            id = R.id.editorTextInputText;
            AutoSizeEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break lookup;
            }
            id = R.id.editorTextKeyboardSpace;
            Space keyboardSpace = ViewBindings.findChildViewById(rootView, id);
            if (keyboardSpace == null) {
                break lookup;
            }
            id = R.id.editorTextTypefaceParentView;
            LinearLayout typefaceParent = ViewBindings.findChildViewById(rootView, id);
            if (typefaceParent == null) {
                break lookup;
            }
            id = R.id.editorTextTypefaceRecyclerView;
            RecyclerView typefaceList = ViewBindings.findChildViewById(rootView, id);
            if (typefaceList == null) {
                break lookup;
            }
            // The root cast is the last check, so a root that is not a ConstraintLayout throws
            // ClassCastException, not the missing-view exception.
            return new FragmentEditorTextBinding((ConstraintLayout) rootView, textActions, colorParent, colorList,
                    input, keyboardSpace, typefaceParent, typefaceList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
