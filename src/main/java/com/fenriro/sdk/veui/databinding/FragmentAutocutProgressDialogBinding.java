/*
 * Holds typed references to a progress indicator, its label and a cancel image under a
 * ConstraintLayout root. bind looks the three up in turn below a given root and builds the binding
 * only when all are found; otherwise it throws, naming the missing id.
 */
package com.fenriro.sdk.veui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * View binding of the auto-cut progress dialog, layout fragment_autocut_progress_dialog: the
 * progress circle (id progressBar), its percentage (id progressNumber) and cancel.
 */
public final class FragmentAutocutProgressDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final TextView progressLabel;
    @NonNull
    public final ImageView cancelButton;

    /**
     * Reached only through bind, which has already checked every argument for null.
     */
    private FragmentAutocutProgressDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView progressLabel,
            @NonNull ImageView cancelButton) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
        this.progressLabel = progressLabel;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAutocutProgressDialogBinding bind(@NonNull View rootView) {
        // id always holds the id being tried, so when a lookup fails and control falls out of the
        // nested ifs, the throw below names that id. For example, with progressBar found but
        // progressNumber missing, id is progressNumber at the throw.
        int id = R.id.progressBar;
        CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
        if (progressIndicator != null) {
            id = R.id.progressNumber;
            TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
            if (progressLabel != null) {
                id = R.id.cancelButton;
                ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
                if (cancelButton != null) {
                    // The root is cast here, so a root of another class throws ClassCastException
                    // instead of the missing-view exception.
                    return new FragmentAutocutProgressDialogBinding((ConstraintLayout) rootView, progressIndicator,
                            progressLabel, cancelButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
