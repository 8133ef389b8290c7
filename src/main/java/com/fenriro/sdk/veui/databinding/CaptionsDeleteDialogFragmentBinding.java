/*
 * Wraps the delete dialog's views. bind finds the cancel and delete text views under the given
 * root, in that order, and casts the root to the FrameLayout that serves as the dimmed background.
 * No inflate is offered, so callers inflate the layout elsewhere and pass its root to bind.
 */
package com.fenriro.sdk.veui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/**
 * The views of captions_delete_dialog_fragment: the dimmed background (the root), delete and
 * cancel.
 */
public final class CaptionsDeleteDialogFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout background;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView deleteButton;

    public CaptionsDeleteDialogFragmentBinding(@NonNull FrameLayout background, @NonNull TextView cancelButton,
            @NonNull TextView deleteButton) {
        this.background = background;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // The background field doubles as the root, so getRoot and background return the same
        // view.
        return background;
    }

    /** The first view missing from the layout is named in the exception. */
    @NonNull
    public static CaptionsDeleteDialogFragmentBinding bind(@NonNull View rootView) {
        int id = R.id.cancelButton;
        TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = R.id.deleteButton;
            TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton != null) {
                // A root that is not a FrameLayout fails here with a ClassCastException, even when
                // both buttons are found.
                return new CaptionsDeleteDialogFragmentBinding((FrameLayout) rootView, cancelButton, deleteButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
