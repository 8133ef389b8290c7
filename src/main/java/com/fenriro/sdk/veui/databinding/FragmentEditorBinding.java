package com.fenriro.sdk.veui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.widget.EditorOverlayView;

/**
 * View binding of the video editor (V1), layout fragment_editor: the overlay view that holds the
 * player's surface, the timeline and the controls.
 */
public final class FragmentEditorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final EditorOverlayView editorOverlayView;

    private FragmentEditorBinding(@NonNull FrameLayout rootView, @NonNull EditorOverlayView editorOverlayView) {
        this.rootView = rootView;
        this.editorOverlayView = editorOverlayView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the overlay view up; the exception names its id when the layout lacks it. */
    @NonNull
    public static FragmentEditorBinding bind(@NonNull View rootView) {
        int id = R.id.editorOverlayView;
        EditorOverlayView editorOverlayView = ViewBindings.findChildViewById(rootView, id);
        if (editorOverlayView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FragmentEditorBinding((FrameLayout) rootView, editorOverlayView);
    }
}
